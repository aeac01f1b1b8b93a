// Stand-in for Minecraft 26.1 (not the game): a widget's tooltip text.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public record Tooltip(Component message) {
	public static Tooltip create(Component message) {
		return new Tooltip(message);
	}
}
