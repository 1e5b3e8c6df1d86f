/*
 * Each HUD frame this draws a user-editable 21 by 21 pixel crosshair at the centre of the scaled
 * window, when it is enabled in the config and field_1842 of the options is off. The grid comes
 * from the config through getSafePixels, which replaces a missing or misshapen grid with a default
 * plus and saves it. Optional outline cells are the unset cells that touch a set cell. Both the
 * fill and outline colors are either fixed config values or a time-driven hue cycle.
 */
package com.pelratec.client.feature.utility;

import com.pelratec.client.PelratecClient;

import java.awt.Color;

import net.minecraft.class_310;
import net.minecraft.class_332;

public class PelratecCrosshairRenderer {
    public static final int GRID_SIZE = 21;

    public static void render(class_332 context) {
        class_310 mc = class_310.method_1551();
        if (mc == null || mc.field_1690 == null || PelratecClient.config == null)
            return;
        if (!PelratecClient.config.customCrosshairEnabled)
            return;
        if (mc.field_1690.field_1842)
            return;

        // This call may reset and save the config grid as a side effect.
        boolean[][] pixels = getSafePixels();
        int scale = 1;
        int centerX = mc.method_22683().method_4486() / 2;
        int centerY = mc.method_22683().method_4502() / 2;
        // Halving uses integer division, so 21 / 2 is 10. With a scaled width of 427 the centre is
        // 213, the grid spans columns 203 to 223, and cell 10 lands exactly on the centre.
        int startX = centerX - (GRID_SIZE * scale) / 2;
        int startY = centerY - (GRID_SIZE * scale) / 2;
        int baseColor = PelratecClient.config.customCrosshairRainbow ? rainbowColor(0)
                : PelratecClient.config.customCrosshairColor;
        // The 120 ms offset keeps the outline slightly ahead of the fill in the hue cycle.
        int outlineColor = PelratecClient.config.customCrosshairOutlineRainbow ? rainbowColor(120)
                : PelratecClient.config.customCrosshairOutlineColor;
        if (PelratecClient.config.customCrosshairOutline) {
            renderShapeOutline(context, pixels, startX, startY, scale, outlineColor);
        }
        for (int y = 0; y < GRID_SIZE; y++) {
            for (int x = 0; x < GRID_SIZE; x++) {
                if (!pixels[y][x])
                    continue;
                int px = startX + x * scale;
                int py = startY + y * scale;
                context.method_25294(px, py, px + scale, py + scale, baseColor);
            }
        }
    }

    private static void renderShapeOutline(class_332 context, boolean[][] pixels, int startX, int startY, int scale,
            int outlineColor) {
        for (int y = 0; y < GRID_SIZE; y++) {
            for (int x = 0; x < GRID_SIZE; x++) {
                if (pixels[y][x])
                    continue;
                // Only unset cells bordering a set cell, diagonals included, are painted. The
                // outline therefore never covers the fill and forms a one-pixel ring around it.
                if (!hasEnabledNeighbor(pixels, x, y))
                    continue;
                int px = startX + x * scale;
                int py = startY + y * scale;
                context.method_25294(px, py, px + scale, py + scale, outlineColor);
            }
        }
    }

    private static boolean hasEnabledNeighbor(boolean[][] pixels, int x, int y) {
        for (int oy = -1; oy <= 1; oy++) {
            for (int ox = -1; ox <= 1; ox++) {
                if (ox == 0 && oy == 0)
                    continue;
                int nx = x + ox;
                int ny = y + oy;
                // Neighbours that fall off the grid are ignored, so the outline stops at the grid
                // edge instead of indexing out of bounds.
                if (nx < 0 || ny < 0 || nx >= GRID_SIZE || ny >= GRID_SIZE)
                    continue;
                if (pixels[ny][nx])
                    return true;
            }
        }
        return false;
    }

    public static boolean[][] getSafePixels() {
        // The whole grid is replaced when the outer array, or any single row, is null or not 21
        // long; for example, one row of 20 cells resets every row. The default is saved, so the
        // repair happens only once.
        if (PelratecClient.config.customCrosshairPixels == null
                || PelratecClient.config.customCrosshairPixels.length != GRID_SIZE) {
            PelratecClient.config.customCrosshairPixels = createDefaultPixels();
            PelratecClient.config.save();
            return PelratecClient.config.customCrosshairPixels;
        }
        for (int y = 0; y < GRID_SIZE; y++) {
            if (PelratecClient.config.customCrosshairPixels[y] == null
                    || PelratecClient.config.customCrosshairPixels[y].length != GRID_SIZE) {
                PelratecClient.config.customCrosshairPixels = createDefaultPixels();
                PelratecClient.config.save();
                return PelratecClient.config.customCrosshairPixels;
            }
        }
        return PelratecClient.config.customCrosshairPixels;
    }

    public static boolean[][] createDefaultPixels() {
        boolean[][] pixels = new boolean[GRID_SIZE][GRID_SIZE];
        // center is 10, so row 10 and column 10 are filled, forming a plus of 41 cells that spans
        // the full grid.
        int center = GRID_SIZE / 2;
        for (int i = 0; i < GRID_SIZE; i++) {
            pixels[center][i] = true;
            pixels[i][center] = true;
        }
        return pixels;
    }

    public static int rainbowColor(int speedOffset) {
        long time = System.currentTimeMillis();
        // The hue wraps every 3000 ms. For example, a time ending in 1500 ms gives hue 0.5, and
        // the 120 ms outline offset shifts the hue by 0.04.
        float hue = ((time + speedOffset) % 3000) / 3000.0f;
        int rgb = Color.HSBtoRGB(hue, 0.85f, 1.0f);
        // The alpha byte from HSBtoRGB is replaced by 0xFF, so the colour is always opaque.
        return 0xFF000000 | (rgb & 0x00FFFFFF);
    }
}
