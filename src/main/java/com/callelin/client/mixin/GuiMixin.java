/*
 * Draws a small padlock over each hotbar slot whose index is in the config's lockedSlots, after
 * the hotbar itself has been extracted. The injected hook computes each slot's screen position and
 * hands it to a helper that fills a few colored rectangles.
 */
package com.callelin.client.mixin;

import com.callelin.ConfigManager;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.Hud;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Hud.class)
public abstract class GuiMixin {
	@Shadow
	@Final
	private Minecraft minecraft;

	@Inject(method = "extractItemHotbar", at = @At("TAIL"))
	private void onExtractItemHotbar(GuiGraphicsExtractor guiGraphics, DeltaTracker deltaTracker, CallbackInfo ci) {
		if (this.minecraft.player == null)
			return;

		// Hotbar slots are inventory slots 0-8
		int midX = guiGraphics.guiWidth() / 2;
		int startY = guiGraphics.guiHeight() - 16 - 3;

		for (int i = 0; i < 9; i++) {
			if (ConfigManager.config.lockedSlots.contains(i)) {
				// The hotbar spans 180 pixels centered on midX at 20 per slot, so with guiWidth
				// 320, midX is 160 and slot 2 starts at 160 - 90 + 40 + 2 = 112.
				int startX = midX - 90 + i * 20 + 2;
				autoInventory$drawMiniLock(guiGraphics, startX, startY, true);
			}
		}
	}

	@Unique
	private void autoInventory$drawMiniLock(GuiGraphicsExtractor guiGraphics, int x, int y, boolean locked) {
		guiGraphics.pose().pushMatrix();

		// Shifts the icon 10 pixels right and 1 down from the slot origin, so the 5-wide, 7-tall
		// lock sits at the slot's right side.
		int lx = x + 10;
		int ly = y + 1;

		if (locked) {
			guiGraphics.fill(lx + 1, ly, lx + 4, ly + 1, 0xFFB0B0B0); // Shackle top
			guiGraphics.fill(lx + 1, ly + 1, lx + 2, ly + 3, 0xFFB0B0B0); // Shackle left
			guiGraphics.fill(lx + 3, ly + 1, lx + 4, ly + 3, 0xFFB0B0B0); // Shackle right
			guiGraphics.fill(lx, ly + 3, lx + 5, ly + 7, 0xFFFF3333); // Red body
			guiGraphics.fill(lx + 2, ly + 4, lx + 3, ly + 6, 0xFF000000); // Keyhole
		} else {
			guiGraphics.fill(lx + 1, ly - 1, lx + 4, ly, 0xFFB0B0B0); // Shackle top (open)
			guiGraphics.fill(lx + 1, ly, lx + 2, ly + 3, 0xFFB0B0B0); // Shackle left
			guiGraphics.fill(lx, ly + 3, lx + 5, ly + 7, 0xFF55FF55); // Green body
			guiGraphics.fill(lx + 2, ly + 4, lx + 3, ly + 6, 0xFF000000); // Keyhole
		}

		guiGraphics.pose().popMatrix();
	}
}
