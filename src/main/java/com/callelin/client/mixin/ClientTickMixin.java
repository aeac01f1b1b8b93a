/*
 * Runs inventory preset organizing once per client tick by injecting at the end of Minecraft.tick.
 */
package com.callelin.client.mixin;

import com.callelin.ConfigManager;
import com.callelin.client.ClientInventoryManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Minecraft.class)
public abstract class ClientTickMixin {
	@Shadow
	public LocalPlayer player;

	@Inject(method = "tick", at = @At("TAIL"))
	private void onTick(CallbackInfo ci) {
		// Skips the call when there is no local player or the config flag is off, so
		// organizePresets never receives null.
		if (this.player != null && ConfigManager.config.enabled) {
			ClientInventoryManager.organizePresets(this.player);
		}
	}
}
