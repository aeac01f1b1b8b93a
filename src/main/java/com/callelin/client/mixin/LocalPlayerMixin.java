package com.callelin.client.mixin;

import com.callelin.ConfigManager;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * LocalPlayerMixin
 *
 * Guards items held in locked hotbar slots against accidental drops.
 * Stack drops are always blocked. A single-item drop needs a double press
 * of Q: the first press is blocked and shows a hint, and a second press
 * within 600ms lets the drop go through.
 */
@Mixin(LocalPlayer.class)
public class LocalPlayerMixin {

    @Unique private static long autoInventory$firstPressTime = 0;
    @Unique private static boolean autoInventory$wasHolding = false;

    @Inject(method = "drop", at = @At("HEAD"), cancellable = true)
    private void onDrop(boolean entireStack, CallbackInfoReturnable<Boolean> cir) {
        LocalPlayer player = (LocalPlayer) (Object) this;

        int activeSlot = player.getInventory().getSelectedSlot();

        // no need to block anything if the player isn't holding a locked item
        if (!ConfigManager.config.lockedSlots.contains(activeSlot)) return;
        if (player.getInventory().getSelectedItem().isEmpty()) return;

        long now = System.currentTimeMillis();
        long elapsed = now - autoInventory$firstPressTime;

        if (entireStack) {
            // Block stack drops outright
            cir.setReturnValue(false);
            return;
        }

        if (elapsed < 600 && autoInventory$firstPressTime > 0) {
            // Second press within window — allow the drop
            autoInventory$firstPressTime = 0;
            // let vanilla handle it as normal (cancel is false)
            return;
        }

        // First press — block the drop and warn the player
        autoInventory$firstPressTime = now;
        autoInventory$showHint(player);
        cir.setReturnValue(false);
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
