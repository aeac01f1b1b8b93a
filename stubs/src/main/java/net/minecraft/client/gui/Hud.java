// Stand-in for Minecraft 26.1 (not the game): the HUD, of which only the hotbar items are drawn.
package net.minecraft.client.gui;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;

public class Hud {
	private final Minecraft minecraft;

	public Hud(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	public void extractItemHotbar(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
		int midX = graphics.guiWidth() / 2;
		int y = graphics.guiHeight() - 16 - 3;
		for (int i = 0; i < 9; i++) {
			graphics.item(minecraft.player.getInventory().getItem(i), midX - 90 + i * 20 + 2, y);
		}
	}
}
