/*
 * Lets the user edit a 21 by 21 on/off pixel design and its colors, writing every change straight
 * into PelratecClient.config and saving it at once. The init method builds toggle buttons and two
 * hex text fields whose callbacks update the config, the mouse-click handler hit-tests the grid
 * and flips one cell, and render draws an opaque backdrop, the widgets, then the color swatches,
 * the editable grid and a one-pixel-per-cell preview. The grid array is fetched from
 * PelratecCrosshairRenderer.getSafePixels on every use, so clicks, Clear and drawing all work on
 * whatever array it returns, while Default swaps a new array into the config.
 */
package com.pelratec.client.screen;

import com.pelratec.client.PelratecClient;
import com.pelratec.client.feature.utility.PelratecCrosshairRenderer;
import com.pelratec.client.gui.PelratecTexturedButtonWidget;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_437;

/**
 * Editor for the 21x21 custom crosshair design, with color settings and a live preview.
 */
public class PelratecCrosshairScreen extends class_437 {

    /**
     * Screen that Back returns to.
     */
    private final class_437 parent;
    /**
     * Cells per side of the design, used for both the editor grid and the preview loops.
     */
    private static final int GRID_SIZE = 21;
    /**
     * Screen pixels per editor cell, so the editor grid spans 21 * 10 = 210 pixels each way.
     */
    private static final int CELL_SIZE = 10;

    private class_342 crosshairColorField;
    private class_342 outlineColorField;

