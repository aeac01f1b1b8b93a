// Stand-in for Minecraft 26.1's main class (not the game): starts the client through the loader, which
// calls the mods' entrypoints, then plays one example: a mixed main inventory, the inventory screen opened
// with E, and a click on the ⇅ button the screen shows; the main inventory is printed before and after.
package net.minecraft.client.main;

import net.fabricmc.loader.impl.launch.Knot;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.lwjgl.glfw.GLFW;

public class Main {
	public static void main(String[] args) throws ReflectiveOperationException {
		Knot.launch();
		Minecraft minecraft = new Minecraft();
		Inventory inventory = minecraft.player.getInventory();
		inventory.setItem(9, new ItemStack(Items.COAL, 20));
		inventory.setItem(10, new ItemStack(Items.OAK_LOG, 64));
		inventory.setItem(12, new ItemStack(Items.DIAMOND_PICKAXE));
		inventory.setItem(14, new ItemStack(Items.COBBLESTONE, 30));
		inventory.setItem(17, new ItemStack(Items.IRON_INGOT, 5));
		inventory.setItem(20, new ItemStack(Items.COAL, 50));
		inventory.setItem(23, new ItemStack(Items.DIAMOND_SWORD));
		inventory.setItem(30, new ItemStack(Items.ENDER_PEARL, 16));
		print("before", inventory);

		minecraft.keyPress(GLFW.GLFW_KEY_E);
		minecraft.tick();
		for (AbstractWidget widget : minecraft.gui.screen().children()) {
			if (widget.getMessage().getString().equals("⇅")) {
				minecraft.click(widget.getX() + 2, widget.getY() + 2, 0);
				break;
			}
		}
		print("after", inventory);
	}

	private static void print(String when, Inventory inventory) {
		StringBuilder line = new StringBuilder("Main inventory " + when + ":");
		for (int slot = 9; slot <= 35; slot++) {
			if (!inventory.getItem(slot).isEmpty()) {
				line.append(" [").append(slot).append("] ").append(inventory.getItem(slot));
			}
		}
		System.out.println(line);
	}
}
