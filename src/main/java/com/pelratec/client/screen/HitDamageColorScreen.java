/*
 * Settings screen for the damage colour kept in PelratecClient.config, with an on/off toggle, four
 * 0–255 sliders, three presets, Reset and Back. The toggle and sliders are kept in fields, so
 * presets and the toggle update them in place without reopening the screen. Each control that
 * changes a value writes its config field and saves at once. Each frame, render draws an opaque
 * backdrop and bordered panel, then the widgets through the superclass, then the text and a filled
 * preview square in the current colour.
 */
package com.pelratec.client.screen;

import com.pelratec.client.PelratecClient;
import com.pelratec.client.gui.PelratecTexturedButtonWidget;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_437;
import net.minecraft.class_6381;
import net.minecraft.class_6382;

public class HitDamageColorScreen extends class_437 {
    private static final int PANEL_COLOR = 0xFF141018;
    private static final int PANEL_BORDER = 0xFF7A4F66;
    private static final int PANEL_HEADER = 0xFF241822;
    private static final int TITLE_COLOR = 0xFFFFFFFF;
    private static final int LABEL_COLOR = 0xFFF2B7D0;
    private static final int VALUE_COLOR = 0xFFFF7FB0;
    private final class_437 parent;
    /**
     * Set in init from the widget that method_37063 returns. These fields stay null until init
     * runs, which is why updateButtons and setColor check for null.
     */
    private PelratecTexturedButtonWidget enabledButton;
    private ColorSliderWidget redSlider;
    private ColorSliderWidget greenSlider;
    private ColorSliderWidget blueSlider;
    private ColorSliderWidget alphaSlider;

