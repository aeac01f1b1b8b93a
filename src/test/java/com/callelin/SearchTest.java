/*
 * Tests the search box on container screens. Before each test a chest holding six different items
 * is opened and its search box is focused by a click. Queries are then typed and the rendered
 * frame is read back. Matching chest slots get a green fill at their corner, and other slots,
 * player slots included, get a grey one.
 */
package com.callelin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class SearchTest extends ModTestBase {
	private static final int GREEN = 0xFF00FF00;
	private static final int GREY = 0x88101010;
	private SimpleContainer chest;

	@BeforeEach
	void openMixedChest() {
		chest = chestOf(stack(Items.DIAMOND_SWORD, 1), stack(Items.OAK_LOG, 8), stack(Items.COBBLESTONE, 20), stack(Items.COAL, 4),
				stack(Items.DIAMOND_HELMET, 1), stack(Items.DIAMOND_PICKAXE, 1));
		openChest(chest);
		press("Search");
	}

	private List<Integer> outlined() {
		// Renders once and returns, in slot order, the chest slots with a green fill at their
		// corner. Player slots are not scanned.
		GuiGraphicsExtractor frame = mc.render();
		List<Integer> found = new ArrayList<>();
		for (int i = 0; i < chest.getContainerSize(); i++) {
			if (drawnAt(frame, slot(chest, i), 0, 0, GREEN)) {
				found.add(i);
			}
		}
		return found;
	}

	private void retype(String previous, String query) {
		for (int i = 0; i < previous.length(); i++) {
			// One backspace per character of the last query empties the box before the next one is
			// typed.
			mc.keyPress(GLFW.GLFW_KEY_BACKSPACE);
		}
		mc.type(query);
	}

	@Test
	void typingInTheSearchBoxOutlinesMatchingSlots() {
		mc.type("sword");
		GuiGraphicsExtractor frame = mc.render();
		assertEquals(List.of(0), outlined());
		assertTrue(drawnAt(frame, slot(chest, 1), 0, 0, GREY));
		assertTrue(drawnAt(frame, slot(inv, 9), 0, 0, GREY));
	}

	@Test
	void searchSyntaxesAndKeysWhileTyping() {
		// Chest indices are 0 sword, 1 oak log, 2 cobblestone, 3 coal, 4 helmet and 5 pickaxe.
		// Map.of gives no fixed order, so previous tracks what must be erased.
		Map<String, List<Integer>> expected = Map.of("#logs", List.of(1), "t:block", List.of(1, 2), "a:d", List.of(0, 4, 5),
				"@armor", List.of(4), "@tool", List.of(0, 5), "coal", List.of(3));
		String previous = "";
		for (Map.Entry<String, List<Integer>> query : expected.entrySet()) {
			retype(previous, query.getKey());
			previous = query.getKey();
			assertEquals(query.getValue(), outlined(), query.getKey());
		}
		retype(previous, "");
		GuiGraphicsExtractor frame = mc.render();
		assertFalse(frame.fills.stream().anyMatch(f -> f.color() == GREEN || f.color() == GREY), "an empty box marks nothing");

		Screen screen = mc.gui.screen();
		mc.keyPress(GLFW.GLFW_KEY_I);
		mc.keyPress(GLFW.GLFW_KEY_E);
		assertTrue(ConfigManager.config.enabled);
		assertSame(screen, mc.gui.screen());
		// The first Esc only takes focus from the box.
		mc.keyPress(GLFW.GLFW_KEY_ESCAPE);
		assertSame(screen, mc.gui.screen());
		assertFalse(widgets("Search").get(0).isFocused());
		mc.keyPress(GLFW.GLFW_KEY_ESCAPE);
		assertNull(mc.gui.screen(), "a second Esc closes the screen");
	}
}
