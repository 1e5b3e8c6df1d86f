/*
 * Drives the keybind, utility, position and crosshair screens, each opened by its main-menu index,
 * with scripted clicks, keys and typing passed to run. It checks the saved config, the live
 * config() values and the lines of a printed frame. The keybind screen binds the next key to the
 * row last clicked; the utility screen flips fifteen flags and links to the position screen. The
 * position screen moves and resizes widget boxes inside the 854 by 480 window, and the crosshair
 * screen edits flags, hex colours and a pixel grid. A last test checks how
 * PelratecCrosshairRenderer.getSafePixels handles a grid of the wrong size.
 */
package com.pelratec.client.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelratec.StandInTest;
import com.pelratec.client.config.PelratecConfig;
import com.pelratec.client.feature.utility.PelratecCrosshairRenderer;

import java.util.List;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

class SettingsScreensTest extends StandInTest {

    @Test
    void keybindsScreenRebindsEachActionAndEscapeCancels() {
        openFromMenu(3);
        // Rows sit 30 pixels apart from y 50; each click picks a row, and the next key press, GLFW
        // codes 77 to 80 (M to P), becomes its binding.
        run("click 30 50", "key 77", "click 30 80", "key 78", "click 30 110", "key 79", "click 30 140", "key 80");
        PelratecConfig saved = PelratecConfig.load();
        assertEquals(List.of(77, 78, 79, 80), List.of(saved.openMenuKeyCode, saved.reloadChunksKeyCode,
                saved.toggleEntityHitboxAlphaKeyCode, saved.fullbrightKeyCode));
        assertTrue(run("frame").contains("text \"Open menu: M\""));

        // Escape while a row waits for a key keeps the old binding, and a second Escape leaves the
        // screen open.
        run("click 30 50", "key 256");
        assertEquals(77, PelratecConfig.load().openMenuKeyCode);
        assertInstanceOf(PelratecKeySettingsScreen.class, screen());
        run("key 256");
        assertInstanceOf(PelratecKeySettingsScreen.class, screen());
    }

    @Test
    void utilityScreenFlipsEachOfItsFifteenTogglesSavedAndOpensPositionSettings() {
        List<Function<PelratecConfig, Boolean>> flags = List.of(c -> c.utilityHudEnabled, c -> c.utilityShowCoords,
                c -> c.utilityShowBiome, c -> c.utilityShowDirection, c -> c.utilityShowEffects, c -> c.utilityShowTargetDistance,
                c -> c.utilityShowFps, c -> c.utilityShowPing, c -> c.utilityShowMskTime, c -> c.utilityShowSpeed,
                c -> c.utilityShowArmor, c -> c.utilityShowInventory, c -> c.utilityShowLowHealthWarning,
                c -> c.utilityShowDurabilityWarning, c -> c.chatMentionSoundEnabled);
        PelratecConfig before = PelratecConfig.load();
        openFromMenu(4);
        // Rows are 23 pixels apart from y 50, so the fifteenth row is clicked at y 372.
        for (int row = 0; row < flags.size(); row++)
            run("click 100 " + (50 + 23 * row));
        PelratecConfig after = PelratecConfig.load();
        for (Function<PelratecConfig, Boolean> flag : flags)
            assertEquals(!flag.apply(before), flag.apply(after));
        assertTrue(run("frame").contains("text \"Biome: ON\""));

        // The button at 50 410 opens position settings, whose button at 50 460 comes back here;
        // the one at 200 410 goes to the main menu.
        run("click 50 410");
        assertInstanceOf(PelratecPositionSettingsScreen.class, screen());
        run("click 50 460");
        assertInstanceOf(PelratecUtilityScreen.class, screen());
        run("click 200 410");
        assertInstanceOf(PelratecMainMenuScreen.class, screen());
    }

    @Test
    void positionScreenMovesAWidgetByItsBoxResizesItByItsCornerAndResets() {
        openFromMenu(5);
        // The coords widget starts at 6, 6, so dragging its box by +100, +100 puts it at 106, 106.
        run("click 20 10", "drag 120 110", "mouseup 120 110");
        assertEquals(List.of(106, 106), List.of(PelratecConfig.load().coordsWidgetX, PelratecConfig.load().coordsWidgetY));
        run("click 198 146", "drag 300 200", "mouseup 300 200");
        PelratecConfig saved = PelratecConfig.load();
        assertEquals(List.of(106, 106, 194, 94), List.of(saved.coordsWidgetX, saved.coordsWidgetY, saved.coordsWidgetWidth, saved.coordsWidgetHeight));
        // The outline is drawn 3 pixels outside the widget on each side: 106 - 3 = 103 and 194 + 6
        // = 200.
        assertTrue(run("frame").contains("border 103 103 200x100"));

        run("click 120 460");
        saved = PelratecConfig.load();
        assertEquals(List.of(6, 6, 90, 38), List.of(saved.coordsWidgetX, saved.coordsWidgetY, saved.coordsWidgetWidth, saved.coordsWidgetHeight));
        run("click 50 460");
        assertInstanceOf(PelratecMainMenuScreen.class, screen());
    }

