/*
 * Tests slot locks. Alt- or Ctrl-clicking a player slot in a container screen toggles its lock and
 * saves it, while chest slots never lock. Locks are drawn as red marks in screens and on the
 * hotbar. Dropping from a locked slot takes a second Q press within 600 ms, and Ctrl never drops.
 * Locks are written straight into ConfigManager.config, which the base class resets before each
 * test.
 */
package com.callelin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class LockTest extends ModTestBase {
	/**
	 * Fill colours read back from rendered frames. RED marks a locked slot; GREEN marks an
	 * unlocked player slot while Alt is held.
	 */
	private static final int RED = 0xFFFF3333;
	private static final int GREEN = 0xFF55FF55;
	private static final String HINT = "[Auto Inventory] Press Q again to drop the locked item!";

	/**
	 * Outside a screen the press is followed by a client tick, which the checks below rely on
	 * before reading slot counts.
	 */
	private void pressQ() {
		mc.keyPress(GLFW.GLFW_KEY_Q);
		mc.tick();
	}

	private int count(int slot) {
		return inv.getItem(slot).getCount();
	}

	@Test
	void altOrCtrlClickTogglesAPlayerSlotLock() {
		inv.setItem(2, stack(Items.COAL, 5));
		SimpleContainer chest = chestOf(stack(Items.COAL, 1));
		openChest(chest);
		// Overlay slot numbers are 1-based within their row: index 2 shows as hotbar 3, and index
		// 12 as inventory 4 (12 - 9 + 1).
		clickSlot(inv, 2, GLFW.GLFW_MOD_ALT);
		assertEquals("§aLocked slot hotbar 3", lastOverlay());
		assertTrue(mc.player.containerMenu.getCarried().isEmpty(), "the item isn't picked up");
		clickSlot(inv, 12, GLFW.GLFW_MOD_CONTROL);
		assertEquals("§aLocked slot inventory 4", lastOverlay());
		clickSlot(inv, 2, GLFW.GLFW_MOD_CONTROL);
		assertEquals("§cUnlocked slot hotbar 3", lastOverlay());
		// Alt on a chest slot changes nothing. Slot 2 was locked and then unlocked, so reloading
		// from disk leaves only 12.
		clickSlot(chest, 0, GLFW.GLFW_MOD_ALT);
		ConfigManager.load();
		assertEquals(List.of(12), ConfigManager.config.lockedSlots, "saved; chest slots don't lock");
	}

	@Test
	void locksAreDrawnOnScreensAndOnTheHotbar() {
		// Slot 0 is on the hotbar and slot 9 is the first main inventory slot.
		ConfigManager.config.lockedSlots.addAll(List.of(0, 9));
		SimpleContainer chest = chestOf();
		openChest(chest);
		GuiGraphicsExtractor frame = mc.render();
		// Lock marks sit 10 pixels right of and 4 pixels down from a slot's top-left corner.
		assertTrue(drawnAt(frame, slot(inv, 0), 10, 4, RED));
		assertTrue(drawnAt(frame, slot(inv, 9), 10, 4, RED));
		assertFalse(drawnAt(frame, slot(inv, 10), 10, 4, GREEN));
		// Exactly one red fill is expected at this fixed position for the locked hotbar slot 0 in
		// the HUD.
		assertEquals(1, frame.fills.stream().filter(f -> f.color() == RED && f.x1() == 213 - 90 + 2 + 10 && f.y1() == 240 - 19 + 4).count(), "HUD");

		// With Alt held, only unlocked player slots get green marks. Locked slot 9 and the chest
		// slots get none.
		mc.modifiers = GLFW.GLFW_MOD_ALT;
		frame = mc.render();
		assertTrue(drawnAt(frame, slot(inv, 10), 10, 4, GREEN));
		assertFalse(drawnAt(frame, slot(inv, 9), 10, 4, GREEN));
		assertFalse(drawnAt(frame, slot(chest, 0), 10, 4, GREEN));
	}

	@Test
	void qOnALockedHotbarSlotNeedsADoublePressAndCtrlQNeverDrops() {
		ConfigManager.config.lockedSlots.add(0);
		inv.setItem(0, stack(Items.ENDER_PEARL, 5));
		inv.setItem(1, stack(Items.COAL, 5));
		// The first press on locked slot 0 drops nothing and posts the hint once. The second press
		// drops one pearl, taking the count from 5 to 4.
		pressQ();
		assertEquals(5, count(0));
		assertEquals(List.of(HINT), mc.player.chatMessages.stream().map(m -> m.getString()).toList());
		pressQ();
		assertEquals(4, count(0));
		// With Ctrl held, two quick presses still drop nothing from the locked slot.
		mc.modifiers = GLFW.GLFW_MOD_CONTROL;
		pressQ();
		pressQ();
		assertEquals(4, count(0));
		mc.modifiers = 0;
		inv.setSelectedSlot(1);
		pressQ();
		assertEquals(4, count(1), "an unlocked slot drops at once");
	}

	@Test
	void theOlderDropPathIsGuardedTheSameWay() {
		ConfigManager.config.lockedSlots.add(0);
		inv.setItem(0, stack(Items.ENDER_PEARL, 5));
		// drop(false) follows the same double-press rule: the first call is refused and the second
		// drops one. The whole-stack drop(true) is refused, and the three calls send only one
		// hint.
		assertFalse(mc.player.drop(false));
		assertTrue(mc.player.drop(false));
		assertFalse(mc.player.drop(true));
		assertEquals(4, count(0));
		assertEquals(1, mc.player.chatMessages.size());
	}

	@Test
	void dropKeyOverALockedSlotInAScreenNeedsADoublePress() {
		ConfigManager.config.lockedSlots.add(9);
		inv.setItem(9, stack(Items.ENDER_PEARL, 5));
		inv.setItem(10, stack(Items.COAL, 3));
		openInventory();
		// The search box is focused and then left with Esc, so the Q presses below reach drop
		// handling and are not typed as text.
		press("Search");
		mc.keyPress(GLFW.GLFW_KEY_ESCAPE);
		// In a screen Q acts on the hovered slot with no tick.
		hover(inv, 9);
		mc.keyPress(GLFW.GLFW_KEY_Q);
		assertEquals(5, count(9), "Esc in the search box leaves no focused text field");
		assertEquals(HINT, mc.player.chatMessages.get(0).getString());
		mc.keyPress(GLFW.GLFW_KEY_Q);
		assertEquals(4, count(9));
		hover(inv, 10);
		mc.keyPress(GLFW.GLFW_KEY_Q);
		// Unlocked slot 10 drops one coal at the first press, taking the count from 3 to 2.
		assertEquals(2, count(10));
	}

	@Test
	void theSecondPressCountsOnlyWithin600ms() throws InterruptedException {
		ConfigManager.config.lockedSlots.add(0);
		inv.setItem(0, stack(Items.ENDER_PEARL, 5));
		pressQ();
		// 650 ms is past the 600 ms window, so the next press counts as a new first press: there
		// is no drop and a second hint is posted. The press after that comes within the window and
		// drops.
		Thread.sleep(650);
		pressQ();
		assertEquals(5, count(0));
		assertEquals(2, mc.player.chatMessages.size());
		pressQ();
		assertEquals(4, count(0));
	}
}
