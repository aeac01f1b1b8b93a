package com.callelin.client;

import com.callelin.AutoInventory;
import com.callelin.ConfigManager;
import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.lwjgl.glfw.GLFW;

public class AutoInventoryClient implements ClientModInitializer {

    /**
     * Registered during class initialization, before onInitializeClient runs, so every mapping
     * below can reference it; its identifier is auto-inventory:main.
     */
    public static KeyMapping.Category AUTO_INVENTORY_CATEGORY =
            KeyMapping.Category.register(Identifier.parse(AutoInventory.MOD_ID + ":main"));

    public static KeyMapping configKeyBinding;
    public static KeyMapping sortPlayerKeyBinding;
    public static KeyMapping sortContainerKeyBinding;
    public static KeyMapping groupHotbarKeyBinding;
    public static KeyMapping toggleKeyBinding;

    @Override
    public void onInitializeClient() {
        ConfigManager.load();

        configKeyBinding = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key." + AutoInventory.MOD_ID + ".config",
                InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_K, AUTO_INVENTORY_CATEGORY));

        // UNKNOWN leaves this binding unbound by default.
        sortPlayerKeyBinding = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key." + AutoInventory.MOD_ID + ".sort_player",
                InputConstants.Type.KEYSYM, InputConstants.UNKNOWN.getValue(), AUTO_INVENTORY_CATEGORY));

        sortContainerKeyBinding = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key." + AutoInventory.MOD_ID + ".sort_container",
                InputConstants.Type.KEYSYM, InputConstants.UNKNOWN.getValue(), AUTO_INVENTORY_CATEGORY));

        groupHotbarKeyBinding = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key." + AutoInventory.MOD_ID + ".group_hotbar",
                InputConstants.Type.KEYSYM, InputConstants.UNKNOWN.getValue(), AUTO_INVENTORY_CATEGORY));

        toggleKeyBinding = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key." + AutoInventory.MOD_ID + ".toggle",
                InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_I, AUTO_INVENTORY_CATEGORY));

        // Runs once per tick; each while loop drains every press queued since the last tick, so
        // rapid presses are not lost.
        ClientTickEvents.END_CLIENT_TICK.register((client) -> {
            // Handled before the enabled check below, so a toggle pressed in the same tick already
            // decides whether sort presses run.
            while (toggleKeyBinding.consumeClick()) {
                // Presses made while a screen is open are still consumed here, just ignored.
                if (client.gui.screen() == null) {
                    ConfigManager.config.enabled = !ConfigManager.config.enabled;
                    ConfigManager.save();
                    // The setting is saved even with no player; only the overlay message needs
                    // one.
                    if (client.player != null) {
                        client.player.sendOverlayMessage(Component.literal("§bInventory Manager: " + (ConfigManager.config.enabled ? "§aEnabled" : "§cDisabled")));
                    }
                }
            }

            while (configKeyBinding.consumeClick()) {
                if (client.gui.screen() == null) {
                    client.setScreenAndShow(new ConfigScreen(null));
                }
            }

            if (ConfigManager.config.enabled) {
                while (sortPlayerKeyBinding.consumeClick()) {
                    if (client.player != null && client.gui.screen() == null) {
                        ClientInventoryManager.sortPlayer(client.player.inventoryMenu, ConfigManager.config.primaryType, ConfigManager.config.reverse, ConfigManager.config.lockedSlots);
                    }
                }
                // Uses only the locked slots, not the sort type or reverse flag.
                while (groupHotbarKeyBinding.consumeClick()) {
                    if (client.player != null && client.gui.screen() == null) {
                        ClientInventoryManager.groupHotbar(client.player.inventoryMenu, ConfigManager.config.lockedSlots);
                    }
                }
            } else {
                // Consume them anyway if disabled so they don't fire later
                while (sortPlayerKeyBinding.consumeClick()) {}
                while (groupHotbarKeyBinding.consumeClick()) {}
            }
        });
    }
}
