/*
 * Drives the highlight settings screen with scripted input strings passed to run. It then checks
 * the config read back with PelratecConfig.load and the draw calls a printed frame contains. It
 * covers the toggle, the radius sliders and their clamp, colours, the two exits to the main menu,
 * and the block add and remove overlays with search, scrolling, dragging and the 120-entry limit.
 * Each run call carries on from the screen the previous one left.
 */
package com.pelratec.client.screen;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelratec.StandInTest;
import com.pelratec.client.config.PelratecConfig;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class PelratecConfigScreenTest extends StandInTest {

    @Test
    void thePanelTogglesTheHighlightSetsRadiiAndColoursAndSavesThem() {
        openFromMenu(0);
        // The press at x 241 on the row at y 110 sets the X radius to its maximum, 128, and the
        // drag along the row at y 140 ends at a Y radius of 65.
        run("click 40 65", "click 241 110", "mouseup 241 110", "click 39 140", "drag 140 140", "mouseup 140 140", "click 40 260");
        PelratecConfig saved = PelratecConfig.load();
        assertTrue(saved.highlightEnabled);
        assertEquals(128, saved.highlightRadiusX);
        assertEquals(65, saved.highlightRadiusY);
        assertArrayEquals(new float[]{1.0F, 0.0F, 0.0F, 1.0F}, saved.highlightColor());

        run("click 270 260");
        assertArrayEquals(new float[]{0.0F, 0.9F, 1.0F, 1.0F}, PelratecConfig.load().highlightColor());
        run("click 40 340");
        assertInstanceOf(PelratecMainMenuScreen.class, screen());
        openFromMenu(0);
        run("click 150 340");
        assertInstanceOf(PelratecMainMenuScreen.class, screen());
    }

    @Test
    void theOverlaysAddSearchedBlocksScrollMoveCloseAndRemoveThem() {
        openFromMenu(0);
        run("click 230 210", "click 600 95", "type DIAMOND", "click 600 115");
        // List.copyOf makes highlightedBlocks a List so that List.equals can compare it whatever
        // collection it is; DIAMOND typed in capitals still found the lowercase id.
        assertEquals(List.of("minecraft:diamond_ore"), List.copyOf(PelratecConfig.load().highlightedBlocks));

        // Escape first only leaves the search box; Backspace empties it again.
        run("key 256");
        assertInstanceOf(PelratecConfigScreen.class, screen());
        // Seven Backspaces remove the seven letters of DIAMOND.
        run("click 600 95", "key 259", "key 259", "key 259", "key 259", "key 259", "key 259", "key 259");
        assertTrue(run("scroll 0 0 -1", "frame").contains("text \"    minecraft:coal_ore\" 575 115"));

        // Grabbing the overlay at 600 60 and letting go at 500 100 moves it by -100 across and +40
        // down.
        run("click 600 60", "drag 500 100", "mouseup 500 100");
        assertTrue(run("frame").contains("text \"Select block to add\" 472 103"));
        // A click on the overlay's empty space over the radius sliders stops at the overlay.
        run("click 500 100", "drag 56 80", "mouseup 56 80", "click 100 104", "mouseup 100 104");
        assertEquals(8, config().highlightRadiusX);
        run("click 280 85");
        assertFalse(run("frame").contains("Select block to add"));

        run("click 310 210", "click 100 115");
        assertTrue(PelratecConfig.load().highlightedBlocks.isEmpty());
        assertFalse(run("frame").contains("Select block to remove"));
    }

    @Test
    void radiusSlidersClampToOneAnd128() {
        // Set before opening, 500 is shown as 128, so an out-of-range saved value is clamped.
        config().highlightRadiusZ = 500;
        openFromMenu(0);
        assertTrue(run("frame").contains("text \"Z: 128\""));
        run("click 39 110", "drag -300 110");
        assertEquals(1, config().highlightRadiusX);
        run("drag 900 110", "mouseup 900 110");
        assertEquals(128, config().highlightRadiusX);
    }

    @Test
    void theBlockSearchMatchesAnyPartInAnyCaseAndListsAtMost120() throws Exception {
        for (int i = 0; i < 130; i++) {
            class_2960 id = class_2960.method_60655("test", "block_" + i);
            // Skips ids already registered, so a second run in the same JVM adds none again.
            if (!class_7923.field_41175.method_10250(id))
                class_2378.method_10230(class_7923.field_41175, id, new class_2248());
        }
        Field cache = PelratecConfigScreen.class.getDeclaredField("cachedBlockIds");
        cache.setAccessible(true);
        // Clearing the static cache before opening lets the screen's list include the 130 new
        // blocks; the finally block clears it again so later tests don't keep them.
        cache.set(null, null);
        try {
            openFromMenu(0);
            // With more than 130 blocks registered, the list stops at 120 entries and shows 8 of
            // them.
            assertTrue(run("click 230 210", "frame").contains("Showing 8 of 120"));
            String found = run("click 600 95", "type Or", "frame");
            assertTrue(found.contains("Showing 3 of 3"));
            assertTrue(found.contains("minecraft:iron_ore"));
        } finally {
            cache.set(null, null);
        }
    }
}
