// Stand-in for Minecraft 26.1 (not the game): a menu's slots, the stack on the cursor, and the click rules.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
	public final int containerId;
	public final List<Slot> slots = new ArrayList<>();
	private ItemStack carried = ItemStack.EMPTY;

	protected AbstractContainerMenu(int containerId) {
		this.containerId = containerId;
	}

	protected Slot addSlot(Slot slot) {
		slot.index = slots.size();
		slots.add(slot);
		return slot;
	}

	/** The player's main inventory (3 rows) from (x, y), and the hotbar below it. */
	protected void addStandardInventorySlots(Inventory inventory, int x, int y) {
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 9; col++) {
				addSlot(new Slot(inventory, 9 + row * 9 + col, x + col * 18, y + row * 18));
			}
		}
		for (int col = 0; col < 9; col++) {
			addSlot(new Slot(inventory, col, x + col * 18, y + 58));
		}
	}

	public ItemStack getCarried() {
		return carried;
	}

	public void setCarried(ItemStack stack) {
		carried = stack;
	}

	/**
	 * PICKUP, left button: an empty hand takes the whole slot; a held stack goes into an empty slot, tops up
	 * a stack of the same item and components, or swaps with a different one.
	 * THROW: removes one item (button 0) or the whole stack (button 1) from the slot.
	 */
	public void clicked(int slotId, int button, ContainerInput input, Player player) {
		Slot slot = slots.get(slotId);
		ItemStack inSlot = slot.getItem();
		if (input == ContainerInput.THROW) {
			if (carried.isEmpty() && !inSlot.isEmpty()) {
				inSlot.shrink(button == 1 ? inSlot.getCount() : 1);
			}
			return;
		}
		if (input != ContainerInput.PICKUP || button != 0) {
			return;
		}
		if (carried.isEmpty()) {
			carried = inSlot;
			slot.set(ItemStack.EMPTY);
		} else if (!slot.mayPlace(carried)) {
			return;
		} else if (inSlot.isEmpty()) {
			slot.set(carried.split(slot.getMaxStackSize(carried)));
		} else if (ItemStack.isSameItemSameComponents(inSlot, carried)) {
			int moved = Math.min(carried.getCount(), slot.getMaxStackSize(carried) - inSlot.getCount());
			if (moved > 0) {
				inSlot.grow(moved);
				carried.shrink(moved);
			}
		} else if (carried.getCount() <= slot.getMaxStackSize(carried)) {
			slot.set(carried);
			carried = inSlot;
		}
		if (carried.isEmpty()) {
			carried = ItemStack.EMPTY;
		}
	}
}
