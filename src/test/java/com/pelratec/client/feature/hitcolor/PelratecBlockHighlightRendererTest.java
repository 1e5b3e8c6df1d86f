package com.pelratec.client.feature.hitcolor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pelratec.StandInTest;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PelratecBlockHighlightRendererTest extends StandInTest {

    @BeforeEach
    void highlightDiamondOre() {
        config().highlightEnabled = true;
        config().highlightedBlocks.add("minecraft:diamond_ore");
    }

    @Test
    void eachConfiguredBlockWithinTheRadiiIsOutlinedInTheHighlightColourEveryFrame() {
        run("player 0 64 0", "block 2 64 1 minecraft:diamond_ore", "block 9 64 0 minecraft:diamond_ore",
                "block 0 69 0 minecraft:diamond_ore", "block 0 64 3 minecraft:stone");
        String box = "box 1.998 -1.622 0.998 to 3.002 -0.618 2.002 rgba 0.00 0.90 1.00 1.00";
        assertEquals(box, run("frame").lines().filter(line -> line.startsWith("box")).reduce("", String::concat));
        assertEquals(1, count(run("frame"), box));
        config().highlightEnabled = false;
        assertEquals(0, count(run("frame"), "box"));
    }

    @Test
    void radiiBelowOneScanOneBlockEachWayAndHeightsOutsideTheWorldAreSkipped() {
        config().highlightRadiusX = 0;
        config().highlightRadiusY = -3;
        config().highlightRadiusZ = 0;
        assertEquals(1, count(run("player 0 64 0", "block 1 65 -1 minecraft:diamond_ore", "frame"), "box"));

        config().highlightRadiusY = 4;
        run("player 0 318 0", "block 0 319 0 minecraft:diamond_ore", "block 0 320 0 minecraft:diamond_ore");
        assertEquals(1, count(run("frame"), "box -0.002 -0.622 -0.002"));
        assertEquals(1, count(run("frame"), "box"));
    }

    @Test
    void idsThatAreInvalidOrNotInTheRegistryAreIgnored() {
        config().highlightedBlocks.add("Not An Id!");
        config().highlightedBlocks.add("minecraft:no_such_block");
        assertEquals(1, count(run("player 0 64 0", "block 1 64 1 minecraft:diamond_ore", "frame"), "box"));
    }
}
