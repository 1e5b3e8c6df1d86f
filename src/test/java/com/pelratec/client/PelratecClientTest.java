package com.pelratec.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelratec.StandInTest;
import com.pelratec.client.config.PelratecConfig;
import com.pelratec.client.screen.HitCustomizeScreen;
import com.pelratec.client.screen.HitDamageColorScreen;
import com.pelratec.client.screen.PelratecConfigScreen;
import com.pelratec.client.screen.PelratecCrosshairScreen;
import com.pelratec.client.screen.PelratecKeySettingsScreen;
import com.pelratec.client.screen.PelratecMainMenuScreen;
import com.pelratec.client.screen.PelratecPositionSettingsScreen;
import com.pelratec.client.screen.PelratecUtilityScreen;

import java.nio.file.Files;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1294;
import net.minecraft.class_437;
import net.minecraft.class_746;
import org.junit.jupiter.api.Test;

class PelratecClientTest extends StandInTest {

    @Test
    void startLoadsDefaultsWhenTheFileIsMissingSavesThemAndRegistersEveryFeature() throws Exception {
        assertTrue(Files.exists(CONFIG_FILE));
        assertEquals(344, config().openMenuKeyCode);
        assertEquals(72, config().toggleHudKeyCode);
        assertEquals(-1, config().fullbrightKeyCode);
        assertTrue(config().customHitboxEnabled && config().utilityHudEnabled && config().chatMentionSoundEnabled);
        assertEquals(1, ClientTickEvents.END_CLIENT_TICK.listeners().size());
        assertEquals(1, ClientReceiveMessageEvents.GAME.listeners().size());
        assertEquals(1, HudRenderCallback.EVENT.listeners().size());
        assertEquals(1, WorldRenderEvents.AFTER_ENTITIES.listeners().size());
        assertEquals(2, WorldRenderEvents.LAST.listeners().size());
    }

    @Test
    void aMalformedFileGivesTheDefaultsAndIsOverwritten() throws Exception {
        Files.writeString(CONFIG_FILE, "{\"highlightRadiusX\": \"wide\"");
        start();
        assertEquals(8, config().highlightRadiusX);
        assertEquals(8, PelratecConfig.load().highlightRadiusX);
    }

    @Test
    void settingsChangedOnAScreenAreThereOnTheNextStart() throws Exception {
        openFromMenu(4);
        run("click 100 100");
        start();
        assertTrue(config().utilityShowBiome);
        assertTrue(run("biome minecraft:desert", "frame").contains("text \"Desert\""));
    }

    @Test
    void highlightedBlocksKeepTheirOrderThroughSaveAndLoad() {
        List<String> ids = List.of("minecraft:stone", "minecraft:air", "minecraft:sand", "minecraft:dirt");
        config().highlightedBlocks.addAll(ids);
        config().save();
        assertEquals(ids, List.copyOf(PelratecConfig.load().highlightedBlocks));
    }

    @Test
    void menuKeyOpensTheMenuWhoseButtonsOpenEachScreenAndClose() {
        run("key 344", "tick", "release 344");
        assertInstanceOf(PelratecMainMenuScreen.class, screen());
        List<Class<?>> screens = List.of(PelratecConfigScreen.class, HitCustomizeScreen.class, HitDamageColorScreen.class,
                PelratecKeySettingsScreen.class, PelratecUtilityScreen.class, PelratecPositionSettingsScreen.class,
                PelratecCrosshairScreen.class);
        for (int slot = 0; slot < screens.size(); slot++) {
            openFromMenu(slot);
            assertInstanceOf(screens.get(slot), screen());
            // The screen fills its background once, first; nothing opaque covers its panel after.
            String frame = run("frame");
            assertFalse(frame.substring(frame.indexOf("fill 0 0 854 480") + 1).matches("(?s).*fill 0 0 854 480 #(FF|AA).*"));
        }
        openFromMenu(8);
        assertNull(screen());
    }

    @Test
    void reloadChunksKeyReloadsTheWorldRenderer() {
        config().reloadChunksKeyCode = 82;
        assertEquals("reload chunks", run("key 82", "tick").strip());
    }

    @Test
    void toggleHitboxKeyTurnsTheCustomHitboxOffAndOnSaved() {
        config().toggleEntityHitboxAlphaKeyCode = 66;
        run("key 66", "tick", "release 66", "tick");
        assertFalse(PelratecConfig.load().customHitboxEnabled);
        run("key 66", "tick");
        assertTrue(PelratecConfig.load().customHitboxEnabled);
    }

    @Test
    void hudKeyTurnsTheWholeHudOffSaved() {
        assertTrue(run("frame").contains("FPS"));
        run("key 72", "tick");
        assertFalse(PelratecConfig.load().utilityHudEnabled);
        assertEquals("", run("frame"));
    }

    @Test
    void fullbrightKeepsNightVisionOnThePlayerAndRemovesItAtOnce() {
        config().fullbrightKeyCode = 70;
        run("key 70", "tick", "release 70", "tick 3");
        assertTrue(PelratecConfig.load().fullbrightEnabled);
        assertEquals(class_1294.field_5925, host.player.method_6026().iterator().next().method_5579());
        run("key 70", "tick");
        assertTrue(host.player.method_6026().isEmpty());
    }

    @Test
    void hotkeysFireOncePerPressOnlyWhenBoundAndNoScreenIsOpen() {
        // -1 is unbound: even a key reported as -1 does nothing.
        assertEquals("", run("key -1", "tick", "release -1"));
        assertTrue(config().customHitboxEnabled);
        assertFalse(config().fullbrightEnabled);

        config().reloadChunksKeyCode = 82;
        assertEquals(1, count(run("key 82", "tick 3", "release 82", "tick"), "reload chunks"));

        class_437 menu = new PelratecMainMenuScreen(null);
        host.client.method_1507(menu);
        run("key 344", "key 72", "key 82", "tick");
        assertSame(menu, screen());
        assertTrue(config().utilityHudEnabled);
        // H still held after Close shuts the menu: it was pressed while the menu was open.
        run("click 680 20", "tick");
        assertNull(screen());
        assertTrue(config().utilityHudEnabled);
    }

    @Test
    void chatMessageNamingThePlayerInAnyCasePlaysPoosh() {
        assertEquals("sound pelratec:poosh volume 1.0 pitch 1.0", run("chat hey PLAYER, over here").strip());
        assertEquals("", run("chat hello everyone"));
        config().chatMentionSoundEnabled = false;
        assertEquals("", run("chat hey Player"));
    }

    @Test
    void anEmptyPlayerNameNeverPlaysTheSound() {
        host.client.field_1724 = new class_746("");
        assertEquals("", run("chat any message at all"));
    }
}
