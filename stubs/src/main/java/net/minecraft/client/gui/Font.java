// Stand-in for Minecraft 26.1 (not the game): a fixed-width font of 6 pixels a character.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
	public int width(String text) {
		return text.replaceAll("§.", "").length() * 6;
	}

	public int width(Component text) {
		return width(text.getString());
	}
}
