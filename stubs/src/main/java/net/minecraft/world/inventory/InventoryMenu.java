// Stand-in for Minecraft 26.1 (not the game): the player's own menu, with the game's slot order: crafting
// result and grid 0-4, armour 5-8, main 9-35, hotbar 36-44, offhand 45.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;

public class InventoryMenu extends AbstractContainerMenu {
	public InventoryMenu(Inventory inventory) {
		super(0);
		SimpleContainer crafting = new SimpleContainer(5);
		addSlot(new Slot(crafting, 0, 154, 28));
		for (int i = 0; i < 4; i++) {
			addSlot(new Slot(crafting, 1 + i, 98 + i % 2 * 18, 18 + i / 2 * 18));
		}
		for (int i = 0; i < 4; i++) {
			addSlot(new Slot(inventory, 39 - i, 8, 8 + i * 18));
		}
		addStandardInventorySlots(inventory, 8, 84);
		addSlot(new Slot(inventory, 40, 77, 62));
	}
}
