package com.pelratec.client.feature.hitcolor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelratec.StandInTest;
import com.pelratec.client.config.PelratecConfig;
import com.pelratec.client.screen.PelratecMainMenuScreen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_4588;
import org.junit.jupiter.api.Test;

class HitColourTest extends StandInTest {
    private static final String ZOMBIE_BOX = "box 2.700 62.380 1.700 to 3.300 64.180 2.300";

    @Test
    void customHitboxScreenSetsTheOutlineDrawnAroundEveryEntityButThePlayer() {
        run("entity Zombie 3 64 2 20", "entity Cow -2 64 0 10");
        openFromMenu(1);
        run("click 265 240");
        assertEquals(2, count(run("frame"), "rgba 0.90 0.10 1.00 1.00"));
        assertTrue(run("frame").contains(ZOMBIE_BOX));

        run("click 40 65");
        assertFalse(PelratecConfig.load().customHitboxEnabled);
        assertEquals(0, count(run("frame"), "box "));

        // Red slider at its right end, then Reset: cyan and on again.
        run("click 261 110", "mouseup 261 110");
        assertEquals(1.0F, PelratecConfig.load().customHitboxRed);
        run("click 40 280");
        assertTrue(config().customHitboxEnabled);
        assertEquals(2, count(run("frame"), "rgba 0.00 0.90 1.00 1.00"));
        run("click 150 280");
        assertInstanceOf(PelratecMainMenuScreen.class, screen());
    }

    @Test
    void hitColourScreenSetsTheColourAHurtEntityIsDrawnInWhileItIsHurt() {
        openFromMenu(2);
        run("click 40 65", "click 120 245", "click 40 300");
        assertTrue(PelratecConfig.load().damageColorEnabled);
        run("entity Zombie 3 64 2 20", "hurt Zombie", "tick");
        assertEquals("vertex entity 3.00 62.38 2.00 rgba 255 0 0 114", run("frame").lines().filter(l -> l.startsWith("vertex")).findFirst().orElse(""));
        // Hurt time 10 runs out on the tenth tick.
        assertEquals(1, count(run("tick 8", "frame"), "vertex"));
        assertEquals(0, count(run("tick", "frame"), "vertex"));

        run("hurt Zombie", "tick");
        config().damageColorEnabled = false;
        assertEquals(0, count(run("frame"), "vertex"));
    }

    @Test
    void theTrackerIsEmptyWithNoWorld() {
        config().damageColorEnabled = true;
        run("entity Zombie 3 64 2 20", "hurt Zombie", "tick");
        host.client.field_1687 = null;
        run("tick");
        host.client.field_1687 = host.world;
        assertEquals(0, count(run("frame"), "vertex"));
    }

    @Test
    void theVertexConsumerHandsOnEveryCallWithTheSharedColourInPlaceOfItsOwn() {
        List<String> calls = new ArrayList<>();
        class_4588 recorder = new class_4588() {
            public class_4588 method_22912(float x, float y, float z) { calls.add("vertex " + x + " " + y + " " + z); return this; }
            public class_4588 method_1336(int r, int g, int b, int a) { calls.add("color " + r + " " + g + " " + b + " " + a); return this; }
            public class_4588 method_22913(float u, float v) { calls.add("texture " + u + " " + v); return this; }
            public class_4588 method_60796(int u, int v) { calls.add("overlay " + u + " " + v); return this; }
            public class_4588 method_22921(int u, int v) { calls.add("light " + u + " " + v); return this; }
            public class_4588 method_22914(float x, float y, float z) { calls.add("normal " + x + " " + y + " " + z); return this; }
        };
        float[] color = {0.0F, 0.0F, 0.0F, 0.0F};
        class_4588 consumer = new PelratecVertexConsumerProvider(layer -> recorder, color).getBuffer(null);
        color[0] = 1.0F;
        color[2] = 0.5F;
        color[3] = 0.2F;
        assertEquals(consumer, consumer.method_22912(1, 2, 3).method_1336(9, 9, 9, 9).method_22913(0.5F, 0.25F)
                .method_60796(4, 5).method_22921(6, 7).method_22914(0, 1, 0));
        assertEquals(List.of("vertex 1.0 2.0 3.0", "color 255 0 127 51", "texture 0.5 0.25", "overlay 4 5", "light 6 7", "normal 0.0 1.0 0.0"), calls);
    }
}
