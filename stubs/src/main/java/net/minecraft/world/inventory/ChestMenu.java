// Stand-in for Minecraft 26.1 (not the game): a chest's rows of slots above the player's inventory.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

public class ChestMenu extends AbstractContainerMenu {
	private final int rows;

	public ChestMenu(int containerId, Inventory inventory, Container container, int rows) {
		super(containerId);
		this.rows = rows;
		for (int row = 0; row < rows; row++) {
			for (int col = 0; col < 9; col++) {
				addSlot(new Slot(container, row * 9 + col, 8 + col * 18, 18 + row * 18));
			}
		}
		addStandardInventorySlots(inventory, 8, 103 + (rows - 4) * 18);
	}

	public int getRowCount() {
		return rows;
	}
}
