// Stand-in for Minecraft 26.1 (not the game): the game's own key mappings, and the mods' ones after them.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;

import org.lwjgl.glfw.GLFW;

public class Options {
	public final KeyMapping keyDrop = new KeyMapping("key.drop", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_Q, KeyMapping.Category.INVENTORY);
	public final KeyMapping keyInventory = new KeyMapping("key.inventory", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_E, KeyMapping.Category.INVENTORY);

	public List<KeyMapping> keyMappings() {
		List<KeyMapping> all = new ArrayList<>(List.of(keyDrop, keyInventory));
		all.addAll(KeyMappingHelper.getModKeyMappings());
		return all;
	}
}
