// Stand-in for Minecraft 26.1 (not the game): a storage menu type the mod recognises; never opened here.
package net.minecraft.world.inventory;

public class HopperMenu extends AbstractContainerMenu {
	public HopperMenu(int containerId) {
		super(containerId);
	}
}