    public HitDamageColorScreen(class_437 parent) {
        super(class_2561.method_43470("Цвет удара"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        int x = 20;
        int y = 25;

        // The toggle flips damageColorEnabled, saves, then relabels itself through updateButtons.
        enabledButton = this.method_37063(new PelratecTexturedButtonWidget(x + 15, y + 35, 150, 20, class_2561.method_43470((PelratecClient.config.damageColorEnabled ? "[ON]" : "[OFF]") + " Цвет удара"), button -> {
            PelratecClient.config.damageColorEnabled = !PelratecClient.config.damageColorEnabled;
            PelratecClient.config.save();
            updateButtons();
        }));

        // The starting value rounds the config float, e.g. 0.45 × 255 = 114.75 → 115. Each changed
        // step writes value / 255 back and saves.
        redSlider = this.method_37063(new ColorSliderWidget(x + 15, y + 80, 230, 20, "Red", Math.round(PelratecClient.config.damageColorRed * 255.0f), 0, 255, value -> {
            PelratecClient.config.damageColorRed = value / 255.0f;
            PelratecClient.config.save();
        }));

        greenSlider = this.method_37063(new ColorSliderWidget(x + 15, y + 110, 230, 20, "Green", Math.round(PelratecClient.config.damageColorGreen * 255.0f), 0, 255, value -> {
            PelratecClient.config.damageColorGreen = value / 255.0f;
            PelratecClient.config.save();
        }));

        blueSlider = this.method_37063(new ColorSliderWidget(x + 15, y + 140, 230, 20, "Blue", Math.round(PelratecClient.config.damageColorBlue * 255.0f), 0, 255, value -> {
            PelratecClient.config.damageColorBlue = value / 255.0f;
            PelratecClient.config.save();
        }));

        alphaSlider = this.method_37063(new ColorSliderWidget(x + 15, y + 170, 230, 20, "Alpha", Math.round(PelratecClient.config.damageColorAlpha * 255.0f), 0, 255, value -> {
            PelratecClient.config.damageColorAlpha = value / 255.0f;
            PelratecClient.config.save();
        }));

        // Every preset uses alpha 0.45, and Reset writes exactly the same values as Pink.
        this.method_37063(new PelratecTexturedButtonWidget(x + 15, y + 215, 75, 20, class_2561.method_43470("Pink"), button -> setColor(1.0f, 0.20f, 0.45f, 0.45f)));
        this.method_37063(new PelratecTexturedButtonWidget(x + 95, y + 215, 75, 20, class_2561.method_43470("Red"), button -> setColor(1.0f, 0.00f, 0.00f, 0.45f)));
        this.method_37063(new PelratecTexturedButtonWidget(x + 175, y + 215, 75, 20, class_2561.method_43470("Blue"), button -> setColor(0.10f, 0.35f, 1.00f, 0.45f)));
        this.method_37063(new PelratecTexturedButtonWidget(x + 255, y + 215, 75, 20, class_2561.method_43470("Reset"), button -> setColor(1.0f, 0.20f, 0.45f, 0.45f)));

        // Back saves nothing further, since every change was saved when it was made.
        this.method_37063(new PelratecTexturedButtonWidget(x + 15, y + 265, 100, 20, class_2561.method_43470("Back"), button -> class_310.method_1551().method_1507(this.parent)));
    }

    private void updateButtons() {
        if (enabledButton != null) {
            enabledButton.method_25355(class_2561.method_43470((PelratecClient.config.damageColorEnabled ? "[ON]" : "[OFF]") + " Цвет удара"));
        }
    }

    /**
     * Writes and saves all four fields first, then moves each slider with setValue. setValue does
     * not run the slider callback, so the sliders do not save again one channel at a time.
     */
    private void setColor(float red, float green, float blue, float alpha) {
        PelratecClient.config.damageColorRed = red;
        PelratecClient.config.damageColorGreen = green;
        PelratecClient.config.damageColorBlue = blue;
        PelratecClient.config.damageColorAlpha = alpha;
        PelratecClient.config.save();
        // Sliders get the rounded value, so a preset's 0.45 alpha shows as 115 while the config
        // keeps 0.45 until that slider is moved.
        if (redSlider != null) redSlider.setValue(Math.round(red * 255.0f));
        if (greenSlider != null) greenSlider.setValue(Math.round(green * 255.0f));
        if (blueSlider != null) blueSlider.setValue(Math.round(blue * 255.0f));
        if (alphaSlider != null) alphaSlider.setValue(Math.round(alpha * 255.0f));
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // Fully transparent; render fills the background itself before the panel.
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0x00000000);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Opaque fill over the whole screen, painted here rather than in the background method.
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xFF100D12);

        int x = 20;
        int y = 25;
        int width = 350;
        int height = 300;

        // A black frame 2 pixels wide, then the panel, its border and a header band over the top
        // rows.
        context.method_25294(x - 2, y - 2, x + width + 2, y + height + 2, 0xFF000000);
        context.method_25294(x, y, x + width, y + height, PANEL_COLOR);
        context.method_49601(x, y, width, height, PANEL_BORDER);
        context.method_25294(x + 1, y + 1, x + width - 1, y + 22, PANEL_HEADER);

        // The superclass draws the widgets over the panel; text and preview come after it so they
        // are not covered.
        super.method_25394(context, mouseX, mouseY, delta);

        context.method_51433(this.field_22793, "Цвет удара", x + 15, y + 12, TITLE_COLOR, false);
        context.method_51433(this.field_22793, "Цвет при получении урона", x + 15, y + 62, LABEL_COLOR, false);
        renderPreview(context, x + 270, y + 95);
    }