    @Test
    void positionScreenTakesTheCornerBeforeTheBodyAndKeepsWidgetsOnScreen() {
        openFromMenu(5);
        // The Biome widget is off, so its box takes no click.
        run("click 60 55", "drag 160 155", "mouseup 160 155");
        assertEquals(List.of(28, 50), List.of(config().biomeWidgetX, config().biomeWidgetY));
        // (93, 41) is inside both the body and the corner zone: the corner wins.
        run("click 93 41", "drag 0 0", "mouseup 0 0");
        // Dragging the corner to the origin shrinks the widget to its 12 by 12 minimum without
        // moving it.
        assertEquals(List.of(6, 6, 12, 12), List.of(config().coordsWidgetX, config().coordsWidgetY, config().coordsWidgetWidth, config().coordsWidgetHeight));
        // 8, 8 is inside the now 12-pixel box; dragging far past either edge keeps the whole box
        // within the 854 by 480 window.
        run("click 8 8", "drag -500 -500");
        assertEquals(List.of(0, 0), List.of(config().coordsWidgetX, config().coordsWidgetY));
        run("drag 5000 5000", "mouseup 5000 5000");
        assertEquals(List.of(854 - 12, 480 - 12), List.of(config().coordsWidgetX, config().coordsWidgetY));
        // 850, 478 lies in the corner zone of the box at 842, 468; its size stops at the window's
        // full 854 by 480.
        run("click 850 478", "drag 5000 5000");
        assertEquals(List.of(854, 480), List.of(config().coordsWidgetWidth, config().coordsWidgetHeight));
    }

    @Test
    void crosshairScreenEditsTheDesignAndItsColours() {
        openFromMenu(6);
        run("click 30 40", "click 30 64", "click 150 95", "click 150 130");
        PelratecConfig saved = PelratecConfig.load();
        assertTrue(saved.customCrosshairEnabled && saved.customCrosshairOutline && saved.customCrosshairRainbow && saved.customCrosshairOutlineRainbow);
        assertEquals(1, count(run("frame"), "text \"Enabled: ON\""));

        // Seven Backspaces clear a seven-character #RRGGBB value, and #FF8800 is saved with full
        // alpha as 0xFFFF8800.
        run("click 30 95", "key 259", "key 259", "key 259", "key 259", "key 259", "key 259", "key 259", "type #FF8800");
        assertEquals(0xFFFF8800, PelratecConfig.load().customCrosshairColor);

        run("click 325 35");
        assertTrue(PelratecConfig.load().customCrosshairPixels[0][0]);
        // The button at 30 160 clears every cell, and the one at 30 185 sets a pattern that
        // includes cell [10][3].
        run("click 30 160");
        for (boolean[] row : PelratecConfig.load().customCrosshairPixels)
            for (boolean cell : row)
                assertFalse(cell);
        run("click 30 185");
        assertTrue(PelratecConfig.load().customCrosshairPixels[10][3]);
        run("click 30 220");
        assertInstanceOf(PelratecMainMenuScreen.class, screen());
    }

    @Test
    void hexColoursAreSixHexDigitsWithOrWithoutHash() {
        openFromMenu(6);
        String clear = "click 30 129|key 259|key 259|key 259|key 259|key 259|key 259|key 259";
        // The commands are joined with | and split on the regex \\|, escaped because a bare |
        // means alternation.
        run((clear + "|type 00ff00").split("\\|"));
        assertEquals(0xFF00FF00, config().customCrosshairOutlineColor);
        // A rejected entry keeps the last accepted colour, so 0xFF00FF00 survives five digits and
        // non-hex digits, while lowercase hex is accepted.
        run((clear + "|type #12345").split("\\|"));
        assertEquals(0xFF00FF00, config().customCrosshairOutlineColor);
        run((clear + "|type #GG0000").split("\\|"));
        assertEquals(0xFF00FF00, config().customCrosshairOutlineColor);
        run((clear + "|type #0000aa").split("\\|"));
        assertEquals(0xFF0000AA, config().customCrosshairOutlineColor);
    }

    @Test
    void aWronglySizedGridIsReplacedWithTheDefaultCrossAndSaved() {
        config().customCrosshairPixels = new boolean[21][20];
        // A 21 by 20 grid is replaced by the default cross, which has cell [10][0] set, and the
        // replacement is saved.
        assertTrue(PelratecCrosshairRenderer.getSafePixels()[10][0]);
        assertEquals(21, PelratecConfig.load().customCrosshairPixels[20].length);
        config().customCrosshairPixels = new boolean[3][21];
        assertEquals(21, PelratecCrosshairRenderer.getSafePixels().length);
    }
}
