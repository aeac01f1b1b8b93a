/*
 * Makes dropping a non-empty item from a locked hotbar slot take two single-drop presses within
 * 600 ms, and blocks stack drops from such slots outright. The first press cancels the drop,
 * stores its time in one static stamp shared by every locked slot, and posts a chat hint; a second
 * press in time clears the stamp and lets the drop proceed.
 */
package com.callelin.client.mixin;

import com.callelin.ConfigManager;

import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MultiPlayerGameMode.class)
public class MultiPlayerGameModeMixin {
    /**
     * Zero means no first press is pending, so the next press in a locked slot is treated as a
     * first press.
     */
    @Unique
    private static long autoInventory$firstPressTime = 0;

    @Inject(method = "dropItem", at = @At("HEAD"), cancellable = true)
    private void onDropItem(LocalPlayer player, boolean dropStack, CallbackInfo ci) {
        if (player == null) return;

        int currentSlot = player.getInventory().getSelectedSlot();
        // Unlocked slots and empty selected stacks fall through to the normal drop untouched.
        if (!ConfigManager.config.lockedSlots.contains(currentSlot)) return;
        if (player.getInventory().getSelectedItem().isEmpty()) return;

        long now = System.currentTimeMillis();
        long diff = now - autoInventory$firstPressTime;

        if (dropStack) {
            // Ctrl+Q, strictly prevent dropping a full stack
            ci.cancel();
            return;
        }

        // The > 0 test stops the initial zero stamp from counting; presses at 1000 and 1400 ms
        // give diff 400, so the second one drops.
        if (diff < 600 && autoInventory$firstPressTime > 0) {
            // Second press within 600ms - allow drop
            autoInventory$firstPressTime = 0;
        } else {
            // First press - record timestamp and cancel
            autoInventory$firstPressTime = now;
            autoInventory$showHint(player);
            ci.cancel();
        }
    }

    @Unique
    private static void autoInventory$showHint(LocalPlayer player) {
        Component prefix = Component.literal("[")
                .append(Component.literal("Auto Inventory").setStyle(Style.EMPTY.withColor(0x55FFFF)))
                .append(Component.literal("] ").setStyle(Style.EMPTY.withColor(0xFFFFFF)));
        Component msg = Component.literal("Press ")
                .append(Component.literal("Q").setStyle(Style.EMPTY.withColor(0xFFFF55).withBold(true)))
                .append(Component.literal(" again to drop the locked item!").setStyle(Style.EMPTY.withColor(0xFF5555)));

        player.sendSystemMessage(prefix.copy().append(msg));
    }
}
