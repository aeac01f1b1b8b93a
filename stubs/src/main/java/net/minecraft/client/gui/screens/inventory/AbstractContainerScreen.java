// Stand-in for Minecraft 26.1 (not the game): a screen over a container menu; slot clicks and the drop key
// go to the game mode as container input.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
	protected int imageWidth = 176;
	protected int imageHeight = 166;
	protected int leftPos;
	protected int topPos;
	protected final T menu;
	protected Slot hoveredSlot;

	public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
		super(title);
		this.menu = menu;
	}

	@Override
	protected void init() {
		leftPos = (width - imageWidth) / 2;
		topPos = (height - imageHeight) / 2;
		minecraft.player.containerMenu = menu;
	}

	/**
	 * Hit boxes in this stub are exactly 16 by 16, whereas Minecraft's container screen counts one
	 * extra pixel around each slot when it finds the hovered one.
	 */
	private Slot getSlotAt(double mouseX, double mouseY) {
		for (Slot slot : menu.slots) {
			if (mouseX >= leftPos + slot.x && mouseX < leftPos + slot.x + 16 && mouseY >= topPos + slot.y && mouseY < topPos + slot.y + 16) {
				return slot;
			}
		}
		return null;
	}

	/** Where a slot is on the screen. */
	public int slotScreenX(Slot slot) {
		return leftPos + slot.x;
	}

	public int slotScreenY(Slot slot) {
		return topPos + slot.y;
	}

	@Override
	public void mouseMoved(double mouseX, double mouseY) {
		hoveredSlot = getSlotAt(mouseX, mouseY);
	}

	@Override
	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		if (super.mouseClicked(event, doubleClick)) {
			return true;
		}
		Slot slot = getSlotAt(event.x(), event.y());
		if (slot == null) {
			return false;
		}
		// This stub sends every slot click as a plain pickup with the pressed button and makes no
		// shift-click moves or drags, which Minecraft handles.
		minecraft.gameMode.handleContainerInput(menu.containerId, slot.index, event.button(), ContainerInput.PICKUP, minecraft.player);
		return true;
	}

	@Override
	public boolean keyPressed(KeyEvent event) {
		if (super.keyPressed(event)) {
			return true;
		}
		if (minecraft.options.keyInventory.matches(event)) {
			onClose();
			return true;
		}
		if (hoveredSlot != null && hoveredSlot.hasItem() && minecraft.options.keyDrop.matches(event)) {
			minecraft.gameMode.handleContainerInput(menu.containerId, hoveredSlot.index, event.hasControlDown() ? 1 : 0, ContainerInput.THROW, minecraft.player);
			return true;
		}
		return false;
	}

	protected void extractSlot(GuiGraphicsExtractor graphics, Slot slot, int mouseX, int mouseY) {
		graphics.item(slot.getItem(), slot.x, slot.y);
		graphics.itemDecorations(font, slot.getItem(), slot.x, slot.y);
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		super.extractRenderState(graphics, mouseX, mouseY, partialTick);
		graphics.pose().pushMatrix();
		graphics.pose().translate(leftPos, topPos);
		for (Slot slot : menu.slots) {
			extractSlot(graphics, slot, mouseX, mouseY);
		}
		graphics.pose().popMatrix();
	}

	@Override
	public void onClose() {
		minecraft.player.containerMenu = minecraft.player.inventoryMenu;
		super.onClose();
	}
}
