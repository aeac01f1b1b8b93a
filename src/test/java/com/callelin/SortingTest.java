/*
 * Tests sorting, and moving items between the player inventory and an open container, through the
 * ⇅, ↑ and ↓ buttons and the sort and group-hotbar key mappings. Each test fills inventory or
 * chest slots, triggers one action, and compares the slots as ItemStack strings. Many also compare
 * per-item totals to show nothing was made or lost. Locked slots and presets are written straight
 * into ConfigManager.config to check that their items stay put.
 */
package com.callelin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.callelin.client.AutoInventoryClient;

import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class SortingTest extends ModTestBase {
	/**
	 * Writes the stacks into consecutive inventory slots starting at from.
	 */
	private void fill(int from, ItemStack... stacks) {
		for (int i = 0; i < stacks.length; i++) {
			inv.setItem(from + i, stacks[i]);
		}
	}

	private static ItemStack damaged(Item item, int damage) {
		ItemStack stack = new ItemStack(item);
		// Damage is set through the DAMAGE data component, so the two swords below differ only in
		// wear.
		stack.set(DataComponents.DAMAGE, damage);
		return stack;
	}

	@Test
	void sortButtonInInventorySortsMainByGroupTypes() {
		fill(0, stack(Items.COAL, 3));
		fill(9, stack(Items.COAL, 40), stack(Items.OAK_LOG, 64), damaged(Items.DIAMOND_SWORD, 100), stack(Items.COBBLESTONE, 30));
		fill(20, stack(Items.COAL, 40), damaged(Items.DIAMOND_SWORD, 5), stack(Items.ENDER_PEARL, 16), stack(Items.COAL, 64));
		Map<Item, Integer> before = totals(inv);
		openInventory();
		// Eight main stacks go in. Coal 40 + 40 + 64 = 144 merges into 64, 64 and 16, so eight
		// stacks come out and slot 17 stays empty. The 3 coal in hotbar slot 0 are neither merged
		// nor moved.
		press("⇅");
		assertEquals(List.of("1 minecraft:diamond_sword", "1 minecraft:diamond_sword", "30 minecraft:cobblestone", "64 minecraft:oak_log",
				"64 minecraft:coal", "64 minecraft:coal", "16 minecraft:coal", "16 minecraft:ender_pearl", "0 minecraft:air"), contents(inv, 9, 17));
		// The two swords tie on type, and the one with damage 5 comes before the one with 100.
		assertEquals(5, inv.getItem(9).getDamageValue(), "ties by durability");
		assertEquals("3 minecraft:coal", inv.getItem(0).toString(), "the hotbar doesn't change");
		assertEquals(before, totals(inv));
	}

	@Test
	void chestSortButtonSortsTheChestOnly() {
		fill(9, stack(Items.COAL, 5), stack(Items.DIAMOND_AXE, 1));
		SimpleContainer chest = chestOf(stack(Items.COAL, 10), stack(Items.DIAMOND_SWORD, 1), stack(Items.COBBLESTONE, 5), stack(Items.COAL, 20));
		openChest(chest);
		// On a chest screen the first ⇅ sorts the chest and the second sorts the player side.
		// Chest coal 10 + 20 merges into 30.
		press(widgets("⇅").get(0));
		assertEquals(List.of("1 minecraft:diamond_sword", "5 minecraft:cobblestone", "30 minecraft:coal", "0 minecraft:air"), contents(chest, 0, 3));
		assertEquals(List.of("5 minecraft:coal", "1 minecraft:diamond_axe"), contents(inv, 9, 10));
		press(widgets("⇅").get(1));
		assertEquals(List.of("1 minecraft:diamond_axe", "5 minecraft:coal"), contents(inv, 9, 10));
	}

	@Test
	void moveToPlayerTopsUpFirstAndSkipsLockedSlots() {
		ConfigManager.config.lockedSlots.add(9);
		fill(0, stack(Items.COAL, 60));
		fill(9, stack(Items.COAL, 10));
		SimpleContainer chest = chestOf(stack(Items.COAL, 10), stack(Items.ENDER_PEARL, 16));
		Map<Item, Integer> before = totals(inv, chest);
		openChest(chest);
		// The 10 chest coal first top up hotbar slot 0 from 60 to 64. Locked slot 9 is skipped, so
		// the other 6 go to slot 10, and the pearls go to slot 11.
		press("↓");
		assertEquals("64 minecraft:coal", inv.getItem(0).toString());
		assertEquals(List.of("10 minecraft:coal", "6 minecraft:coal", "16 minecraft:ender_pearl"), contents(inv, 9, 11));
		assertEquals(Map.of(), totals(chest));
		assertEquals(before, totals(inv, chest));
	}

	@Test
	void moveToContainerMovesUnlockedMainSlots() {
		ConfigManager.config.lockedSlots.add(13);
		fill(0, stack(Items.COAL, 5));
		fill(9, stack(Items.COBBLESTONE, 10));
		fill(12, stack(Items.DIAMOND_SWORD, 1), stack(Items.ENDER_PEARL, 4));
		SimpleContainer chest = chestOf(stack(Items.COBBLESTONE, 60));
		openChest(chest);
		// Only unlocked main slots move, so hotbar coal and the pearls in locked slot 13 stay. The
		// 10 cobblestone bring chest slot 0 from 60 to 64, the other 6 take slot 1, and the sword
		// takes slot 2.
		press("↑");
		assertEquals(List.of("64 minecraft:cobblestone", "6 minecraft:cobblestone", "1 minecraft:diamond_sword"), contents(chest, 0, 2));
		assertEquals(Map.of(Items.COAL, 5, Items.ENDER_PEARL, 4), totals(inv));
	}

	@Test
	void groupHotbarKeyMergesLaterStacksIntoEarlierOnes() {
		bind(AutoInventoryClient.groupHotbarKeyBinding, GLFW.GLFW_KEY_G);
		ConfigManager.config.lockedSlots.add(6);
		// Later stacks merge into earlier ones without filling gaps. Slot 2's 40 coal bring slot 0
		// from 30 to 64 and leave 6. Slot 5's 7 cobblestone join slot 3 for 12. Locked slot 6
		// keeps its 1 coal.
		fill(0, stack(Items.COAL, 30), ItemStack.EMPTY, stack(Items.COAL, 40), stack(Items.COBBLESTONE, 5), ItemStack.EMPTY,
				stack(Items.COBBLESTONE, 7), stack(Items.COAL, 1));
		mc.keyPress(GLFW.GLFW_KEY_G);
		mc.tick();
		assertEquals(List.of("64 minecraft:coal", "0 minecraft:air", "6 minecraft:coal", "12 minecraft:cobblestone", "0 minecraft:air",
				"0 minecraft:air", "1 minecraft:coal"), contents(inv, 0, 6));
	}

	@Test
	void keyMappingsActWhereTheyShould() {
		bind(AutoInventoryClient.sortPlayerKeyBinding, GLFW.GLFW_KEY_R);
		bind(AutoInventoryClient.sortContainerKeyBinding, GLFW.GLFW_KEY_C);
		fill(9, stack(Items.COAL, 1), stack(Items.COBBLESTONE, 1));
		// With no screen open, R on the next tick sorts the main inventory, putting cobblestone
		// before coal.
		mc.keyPress(GLFW.GLFW_KEY_R);
		mc.tick();
		assertEquals(List.of("1 minecraft:cobblestone", "1 minecraft:coal"), contents(inv, 9, 10), "no screen: sort_player");

		openInventory();
		fill(9, stack(Items.COAL, 1), stack(Items.COBBLESTONE, 1));
		// In the player's own inventory screen, C leaves these slots as they were.
		mc.keyPress(GLFW.GLFW_KEY_C);
		assertEquals(List.of("1 minecraft:coal", "1 minecraft:cobblestone"), contents(inv, 9, 10), "sort_container: storage only");
		// Inside a screen the key acts at once, with no tick.
		mc.keyPress(GLFW.GLFW_KEY_R);
		assertEquals(List.of("1 minecraft:cobblestone", "1 minecraft:coal"), contents(inv, 9, 10), "sort_player in a screen");

		SimpleContainer chest = chestOf(stack(Items.COAL, 1), stack(Items.COBBLESTONE, 1));
		openChest(chest);
		// In a chest screen C sorts the chest.
		mc.keyPress(GLFW.GLFW_KEY_C);
		assertEquals(List.of("1 minecraft:cobblestone", "1 minecraft:coal"), contents(chest, 0, 1));
	}

	@Test
	void nonStorageContainerShowsOnlyPlayerSideButtons() {
		// A local menu holding only the standard player slots and no container slots of its own.
		class FurnaceMenu extends AbstractContainerMenu {
			FurnaceMenu(Inventory inventory) {
				super(2);
				addStandardInventorySlots(inventory, 8, 84);
			}
		}
		mc.setScreenAndShow(new AbstractContainerScreen<>(new FurnaceMenu(inv), inv, Component.literal("Furnace")) {
		});
		// Only player-side controls appear: one sort, one ↑, no ↓ and one gear.
		assertEquals(List.of(1, 1, 0, 1), List.of(widgets("⇅").size(), widgets("↑").size(), widgets("↓").size(), widgets("⚙").size()));
	}

	@Test
	void sortTypesAndReverse() {
		// Index i pairs a sort type and reverse flag with the expected item order. Reverse flips
		// Alphabetical and Item Count end to end. Against the unreversed Group Types order in the
		// first test, reversed Group Types keeps coal before ender_pearl and cobblestone before
		// oak_log, but moves diamond_sword from first to last.
		AutoInventoryConfig.SortType[] types = {AutoInventoryConfig.SortType.ALPHABETICAL, AutoInventoryConfig.SortType.ALPHABETICAL,
				AutoInventoryConfig.SortType.ITEM_COUNT, AutoInventoryConfig.SortType.ITEM_COUNT, AutoInventoryConfig.SortType.GROUP_TYPES};
		boolean[] reverse = {false, true, false, true, true};
		String[] expected = {"coal cobblestone diamond_sword ender_pearl oak_log", "oak_log ender_pearl diamond_sword cobblestone coal",
				"cobblestone ender_pearl oak_log coal diamond_sword", "diamond_sword coal oak_log ender_pearl cobblestone",
				"coal ender_pearl cobblestone oak_log diamond_sword"};
		openInventory();
		for (int i = 0; i < types.length; i++) {
			fill(9, stack(Items.OAK_LOG, 10), stack(Items.COAL, 5), stack(Items.DIAMOND_SWORD, 1), stack(Items.COBBLESTONE, 64), stack(Items.ENDER_PEARL, 16));
			ConfigManager.config.primaryType = types[i];
			ConfigManager.config.reverse = reverse[i];
			press("⇅");
			// Counts are stripped, so only the item ids and their order are compared.
			assertEquals(expected[i], String.join(" ", contents(inv, 9, 13)).replaceAll("\\d+ minecraft:", ""), types[i] + " " + reverse[i]);
		}
	}

	@Test
	void onlyStacksWithTheSameComponentsMerge() {
		ItemStack named = stack(Items.COBBLESTONE, 10);
		// The custom name gives this stack different components, so it stays apart. The plain 10
		// and 20 merge into 30 in slot 9, and the named 10 stay in slot 10.
		named.set(DataComponents.CUSTOM_NAME, Component.literal("Keep"));
		fill(9, stack(Items.COBBLESTONE, 10), named, stack(Items.COBBLESTONE, 20));
		openInventory();
		press("⇅");
		assertEquals(List.of(30, 10, 0), List.of(inv.getItem(9).getCount(), inv.getItem(10).getCount(), inv.getItem(11).getCount()));
		assertEquals("Keep", inv.getItem(10).getHoverName().getString());
	}

	@Test
	void lockedAndPresetSlotsKeepTheirItems() {
		ConfigManager.config.lockedSlots.add(9);
		ConfigManager.config.slotPresets.put("20", "minecraft:ender_pearl");
		fill(9, stack(Items.COAL, 3), stack(Items.COAL, 8), stack(Items.DIAMOND_SWORD, 1));
		fill(20, stack(Items.ENDER_PEARL, 5));
		openInventory();
		press("⇅");
		// Locked slot 9 keeps its 3 coal without merging, and preset slot 20 keeps its pearls. The
		// sword and the other 8 coal sort into slots 10 and 11.
		assertEquals(List.of("3 minecraft:coal", "1 minecraft:diamond_sword", "8 minecraft:coal", "0 minecraft:air"), contents(inv, 9, 12));
		assertEquals("5 minecraft:ender_pearl", inv.getItem(20).toString());
	}

	@Test
	void nothingMovesWhileAnItemIsOnTheCursor() {
		fill(9, stack(Items.COAL, 1), stack(Items.COBBLESTONE, 1));
		SimpleContainer chest = chestOf(stack(Items.DIAMOND_SWORD, 1), stack(Items.COAL, 2));
		openChest(chest);
		// A bow on the cursor. Every sort and move button on both sides is then pressed, and no
		// slot may change.
		mc.player.containerMenu.setCarried(stack(Items.BOW, 1));
		for (String label : List.of("⇅", "↓", "↑")) {
			for (int i = 0; i < widgets(label).size(); i++) {
				press(widgets(label).get(i));
			}
		}
		assertEquals(List.of("1 minecraft:coal", "1 minecraft:cobblestone"), contents(inv, 9, 10));
		assertEquals(List.of("1 minecraft:diamond_sword", "2 minecraft:coal"), contents(chest, 0, 1));
	}
}
