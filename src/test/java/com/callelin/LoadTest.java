/*
 * Checks that the mod starts through its Fabric entry points. Each of its five key mappings is
 * registered under "key.auto-inventory." with a translated name. The player inventory screen gains
 * exactly one sort button, one gear button and one search box.
 */
package com.callelin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.callelin.client.AutoInventoryClient;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

class LoadTest extends ModTestBase {
	@Test
	void modLoadsThroughFabricModJson() {
		List<String> names = mc.options.keyMappings().stream().map(KeyMapping::getName).toList();
		for (String key : List.of("config", "sort_player", "sort_container", "group_hotbar", "toggle")) {
			assertTrue(names.contains("key.auto-inventory." + key), key);
			// A key with no translation comes back as the key itself, so a name still starting
			// with "key." means no entry was found.
			assertTrue(!Component.translatable("key.auto-inventory." + key).getString().startsWith("key."), key);
		}
		// InputConstants.UNKNOWN is built from -1, so this value means the sort-player mapping
		// starts with no key bound.
		assertEquals(-1, AutoInventoryClient.sortPlayerKeyBinding.getKey().getValue());

		openInventory();
		assertEquals(1, widgets("⇅").size());
		assertEquals(1, widgets("⚙").size());
		assertEquals(1, widgets("Search").size());
		assertEquals("Sort your inventory", widgets("⇅").get(0).getTooltip().message().getString());
	}
}
