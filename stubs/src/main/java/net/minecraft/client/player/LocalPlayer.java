// Stand-in for Minecraft 26.1 (not the game): the player of this client; messages sent to it are kept.
package net.minecraft.client.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
	public final List<Component> overlayMessages = new ArrayList<>();
	public final List<Component> chatMessages = new ArrayList<>();

	public void sendOverlayMessage(Component message) {
		overlayMessages.add(message);
	}

	public void sendSystemMessage(Component message) {
		chatMessages.add(message);
	}

	/** The older drop path: drops one item, or the stack, from the selected hotbar slot. */
	public boolean drop(boolean fullStack) {
		return !getInventory().removeFromSelected(fullStack).isEmpty();
	}
}
