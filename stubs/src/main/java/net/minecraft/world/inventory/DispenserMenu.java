// Stand-in for Minecraft 26.1 (not the game): a storage menu type the mod recognises; never opened here.
package net.minecraft.world.inventory;

public class DispenserMenu extends AbstractContainerMenu {
	public DispenserMenu(int containerId) {
		super(containerId);
	}
}
