/*
 * Each frame, at the end of world rendering, this outlines every block near the player whose
 * registry id is listed in highlightedBlocks. The search area is a box with configurable radii
 * around the player. The id strings are resolved to block objects once and cached until the config
 * collection changes, so each frame's work is a coordinate scan plus set lookups. Matching boxes
 * are shifted into camera space, inflated slightly and written to one line buffer, which is drawn
 * after the scan.
 */
package com.pelratec.client.feature.hitcolor;

import com.pelratec.client.PelratecClient;
import com.pelratec.client.config.PelratecConfig;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_761;
import net.minecraft.class_7923;

public class PelratecBlockHighlightRenderer {
    
    // Cache to avoid re-resolving block ids every frame
    private static Set<String> cachedBlockIds = new HashSet<>();
    /**
     * This pair works as a key and its resolved value. getTargetBlocks reassigns both together,
     * and neither changes after being returned.
     */
    private static Set<class_2248> cachedTargetBlocks = new HashSet<>();

    public static void register() {
        WorldRenderEvents.LAST.register(context -> {
            PelratecConfig config = PelratecClient.config;
            if (config == null || !config.highlightEnabled)
                return;

            class_310 mc = class_310.method_1551();
            if (mc.field_1724 == null || mc.field_1687 == null)
                return;

            Set<class_2248> targetBlocks = getTargetBlocks(config);
            if (targetBlocks.isEmpty())
                return;

            // Radii below 1 are raised to 1, so the smallest scan is 3 by 3 by 3 blocks. Each axis
            // covers 2r+1 cells; for example, radii 8, 4, 8 give 17*9*17 = 2601 block lookups per
            // frame.
            int radiusX = Math.max(1, config.highlightRadiusX);
            int radiusY = Math.max(1, config.highlightRadiusY);
            int radiusZ = Math.max(1, config.highlightRadiusZ);

            class_4587 matrixStack = context.matrixStack();
            class_243 cameraPos = context.camera().method_19326();
            class_1937 world = mc.field_1687;
            class_2338 playerPos = mc.field_1724.method_24515();

            // Prepare VertexConsumerProvider for lines
            class_4597.class_4598 vertexConsumers = mc.method_22940().method_23001();
            class_4588 buffer = vertexConsumers.getBuffer(class_1921.method_23594());

            float[] color = config.highlightColor();

            // One mutable position is reused for every cell, which avoids an allocation per
            // lookup.
            class_2338.class_2339 mutablePos = new class_2338.class_2339();

            // World height bounds
            int minY = world.method_31607();
            // The top valid layer is the bottom plus the height minus one; for example, a bottom
            // of -64 and a height of 384 give 319.
            int maxY = world.method_31607() + world.method_31605() - 1;

            // Every path after this push reaches the matching pop at the end, because the loops
            // only use continue.
            matrixStack.method_22903();

            for (int x = -radiusX; x <= radiusX; x++) {
                for (int y = -radiusY; y <= radiusY; y++) {
                    int ty = playerPos.method_10264() + y;
                    if (ty < minY || ty > maxY) continue; // Skip heights outside the world

                    for (int z = -radiusZ; z <= radiusZ; z++) {
                        mutablePos.method_10103(
                                playerPos.method_10263() + x,
                                ty,
                                playerPos.method_10260() + z);

                        class_2248 block = world.method_8320(mutablePos).method_26204();

                        if (targetBlocks.contains(block)) {
                            class_238 box = new class_238(mutablePos);
                            // Map to camera space
                            class_238 renderBox = new class_238(
                                    box.field_1323 - cameraPos.field_1352, box.field_1322 - cameraPos.field_1351,
                                    box.field_1321 - cameraPos.field_1350,
                                    box.field_1320 - cameraPos.field_1352, box.field_1325 - cameraPos.field_1351,
                                    box.field_1324 - cameraPos.field_1350);

                            // Inflate the box slightly
                            double d = 0.002;
                            // The 0.002 margin puts the lines just outside the block faces so they
                            // do not sit flush with the surface. The color array holds red, green,
                            // blue and alpha in that order.
                            class_761.method_22980(matrixStack, buffer,
                                    renderBox.field_1323 - d, renderBox.field_1322 - d, renderBox.field_1321 - d,
                                    renderBox.field_1320 + d, renderBox.field_1325 + d, renderBox.field_1324 + d,
                                    color[0], color[1], color[2], color[3]);
                        }
                    }
                }
            }

            // This runs once after the whole scan, so every box queued into the buffer this frame
            // is drawn together.
            vertexConsumers.method_22993();
            matrixStack.method_22909();
        });
    }

    /**
     * The cached set is returned while cachedBlockIds equals highlightedBlocks; otherwise both
     * caches are rebuilt. The ids are copied, so later edits to the config collection still count
     * as a change. An id that throws while parsing is skipped, as is an id the block registry
     * lacks, and duplicate strings collapse in the set. If nothing resolves, the result is empty
     * and the render returns early.
     */
    private static Set<class_2248> getTargetBlocks(PelratecConfig config) {
        if (cachedBlockIds.equals(config.highlightedBlocks)) {
            return cachedTargetBlocks;
        }
        
        cachedBlockIds = new HashSet<>(config.highlightedBlocks);
        cachedTargetBlocks = new HashSet<>();
        
        for (String idStr : cachedBlockIds) {
            try {
                class_2960 id = class_2960.method_60654(idStr);
                if (class_7923.field_41175.method_10250(id)) {
                    cachedTargetBlocks.add(class_7923.field_41175.method_10223(id));
                }
            } catch (Exception e) {
                // Ignore invalid IDs
            }
        }
        return cachedTargetBlocks;
    }
}
