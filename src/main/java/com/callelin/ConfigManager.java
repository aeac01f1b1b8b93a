/*
 * Keeps the mod's settings in one shared static field and moves them to and from a pretty-printed
 * JSON file in Fabric's config folder, named after the mod id. load replaces the field with the
 * file's contents, or with fresh defaults when the file is missing, empty or unreadable. save
 * writes the field back and creates the folder first.
 */
package com.callelin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class ConfigManager {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve(AutoInventory.MOD_ID + ".json");

	/**
	 * Holds defaults before load runs, so early readers get usable settings.
	 */
	public static AutoInventoryConfig config = AutoInventoryConfig.createDefault();

	public static void load() {
		if (!Files.exists(CONFIG_PATH)) {
			config = AutoInventoryConfig.createDefault();
			return;
		}
		try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
			AutoInventoryConfig loaded = GSON.fromJson(reader, AutoInventoryConfig.class);
			config = loaded != null ? loaded : AutoInventoryConfig.createDefault();
		} catch (IOException | JsonParseException e) {
			AutoInventory.LOGGER.error("Could not read {}, using the default settings", CONFIG_PATH, e);
			config = AutoInventoryConfig.createDefault();
		}
	}

	public static void save() {
		try {
			Files.createDirectories(CONFIG_PATH.getParent());
			Files.writeString(CONFIG_PATH, GSON.toJson(config));
		} catch (IOException e) {
			AutoInventory.LOGGER.error("Could not save {}", CONFIG_PATH, e);
		}
	}
}
