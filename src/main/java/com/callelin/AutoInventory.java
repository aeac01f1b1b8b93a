/*
 * Common entry point: logs startup, loads the shared configuration, and builds identifiers in the
 * mod namespace.
 */
package com.callelin;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AutoInventory implements ModInitializer {
	public static final String MOD_ID = "auto-inventory";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Initializing Auto Inventory Sorter (Common)...");
		ConfigManager.load();
	}

	/**
	 * For example, id("main") gives the identifier auto-inventory:main.
	 */
	public static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath(MOD_ID, path);
	}
}
