package com.pelratec.client.feature.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelratec.StandInTest;
import com.pelratec.client.PelratecClient;
import com.pelratec.client.config.PelratecConfig;
import com.pelratec.client.mixin.InGameHudStatusEffectMixin;

import java.lang.reflect.Method;
import java.util.List;

import net.minecraft.class_332;
import net.minecraft.class_9779;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

class HudTest extends StandInTest {

    @Test
    void eachWidgetShowsWhileItsToggleAndTheHudAreOn() {
        config().utilityShowBiome = config().utilityShowDirection = config().utilityShowPing = config().utilityShowMskTime = true;
        config().utilityShowSpeed = config().utilityShowEffects = config().utilityShowTargetDistance = config().utilityShowArmor = true;
        config().utilityShowInventory = config().utilityShowLowHealthWarning = config().utilityShowDurabilityWarning = true;
        String hud = run("player 10.5 64 -3.5", "yaw 180", "biome minecraft:dark_forest", "fps 144", "ping 42", "velocity 0.1 0 0",
                "effect minecraft:speed 62", "entity Zombie 10.5 64 1.5 18", "look Zombie", "armor 3 minecraft:diamond_helmet",
                "item 9 minecraft:stone", "health 5", "item 0 minecraft:diamond_pickaxe 1550 1561", "frame");
        for (String line : List.of("text \" 10\" 20 6", "text \" -4\" 20 32", "text \"Dark Forest\" 28 50", "text \"N\" 167 14",
                "text \"-\" 167 32", "text \"FPS 144\" 6 76", "text \"Ping 42ms\" 6 89", "text \"Speed 2.00\" 6 89",
                "sprite mob_effect/speed 6 120", "text \"effect.minecraft.speed 01:02\" 26 125", "text \"Zombie 5.0m HP 18.0\" 6 196",
                "item minecraft:diamond_helmet 25 130", "item minecraft:stone 140 130", "text \"LOW HP\" 409 275",
                "text \"LOW DURABILITY\" 6 460"))
            assertTrue(hud.contains(line), line);
        assertTrue(hud.contains("text \"MSK "));

        config().utilityShowCoords = false;
        assertFalse(run("frame").contains("text \"X\""));
        config().utilityHudEnabled = false;
        assertEquals(0, count(run("frame"), "text"));
    }

    @Test
    void widgetScaleFollowsTheBoxAndStaysBetweenHalfAndFour() {
        run("player 10 64 0");
        config().coordsWidgetWidth = 900;
        config().coordsWidgetHeight = 400;
        assertTrue(run("frame").contains("text \" 10\" 62 6 #FFFFFFFF scale 4.00"));
        config().coordsWidgetWidth = 0;
        assertTrue(run("frame").contains("text \" 10\" 13 6 #FFFFFFFF scale 0.50"));
        assertTrue(run("frame").contains("text \"Y\" 6 19"));
    }

    @Test
    void biomeNamesDropTheNamespaceAndCapitaliseEachWord() {
        config().utilityShowBiome = true;
        assertTrue(run("biome minecraft:deep__dark_", "frame").contains("text \"Deep Dark\""));
        assertTrue(run("biome custom:x", "frame").contains("text \"X\" 28 50"));
    }

    @Test
    void customCrosshairIsDrawnAtTheScreenCentreWithItsOutline() {
        config().customCrosshairEnabled = true;
        String frame = run("frame");
        assertEquals(41, count(frame, "fill"));
        assertTrue(frame.contains("fill 427 230 428 231 #FFFFFFFF"));
        assertTrue(frame.contains("fill 417 240 418 241 #FFFFFFFF"));

        config().customCrosshairOutline = true;
        assertTrue(run("frame").contains("fill 426 230 427 231 #FF000000"));
        config().customCrosshairRainbow = true;
        assertFalse(run("frame").contains("fill 427 230 428 231 #FFFFFFFF"));
        run("frame");
        assertTrue(config().customCrosshairPixels[10][10]);
    }

    @Test
    void theMixinCancelsTheVanillaEffectOverlayOnlyWhileTheEffectsWidgetIsOn() throws Exception {
        Method handler = InGameHudStatusEffectMixin.class.getDeclaredMethod("pelratec$hideVanillaEffects", class_332.class, class_9779.class, CallbackInfo.class);
        handler.setAccessible(true);
        InGameHudStatusEffectMixin mixin = new InGameHudStatusEffectMixin();
        for (boolean effectsOn : new boolean[]{false, true}) {
            config().utilityShowEffects = effectsOn;
            CallbackInfo callback = new CallbackInfo("renderStatusEffectOverlay", true);
            handler.invoke(mixin, new class_332(), null, callback);
            assertEquals(effectsOn, callback.isCancelled());
        }
        PelratecConfig config = config();
        PelratecClient.config = null;
        try {
            CallbackInfo callback = new CallbackInfo("renderStatusEffectOverlay", true);
            handler.invoke(mixin, new class_332(), null, callback);
            assertFalse(callback.isCancelled());
        } finally {
            PelratecClient.config = config;
        }
    }
}
