/*
 * Mixin on class_329 that cancels renderStatusEffectOverlay at its head, so the method's body is
 * skipped while the utility effects option is on.
 */
package com.pelratec.client.mixin;

import com.pelratec.client.PelratecClient;

import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public class InGameHudStatusEffectMixin {
    // Skips the vanilla status effect overlay while the utility effects option is on.
    @Inject(method = "renderStatusEffectOverlay", at = @At("HEAD"), cancellable = true)
    private void pelratec$hideVanillaEffects(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        // Until PelratecClient.config is set, the overlay is left alone rather than failing on a
        // null.
        if (PelratecClient.config != null && PelratecClient.config.utilityShowEffects) ci.cancel();
    }
}
