// Stand-in for Minecraft 26.1 (not the game): a storage menu type the mod recognises; never opened here.
package net.minecraft.world.inventory;

public class ShulkerBoxMenu extends AbstractContainerMenu {
	public ShulkerBoxMenu(int containerId) {
		super(containerId);
	}
}
