// Stand-in for Minecraft 26.1 (not the game): a text's colour and boldness.
package net.minecraft.network.chat;

public record Style(Integer color, boolean bold) {
	public static final Style EMPTY = new Style(null, false);

	public Style withColor(int color) {
		return new Style(color, bold);
	}

	public Style withBold(boolean bold) {
		return new Style(color, bold);
	}
}
