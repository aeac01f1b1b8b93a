// Stand-in for Minecraft 26.1 (not the game): applies container input and drops to the local player at once,
// where the game would also send them to the server.
package net.minecraft.client.multiplayer;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerInput;

public class MultiPlayerGameMode {
	public void handleContainerInput(int containerId, int slot, int button, ContainerInput input, Player player) {
		if (player.containerMenu.containerId == containerId) {
			player.containerMenu.clicked(slot, button, input, player);
		}
	}

	/** Drops one item, or the whole stack, from the selected hotbar slot. */
	public void dropItem(LocalPlayer player, boolean dropStack) {
		player.getInventory().removeFromSelected(dropStack);
	}
}
