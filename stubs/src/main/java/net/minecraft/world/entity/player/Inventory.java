// Stand-in for Minecraft 26.1 (not the game): slots 0-8 hotbar, 9-35 main, 36-39 armour, 40 offhand.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
	private int selected;

	public Inventory() {
		super(41);
	}

	public int getSelectedSlot() {
		return selected;
	}

	/**
	 * This stub accepts any slot, whereas Minecraft's Inventory rejects non-hotbar slots.
	 */
	public void setSelectedSlot(int slot) {
		selected = slot;
	}

	public ItemStack getSelectedItem() {
		return getItem(selected);
	}

	public ItemStack removeFromSelected(boolean fullStack) {
		ItemStack stack = getSelectedItem();
		return stack.isEmpty() ? ItemStack.EMPTY : stack.split(fullStack ? stack.getCount() : 1);
	}
}
