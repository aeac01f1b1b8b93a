/*
 * Tests slot presets, which map a slot number, held as a string key in
 * ConfigManager.config.slotPresets, to an item id. The editor is driven by clicks at fixed
 * coordinates, and what it saved is checked by reloading the config from disk. Other tests put
 * presets straight into the config. They check that one client tick moves the matching items into
 * their slots, and that sorting leaves them there.
 */
package com.callelin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.callelin.client.ConfigScreen;

import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class PresetTest extends ModTestBase {
	/**
	 * Background of each search result cell; counting these fills counts the visible results.
	 */
	private static final int RESULT_CELL = 0xFF2A2A2A;

	/** The editor's hotbar row and offhand slot, and its result cells, on a 427x240 screen. */
	private void clickHotbarSlot(int col) {
		// Hotbar cells start at x 50 and are 24 pixels apart, all on the row at y 138.
		mc.click(50 + col * 24, 138, 0);
	}

	private void clickOffhand() {
		mc.click(272, 138, 0);
	}

	private void clickResult(int index) {
		// Results run 5 to a row, 20 pixels apart. Index 14 is column 4, row 2, so it is clicked
		// at (360, 124).
		mc.click(280 + index % 5 * 20, 84 + index / 5 * 20, 0);
	}

	private long resultCells() {
		// Each call renders a new frame, so the count follows the current query.
		return mc.render().fills.stream().filter(f -> f.color() == RESULT_CELL).count();
	}

	private void openEditor() {
		mc.setScreenAndShow(new ConfigScreen(null));
		press("Edit Inventory Presets");
		assertEquals("Inventory Presets Editor", mc.gui.screen().getTitle().getString());
	}

	private static Map<String, String> savedPresets() {
		// Reloads from disk so the check covers what the editor saved, not only the config held in
		// memory.
		ConfigManager.load();
		return ConfigManager.config.slotPresets;
	}

	@Test
	void editorSetsAndClearsSlotPresets() {
		openEditor();
		clickHotbarSlot(0);
		GuiGraphicsExtractor frame = mc.render();
		assertTrue(frame.texts.stream().anyMatch(t -> t.text().equals("Edit: Hotbar Slot 1")));
		// With nothing typed, the editor shows 15 suggestion cells.
		assertEquals(15, resultCells(), "default suggestions");
		press("Search Item");
		mc.type("pearl");
		assertEquals(1, resultCells());
		clickResult(0);
		// Choosing a result saves the preset for the selected slot. The offhand click then selects
		// slot 40.
		clickOffhand();
		mc.type("totem");
		mc.render();
		clickResult(0);
		assertEquals(Map.of("0", "minecraft:ender_pearl", "40", "minecraft:totem_of_undying"), savedPresets());

		mc.moveMouse(50, 138);
		assertEquals(List.of("§bHotbar Slot 1", "§ePreset: §rEnder Pearl", "§7Click to select slot"),
				mc.render().tooltip.stream().map(Component::getString).toList());
		mc.moveMouse(280, 84);
		assertEquals("Totem of Undying", mc.render().tooltip.get(0).getString());

		// Only the selected slot is cleared, and the offhand is still selected, so key 40 goes and
		// 0 stays.
		press("Clear Slot");
		assertEquals(Map.of("0", "minecraft:ender_pearl"), savedPresets());
		inv.setItem(3, stack(Items.COAL, 2));
		inv.setItem(40, stack(Items.TOTEM_OF_UNDYING, 1));
		// Copying replaces every preset with the current items. Slot 0 is empty, so its pearl
		// preset is gone.
		press("Copy Inventory");
		assertEquals(Map.of("3", "minecraft:coal", "40", "minecraft:totem_of_undying"), savedPresets(), "the offhand is copied too");
		press("Clear All");
		assertEquals(Map.of(), savedPresets());
		press("Save & Back");
		assertTrue(mc.gui.screen() instanceof ConfigScreen);
	}

	@Test
	void searchShowsAtMost15Results() {
		openEditor();
		clickHotbarSlot(4);
		mc.render();
		press("Search Item");
		mc.type("minecraft");
		// More matches than fit still give only 15 cells; the last one, index 14, holds the bow.
		assertEquals(15, resultCells(), "17 items match");
		clickResult(14);
		assertEquals(Map.of("4", "minecraft:bow"), savedPresets());
	}

	@Test
	void ticksMovePresetItemsIntoPlaceAndSortingLeavesThem() {
		// Keys are slot numbers: 0 on the hotbar, 12 in the main inventory and 40 the offhand.
		ConfigManager.config.slotPresets.putAll(Map.of("0", "minecraft:ender_pearl", "40", "minecraft:totem_of_undying", "12", "minecraft:coal"));
		inv.setItem(0, stack(Items.COBBLESTONE, 3));
		inv.setItem(15, stack(Items.ENDER_PEARL, 16));
		inv.setItem(20, stack(Items.TOTEM_OF_UNDYING, 1));
		inv.setItem(25, stack(Items.COAL, 9));
		// A single tick puts each preset item in its slot, and the cobblestone from slot 0 is
		// moved to slot 1.
		mc.tick();
		assertEquals(List.of("16 minecraft:ender_pearl", "3 minecraft:cobblestone"), contents(inv, 0, 1));
		assertEquals("1 minecraft:totem_of_undying", inv.getItem(40).toString());
		assertEquals("9 minecraft:coal", inv.getItem(12).toString());
		openInventory();
		press("⇅");
		assertEquals(List.of("16 minecraft:ender_pearl", "1 minecraft:totem_of_undying", "9 minecraft:coal"),
				List.of(inv.getItem(0).toString(), inv.getItem(40).toString(), inv.getItem(12).toString()));
	}

	@Test
	void swapParksTheWrongItemAndSourcesSkipSlotsPresetForTheSameItem() {
		// Slot 9 wants pearls but holds coal, slot 1 wants oak logs and is empty, and slot 21
		// already holds pearls under its own preset.
		ConfigManager.config.slotPresets.putAll(Map.of("9", "minecraft:ender_pearl", "1", "minecraft:oak_log", "21", "minecraft:ender_pearl"));
		inv.setItem(0, stack(Items.COBBLESTONE, 1));
		inv.setItem(9, stack(Items.COAL, 7));
		inv.setItem(21, stack(Items.ENDER_PEARL, 3));
		inv.setItem(22, stack(Items.ENDER_PEARL, 5));
		inv.setItem(30, stack(Items.ENDER_PEARL, 2));
		// Slot 0 holds cobblestone and slot 1 is preset, so the coal from 9 goes to slot 2. Slot
		// 21 is not used as a source. The 7 pearls in slots 22 and 30 give slot 9 five and bring
		// slot 21 from 3 to 5.
		mc.tick();
		assertEquals(List.of("0 minecraft:air", "7 minecraft:coal"), contents(inv, 1, 2), "parked in the first empty non-preset slot");
		assertEquals(List.of("5 minecraft:ender_pearl", "5 minecraft:ender_pearl", "0 minecraft:air", "0 minecraft:air"),
				List.of(inv.getItem(9).toString(), inv.getItem(21).toString(), inv.getItem(22).toString(), inv.getItem(30).toString()));
	}
}
