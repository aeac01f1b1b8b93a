/*
 * Shared JUnit base for the mod's tests. Knot starts the mod once per test class. Before each test
 * the config is reset to defaults and saved, every mod key mapping is rebound to its default with
 * queued clicks drained, and a new Minecraft client is built. Helpers drive the client through key
 * presses and clicks at positions computed from slots or widgets. They read back overlay messages,
 * rendered fills and container contents. slot, hover, clickSlot and drawnAt take positions from
 * the open screen, so they need an AbstractContainerScreen to be showing.
 */
package com.callelin;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.loader.impl.launch.Knot;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.lwjgl.glfw.GLFW;

/** Starts the mod as Fabric does (the agent has applied the mixins), then gives each test a fresh client. */
abstract class ModTestBase {
	/**
	 * Both fields are replaced in freshClient, so no client or inventory state passes from one
	 * test to the next.
	 */
	protected Minecraft mc;
	protected Inventory inv;

	@BeforeAll
	static void launch() throws ReflectiveOperationException {
		Knot.launch();
	}

	@BeforeEach
	void freshClient() {
		ConfigManager.config = AutoInventoryConfig.createDefault();
		// Saving the defaults overwrites any file an earlier test left behind, so a later
		// ConfigManager.load() sees only what this test saves.
		ConfigManager.save();
		for (KeyMapping mapping : KeyMappingHelper.getModKeyMappings()) {
			mapping.setKey(mapping.getDefaultKey());
			// consumeClick is true while clicks are queued. Draining them stops a press left over
			// from an earlier test from firing on the first tick.
			while (mapping.consumeClick()) {
			}
		}
		mc = new Minecraft();
		inv = mc.player.getInventory();
	}

	static void bind(KeyMapping mapping, int key) {
		mapping.setKey(InputConstants.Type.KEYSYM.getOrCreate(key));
	}

	static ItemStack stack(Item item, int count) {
		return new ItemStack(item, count);
	}

	AbstractContainerScreen<?> openInventory() {
		mc.keyPress(GLFW.GLFW_KEY_E);
		mc.tick();
		// The inventory opens on the tick after E. The cast fails if no container screen is
		// showing by then.
		return (AbstractContainerScreen<?>) mc.gui.screen();
	}

	ContainerScreen openChest(Container chest) {
		ContainerScreen screen = new ContainerScreen(new ChestMenu(1, inv, chest, 3), inv, Component.literal("Chest"));
		mc.setScreenAndShow(screen);
		return screen;
	}

	List<AbstractWidget> widgets(String label) {
		List<AbstractWidget> found = new ArrayList<>();
		for (AbstractWidget widget : mc.gui.screen().children()) {
			// Labels must match exactly, so state-bearing labels such as "Sort by: Group Types"
			// are given whole. No match gives an empty list rather than an error.
			if (widget.getMessage().getString().equals(label)) {
				found.add(widget);
			}
		}
		return found;
	}

	void press(String label) {
		press(widgets(label).get(0));
	}

	void press(AbstractWidget widget) {
		// Clicks with button 0, 2 pixels inside the widget's top-left corner.
		mc.click(widget.getX() + 2, widget.getY() + 2, 0);
	}

	/** The menu slot that shows the given player inventory slot, or a container slot. */
	Slot slot(Container container, int index) {
		for (Slot slot : mc.player.containerMenu.slots) {
			// Matching is by container identity, which tells player slots from chest slots that
			// share an index. The first match is returned.
			if (slot.container == container && slot.getContainerSlot() == index) {
				return slot;
			}
		}
		throw new AssertionError("no slot " + index);
	}

	void hover(Container container, int index) {
		AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) mc.gui.screen();
		Slot slot = slot(container, index);
		// The offset of 8 puts the mouse inside the slot rather than on its corner.
		mc.moveMouse(screen.slotScreenX(slot) + 8, screen.slotScreenY(slot) + 8);
	}

	void clickSlot(Container container, int index, int modifiers) {
		AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) mc.gui.screen();
		Slot slot = slot(container, index);
		// The modifiers last only for this click and are reset to 0, so later presses in the test
		// run without Alt or Ctrl.
		mc.modifiers = modifiers;
		mc.click(screen.slotScreenX(slot) + 8, screen.slotScreenY(slot) + 8, 0);
		mc.modifiers = 0;
	}

	String lastOverlay() {
		// Throws if no overlay message has been shown yet.
		return mc.player.overlayMessages.get(mc.player.overlayMessages.size() - 1).getString();
	}

	/** Fills of a colour, drawn at a slot's top-left corner plus (dx, dy). */
	boolean drawnAt(GuiGraphicsExtractor frame, Slot slot, int dx, int dy, int color) {
		AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) mc.gui.screen();
		// Only colour and top-left corner are compared; the fill's size is ignored.
		return frame.fills.stream().anyMatch(f -> f.color() == color && f.x1() == screen.slotScreenX(slot) + dx && f.y1() == screen.slotScreenY(slot) + dy);
	}

	static SimpleContainer chestOf(ItemStack... stacks) {
		// 27 slots, filled from index 0 in argument order, with the rest left empty. More than 27
		// stacks would run past the end.
		SimpleContainer chest = new SimpleContainer(27);
		for (int i = 0; i < stacks.length; i++) {
			chest.setItem(i, stacks[i]);
		}
		return chest;
	}

	static Map<Item, Integer> totals(Container... containers) {
		Map<Item, Integer> totals = new HashMap<>();
		for (Container container : containers) {
			for (int i = 0; i < container.getContainerSize(); i++) {
				ItemStack stack = container.getItem(i);
				if (!stack.isEmpty()) {
					// Counts are summed per item regardless of components. Equal totals before and
					// after a move show that nothing was lost or duplicated.
					totals.merge(stack.getItem(), stack.getCount(), Integer::sum);
				}
			}
		}
		return totals;
	}

	static List<String> contents(Container container, int from, int to) {
		List<String> contents = new ArrayList<>();
		// Both ends are inclusive, so contents(inv, 9, 11) gives three strings such as "3
		// minecraft:coal", with "0 minecraft:air" for an empty slot.
		for (int i = from; i <= to; i++) {
			contents.add(container.getItem(i).toString());
		}
		return contents;
	}
}
