// Stand-in for Fabric API (not the real one): adds a mod's key mapping to the game's options.
package net.fabricmc.fabric.api.client.keymapping.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {
	private static final List<KeyMapping> MOD_KEY_MAPPINGS = new ArrayList<>();

	public static KeyMapping registerKeyMapping(KeyMapping keyMapping) {
		for (KeyMapping existing : MOD_KEY_MAPPINGS) {
			if (existing.getName().equals(keyMapping.getName())) {
				throw new IllegalArgumentException("Key mapping already registered: " + keyMapping.getName());
			}
		}
		MOD_KEY_MAPPINGS.add(keyMapping);
		return keyMapping;
	}

	public static List<KeyMapping> getModKeyMappings() {
		return MOD_KEY_MAPPINGS;
	}
}