    public PelratecCrosshairScreen(class_437 parent) {
        super(class_2561.method_43470("Custom Crosshair"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        PelratecCrosshairRenderer.getSafePixels();
        // Anchor of the left-hand control column; renderColorPreviews repeats the same 20/30
        // offsets for its labels and swatches, so moving one means moving the other.
        int x = 20;
        int y = 30;

        // Each toggle saves at once and clears and rebuilds the widgets, so the button label shows
        // the new ON/OFF state and no stale widget is left under the new ones.
        method_37063(new PelratecTexturedButtonWidget(x, y, 170, 20, class_2561.method_43470("Enabled: " + onOff(PelratecClient.config.customCrosshairEnabled)), b -> {
            PelratecClient.config.customCrosshairEnabled = !PelratecClient.config.customCrosshairEnabled;
            PelratecClient.config.save();
            method_41843();
        }));

        method_37063(new PelratecTexturedButtonWidget(x, y + 24, 170, 20, class_2561.method_43470("Outline: " + onOff(PelratecClient.config.customCrosshairOutline)), b -> {
            PelratecClient.config.customCrosshairOutline = !PelratecClient.config.customCrosshairOutline;
            PelratecClient.config.save();
            method_41843();
        }));

        // The field is 95 wide, leaving room for the 18-pixel swatch drawn at x + 100 and the
        // Rainbow button at x + 125.
        crosshairColorField = new class_342(field_22793, x, y + 58, 95, 20, class_2561.method_43470("Crosshair HEX"));
        // Seven characters fit exactly "#RRGGBB".
        crosshairColorField.method_1880(7);
        crosshairColorField.method_1852(toHex(PelratecClient.config.customCrosshairColor));
        // Runs on every edit, but only complete six-digit values parse, so partial typing such as
        // "#FF8" leaves the stored color untouched and unsaved.
        crosshairColorField.method_1863(value -> {
            Integer parsed = parseHexColor(value);
            if (parsed != null) {
                PelratecClient.config.customCrosshairColor = parsed;
                PelratecClient.config.save();
            }
        });
        method_37063(crosshairColorField);

        method_37063(new PelratecTexturedButtonWidget(x + 125, y + 58, 90, 20, class_2561.method_43470("Rainbow: " + onOff(PelratecClient.config.customCrosshairRainbow)), b -> {
            PelratecClient.config.customCrosshairRainbow = !PelratecClient.config.customCrosshairRainbow;
            PelratecClient.config.save();
            method_41843();
        }));

        outlineColorField = new class_342(field_22793, x, y + 92, 95, 20, class_2561.method_43470("Outline HEX"));
        outlineColorField.method_1880(7);
        outlineColorField.method_1852(toHex(PelratecClient.config.customCrosshairOutlineColor));
        outlineColorField.method_1863(value -> {
            Integer parsed = parseHexColor(value);
            if (parsed != null) {
                PelratecClient.config.customCrosshairOutlineColor = parsed;
                PelratecClient.config.save();
            }
        });
        method_37063(outlineColorField);

        method_37063(new PelratecTexturedButtonWidget(x + 125, y + 92, 90, 20, class_2561.method_43470("Rainbow: " + onOff(PelratecClient.config.customCrosshairOutlineRainbow)), b -> {
            PelratecClient.config.customCrosshairOutlineRainbow = !PelratecClient.config.customCrosshairOutlineRainbow;
            PelratecClient.config.save();
            method_41843();
        }));

        // Clear zeroes the array in place and saves; no rebuild is needed because no label depends
        // on the grid.
        method_37063(new PelratecTexturedButtonWidget(x, y + 126, 170, 20, class_2561.method_43470("Clear"), b -> {
            clearGrid();
            PelratecClient.config.save();
        }));

        method_37063(new PelratecTexturedButtonWidget(x, y + 150, 170, 20, class_2561.method_43470("Default"), b -> {
            // Default replaces the config's array with a freshly built one instead of editing the
            // current one.
            PelratecClient.config.customCrosshairPixels = PelratecCrosshairRenderer.createDefaultPixels();
            PelratecClient.config.save();
        }));

        // Saves once more before handing control back to the parent screen.
        method_37063(new PelratecTexturedButtonWidget(x, y + 180, 90, 20, class_2561.method_43470("Back"), b -> {
            PelratecClient.config.save();
            class_310.method_1551().method_1507(parent);
        }));
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        boolean[][] pixels = PelratecCrosshairRenderer.getSafePixels();
        int gridX = getGridX();
        int gridY = getGridY();
        // Only button 0 toggles cells; every other button falls through to the default handling.
        if (button == 0) {
            for (int y = 0; y < GRID_SIZE; y++) {
                for (int x = 0; x < GRID_SIZE; x++) {
                    int px = gridX + x * CELL_SIZE;
                    int py = gridY + y * CELL_SIZE;
                    // Both bounds are inclusive, so a point on a shared edge lies in two cells and
                    // the row-major scan takes the first: mouseX exactly gridX + 10 on row 0
                    // toggles column 0, not column 1. Each toggle is saved immediately.
                    if (mouseX >= px && mouseX <= px + CELL_SIZE && mouseY >= py && mouseY <= py + CELL_SIZE) {
                        pixels[y][x] = !pixels[y][x];
                        PelratecClient.config.save();
                        return true;
                    }
                }
            }
        }
        // Clicks outside the grid reach the default handler, which is how the buttons and text
        // fields receive them.
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // Fully transparent; render fills the background itself before the title.
        context.method_25294(0, 0, field_22789, field_22790, 0x00000000);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The opaque fill replaces the transparent background, and the swatches, grid and preview
        // are drawn after super so they sit on top of the widgets.
        context.method_25294(0, 0, field_22789, field_22790, 0xFF101218);
        context.method_51433(field_22793, "Custom Crosshair", 20, 12, 0xFFFFFFFF, false);
        super.method_25394(context, mouseX, mouseY, delta);
        renderColorPreviews(context);
        renderGrid(context);
        renderPreview(context);
    }

    private void renderColorPreviews(class_332 context) {
        int x = 20;
        int y = 30;
        // Same color choice as renderPreview, with rainbowColor(0) for the main color and
        // rainbowColor(120) for the outline, so the swatches match the preview.
        int crosshairColor = PelratecClient.config.customCrosshairRainbow
                ? PelratecCrosshairRenderer.rainbowColor(0)
                : PelratecClient.config.customCrosshairColor;
        int outlineColor = PelratecClient.config.customCrosshairOutlineRainbow
                ? PelratecCrosshairRenderer.rainbowColor(120)
                : PelratecClient.config.customCrosshairOutlineColor;

        context.method_51433(field_22793, "Main HEX", x, y + 48, 0xFFCCCCCC, false);
        // 18 by 18 swatch beside each hex field, framed by a grey border.
        context.method_25294(x + 100, y + 58, x + 118, y + 76, crosshairColor);
        context.method_49601(x + 100, y + 58, 18, 18, 0xFF555555);

        context.method_51433(field_22793, "Outline HEX", x, y + 82, 0xFFCCCCCC, false);
        context.method_25294(x + 100, y + 92, x + 118, y + 110, outlineColor);
        context.method_49601(x + 100, y + 92, 18, 18, 0xFF555555);
    }

    private void renderGrid(class_332 context) {
        boolean[][] pixels = PelratecCrosshairRenderer.getSafePixels();
        int gridX = getGridX();
        int gridY = getGridY();
        int color = PelratecClient.config.customCrosshairRainbow
                ? PelratecCrosshairRenderer.rainbowColor(0)
                : PelratecClient.config.customCrosshairColor;
        for (int y = 0; y < GRID_SIZE; y++) {
            for (int x = 0; x < GRID_SIZE; x++) {
                int px = gridX + x * CELL_SIZE;
                int py = gridY + y * CELL_SIZE;
                boolean enabled = pixels[y][x];
                // The fill stops one pixel short of the next cell, and the full 10-pixel border is
                // drawn over it; enabled cells take the crosshair color and disabled ones a dark
                // grey.
                context.method_25294(px, py, px + CELL_SIZE - 1, py + CELL_SIZE - 1, enabled ? color : 0xFF252A35);
                context.method_49601(px, py, CELL_SIZE, CELL_SIZE, 0xFF555555);
            }
        }
    }

    private void renderPreview(class_332 context) {
        boolean[][] pixels = PelratecCrosshairRenderer.getSafePixels();
        // The preview sits 120 pixels from the right edge, and at scale 1 it occupies 21 by 21
        // screen pixels.
        int previewX = field_22789 - 120;
        int previewY = 34;
        int scale = 1;
        int crosshairColor = PelratecClient.config.customCrosshairRainbow
                ? PelratecCrosshairRenderer.rainbowColor(0)
                : PelratecClient.config.customCrosshairColor;
        int outlineColor = PelratecClient.config.customCrosshairOutlineRainbow
                ? PelratecCrosshairRenderer.rainbowColor(120)
                : PelratecClient.config.customCrosshairOutlineColor;
        context.method_51433(field_22793, "Preview", previewX, previewY - 14, 0xFFFFFFFF, false);

        // Outline pixels are the empty cells bordering an enabled cell
        if (PelratecClient.config.customCrosshairOutline) {
            for (int y = 0; y < GRID_SIZE; y++) {
                for (int x = 0; x < GRID_SIZE; x++) {
                    if (!pixels[y][x] && hasEnabledNeighbor(pixels, x, y)) {
                        int px = previewX + x * scale;
                        int py = previewY + y * scale;
                        context.method_25294(px, py, px + scale, py + scale, outlineColor);
                    }
                }
            }
        }
        // Main pixels are drawn after the outline pass; each fill spans px to px + scale, one
        // pixel at scale 1.
        for (int y = 0; y < GRID_SIZE; y++) {
            for (int x = 0; x < GRID_SIZE; x++) {
                if (pixels[y][x]) {
                    int px = previewX + x * scale;
                    int py = previewY + y * scale;
                    context.method_25294(px, py, px + scale, py + scale, crosshairColor);
                }
            }
        }
    }

    /**
     * Checks the eight surrounding cells and skips any outside the grid, so corner cell (0,0) only
     * examines (1,0), (0,1) and (1,1).
     */
    private boolean hasEnabledNeighbor(boolean[][] pixels, int x, int y) {
        for (int dy = -1; dy <= 1; dy++) {
            for (int dx = -1; dx <= 1; dx++) {
                if (dx == 0 && dy == 0) {
                    continue;
                }
                int nx = x + dx;
                int ny = y + dy;
                if (ny >= 0 && ny < GRID_SIZE && nx >= 0 && nx < GRID_SIZE && pixels[ny][nx]) {
                    return true;
                }
            }
        }
        return false;
    }

    private int getGridX() {
        // Centers the 210-pixel grid horizontally: for a width of 427, 427 / 2 - 105 = 213 - 105 =
        // 108.
        return field_22789 / 2 - (GRID_SIZE * CELL_SIZE / 2);
    }

    private int getGridY() {
        return 30;
    }

    private void clearGrid() {
        // Walks the array's own lengths rather than GRID_SIZE, so every row is cleared whatever
        // its length.
        boolean[][] pixels = PelratecCrosshairRenderer.getSafePixels();
        for (int y = 0; y < pixels.length; y++) {
            for (int x = 0; x < pixels[y].length; x++) {
                pixels[y][x] = false;
            }
        }
    }

    /**
     * Accepts an optional leading '#' and exactly six hex digits after trimming, forcing the alpha
     * byte to FF: "#ff8800" gives 0xFF8800 and then 0xFFFF8800. Any other length or a non-hex
     * character yields null.
     */
    private Integer parseHexColor(String value) {
        String cleaned = value.trim();
        if (cleaned.startsWith("#")) {
            cleaned = cleaned.substring(1);
        }
        if (cleaned.length() != 6) {
            return null;
        }
        try {
            int rgb = Integer.parseInt(cleaned, 16);
            return 0xFF000000 | rgb;
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    /**
     * Drops the alpha byte and pads to six uppercase digits: 0xFFFF8800 becomes "#FF8800", which
     * parseHexColor reads back unchanged.
     */
    private String toHex(int color) {
        return String.format("#%06X", color & 0xFFFFFF);
    }

    private String onOff(boolean value) {
        return value ? "ON" : "OFF";
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