    private void renderPreview(class_332 context, int x, int y) {
        // Channels are truncated, not rounded: alpha 0.45 gives 114 here although its slider shows
        // 115.
        int red = (int) (PelratecClient.config.damageColorRed * 255.0f);
        int green = (int) (PelratecClient.config.damageColorGreen * 255.0f);
        int blue = (int) (PelratecClient.config.damageColorBlue * 255.0f);
        int alpha = (int) (PelratecClient.config.damageColorAlpha * 255.0f);
        // Packed as ARGB and used as the fill, so a lower alpha lets the panel show through the
        // square.
        int color = (alpha << 24) | (red << 16) | (green << 8) | blue;

        // A black border 2 pixels wide, the colour square, then a fixed pink 60-pixel outline that
        // stays visible whatever colour is chosen.
        context.method_25294(x - 2, y - 2, x + 62, y + 62, 0xFF000000);
        context.method_25294(x, y, x + 60, y + 60, color);
        context.method_49601(x, y, 60, 60, 0xFFFFB3D1);
        context.method_51433(this.field_22793, "Preview", x, y + 68, VALUE_COLOR, false);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * Callback run with the slider's new integer value.
     */
    private interface SliderValueChanged { void onChanged(int value); }

    /**
     * Integer slider with a stretched track and an 8-pixel handle. Besides mouse input, setValue
     * lets the screen move it from code.
     */
    private static class ColorSliderWidget extends class_339 {
        private static final boolean USE_CUSTOM_TEXTURE = true;
        private static final class_2960 SLIDER_TEXTURE = class_2960.method_60655("pelratec", "textures/gui/slider.png");
        private static final class_2960 SLIDER_HANDLE_TEXTURE = class_2960.method_60655("pelratec", "textures/gui/slider_handle.png");
        /**
         * The 200×20 track texture is stretched to the widget size. The 8-pixel handle width also
         * limits how far the handle can travel.
         */
        private static final int SLIDER_TEXTURE_WIDTH = 200;
        private static final int SLIDER_TEXTURE_HEIGHT = 20;
        private static final int HANDLE_TEXTURE_WIDTH = 8;
        private static final int HANDLE_TEXTURE_HEIGHT = 20;
        private final String name;
        private final int min;
        private final int max;
        private final SliderValueChanged onChanged;
        private int value;
        /**
         * True between a click and its release; drag events are ignored otherwise.
         */
        private boolean dragging;

        public ColorSliderWidget(int x, int y, int width, int height, String name, int value, int min, int max, SliderValueChanged onChanged) {
            super(x, y, width, height, class_2561.method_43470(""));
            this.name = name;
            this.min = min;
            this.max = max;
            this.onChanged = onChanged;
            this.value = Math.max(min, Math.min(max, value));
        }

        /**
         * Clamps into [min, max] and sets the value without calling onChanged, so the config is
         * not touched.
         */
        public void setValue(int value) { this.value = Math.max(this.min, Math.min(this.max, value)); }

        @Override
        protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            int x = method_46426();
            int y = method_46427();
            int width = method_25368();
            int height = method_25364();
            // For value 115 on 0–255 with width 230, progress ≈ 0.451 and handleX = x + (int)(222
            // × 0.451) = x + 100.
            float progress = (float) (this.value - this.min) / (this.max - this.min);
            int handleX = x + (int) ((width - HANDLE_TEXTURE_WIDTH) * progress);
            context.method_25293(SLIDER_TEXTURE, x, y, width, height, 0, 0, SLIDER_TEXTURE_WIDTH, SLIDER_TEXTURE_HEIGHT, SLIDER_TEXTURE_WIDTH, SLIDER_TEXTURE_HEIGHT);
            context.method_25293(SLIDER_HANDLE_TEXTURE, handleX, y, HANDLE_TEXTURE_WIDTH, height, 0, 0, HANDLE_TEXTURE_WIDTH, HANDLE_TEXTURE_HEIGHT, HANDLE_TEXTURE_WIDTH, HANDLE_TEXTURE_HEIGHT);
            String text = this.name + ": " + this.value;
            int textWidth = class_310.method_1551().field_1772.method_1727(text);
            // The label is centred with the text taken as 8 pixels tall; narration uses the same
            // name and value.
            context.method_51433(class_310.method_1551().field_1772, text, x + (width - textWidth) / 2, y + (height - 8) / 2, 0xFFFFFFFF, false);
        }

        @Override
        public void method_25348(double mouseX, double mouseY) {
            this.dragging = true;
            // A click both starts the drag and jumps the value to the click point.
            updateValue(mouseX);
        }

        @Override
        public void method_25357(double mouseX, double mouseY) { this.dragging = false; }

        @Override
        protected void method_25349(double mouseX, double mouseY, double deltaX, double deltaY) {
            if (this.dragging) updateValue(mouseX);
        }

        @Override
        protected void method_47399(class_6382 builder) {
            builder.method_37034(class_6381.field_33788, class_2561.method_43470(this.name + ": " + this.value));
        }

        // Maps the cursor position, centred on the handle, onto the value range.
        private void updateValue(double mouseX) {
            // usableWidth leaves out the handle, and the cursor is shifted by half the handle so
            // the handle's centre tracks it. With width 230, mouseX at or below x + 4 gives 0, and
            // at or above x + 226 gives 255.
            int usableWidth = method_25368() - HANDLE_TEXTURE_WIDTH;
            double relativeX = Math.max(0.0, Math.min(1.0, (mouseX - method_46426() - (HANDLE_TEXTURE_WIDTH / 2.0)) / usableWidth));
            int newValue = (int) Math.round(this.min + relativeX * (this.max - this.min));
            newValue = Math.max(this.min, Math.min(this.max, newValue));
            // Only a changed value runs the callback, so repeated drag events within one step do
            // not save again.
            if (newValue != this.value) {
                this.value = newValue;
                this.onChanged.onChanged(this.value);
            }
        }
    }
}
