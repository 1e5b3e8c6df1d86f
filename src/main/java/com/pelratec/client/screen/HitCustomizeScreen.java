/*
 * Settings screen for the custom hitbox colour kept in PelratecClient.config, with a toggle, four
 * 0–255 sliders, four colour presets, Reset and Back. Each control that changes a value writes the
 * config field and calls save at once. Sliders read the config only when they are built. So
 * presets and Reset write the config and then open a fresh instance with the same parent to show
 * the new values. Each frame, render paints an opaque backdrop and panel, lets the superclass draw
 * the widgets over it, then adds text and an outline preview in the current colour.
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

public class HitCustomizeScreen extends class_437 {
    private static final int PANEL_COLOR = 0xFF111318;
    private static final int PANEL_BORDER = 0xFF3A4556;
    private static final int PANEL_HEADER = 0xFF212A36;
    /**
     * Screen that Back returns to. It is handed on to every rebuilt instance, so Back still leads
     * to the screen that first opened this one.
     */
    private final class_437 parent;

    public HitCustomizeScreen(class_437 parent) {
        super(class_2561.method_43470("Hit Customise"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Same origin that render uses for the panel. Both are fixed numbers, so moving one
        // without the other leaves the widgets off the panel.
        int x = 20;
        int y = 25;

        // The press flips the flag, saves and relabels this button in place without reopening,
        // since no other widget shows the flag.
        this.method_37063(new PelratecTexturedButtonWidget(x + 15, y + 35, 155, 20, class_2561.method_43470((PelratecClient.config.customHitboxEnabled ? "[ON]" : "[OFF]") + " Custom Style"), button -> {
            PelratecClient.config.customHitboxEnabled = !PelratecClient.config.customHitboxEnabled;
            PelratecClient.config.save();
            button.method_25355(class_2561.method_43470((PelratecClient.config.customHitboxEnabled ? "[ON]" : "[OFF]") + " Custom Style"));
        }));
        // Config floats become 0–255 by rounding, e.g. 0.5 × 255 = 127.5 → 128. The callback
        // stores value / 255, so 128 comes back as about 0.502, not exactly 0.5. The callback runs
        // on every changed step during a drag, saving each time.
        this.method_37063(new CustomiseSliderWidget(x + 15, y + 75, 230, 20, "Red", Math.round(PelratecClient.config.customHitboxRed * 255.0f), 0, 255, value -> {
            PelratecClient.config.customHitboxRed = value / 255.0f;
            PelratecClient.config.save();
        }));
        this.method_37063(new CustomiseSliderWidget(x + 15, y + 105, 230, 20, "Green", Math.round(PelratecClient.config.customHitboxGreen * 255.0f), 0, 255, value -> {
            PelratecClient.config.customHitboxGreen = value / 255.0f;
            PelratecClient.config.save();
        }));
        this.method_37063(new CustomiseSliderWidget(x + 15, y + 135, 230, 20, "Blue", Math.round(PelratecClient.config.customHitboxBlue * 255.0f), 0, 255, value -> {
            PelratecClient.config.customHitboxBlue = value / 255.0f;
            PelratecClient.config.save();
        }));
        this.method_37063(new CustomiseSliderWidget(x + 15, y + 165, 230, 20, "Alpha", Math.round(PelratecClient.config.customHitboxAlpha * 255.0f), 0, 255, value -> {
            PelratecClient.config.customHitboxAlpha = value / 255.0f;
            PelratecClient.config.save();
        }));

        // All four presets set alpha to 1.0 and go through setColor, which saves and reopens the
        // screen.
        this.method_37063(new PelratecTexturedButtonWidget(x + 15, y + 205, 70, 20, class_2561.method_43470("Cyan"), button -> setColor(0.00f, 0.90f, 1.00f, 1.00f)));
        this.method_37063(new PelratecTexturedButtonWidget(x + 90, y + 205, 70, 20, class_2561.method_43470("Red"), button -> setColor(1.00f, 0.10f, 0.10f, 1.00f)));
        this.method_37063(new PelratecTexturedButtonWidget(x + 165, y + 205, 70, 20, class_2561.method_43470("Green"), button -> setColor(0.10f, 1.00f, 0.10f, 1.00f)));
        this.method_37063(new PelratecTexturedButtonWidget(x + 240, y + 205, 70, 20, class_2561.method_43470("Purple"), button -> setColor(0.90f, 0.10f, 1.00f, 1.00f)));

        // Reset writes the same colour as the Cyan preset and also forces customHitboxEnabled on,
        // then saves and rebuilds the screen just as setColor does.
        this.method_37063(new PelratecTexturedButtonWidget(x + 15, y + 245, 100, 20, class_2561.method_43470("Reset"), button -> {
            setColorValues(0.00f, 0.90f, 1.00f, 1.00f);
            PelratecClient.config.customHitboxEnabled = true;
            PelratecClient.config.save();
            class_310.method_1551().method_1507(new HitCustomizeScreen(this.parent));
        }));
        // Back needs no save of its own, because every control has already saved its change.
        this.method_37063(new PelratecTexturedButtonWidget(x + 125, y + 245, 100, 20, class_2561.method_43470("Back"), button -> class_310.method_1551().method_1507(this.parent)));
    }

    // Reopens the screen so the sliders pick up the new values.
    private void setColor(float red, float green, float blue, float alpha) {
        // The config has to be written before the new instance is built, because that instance's
        // init reads the sliders' starting values from the config.
        setColorValues(red, green, blue, alpha);
        PelratecClient.config.save();
        class_310.method_1551().method_1507(new HitCustomizeScreen(this.parent));
    }

    /**
     * Writes the four fields only; callers must call save themselves.
     */
    private void setColorValues(float red, float green, float blue, float alpha) {
        PelratecClient.config.customHitboxRed = red;
        PelratecClient.config.customHitboxGreen = green;
        PelratecClient.config.customHitboxBlue = blue;
        PelratecClient.config.customHitboxAlpha = alpha;
    }

    // Fully transparent; render fills the background itself before the panel.
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) { context.method_25294(0, 0, this.field_22789, this.field_22790, 0x00000000); }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Opaque fill over the whole screen every frame, drawn here instead of in the background
        // method above.
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xFF101218);
        int x = 20;
        int y = 25;
        int width = 340;
        int height = 300;
        // A black rectangle 2 pixels larger on each side frames the panel. The header band then
        // covers the top 21 pixel rows inside the border.
        context.method_25294(x - 2, y - 2, x + width + 2, y + height + 2, 0xFF000000);
        context.method_25294(x, y, x + width, y + height, PANEL_COLOR);
        context.method_49601(x, y, width, height, PANEL_BORDER);
        context.method_25294(x + 1, y + 1, x + width - 1, y + 22, PANEL_HEADER);
        // Widgets are drawn after the panel so they sit on top of it, and before the title and
        // note so the text is not covered.
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_51433(this.field_22793, "Hit Customise", x + 15, y + 12, 0xFFFFFFFF, false);
        context.method_51433(this.field_22793, "Visual style only. No size increase.", x + 15, y + 230, 0xFFB8C7D9, false);

        int previewX = x + 275;
        int previewY = y + 82;
        // Packs ARGB by truncating each float × 255, so 0.5 gives 127 here while its slider shows
        // 128.
        int previewColor = ((int) (PelratecClient.config.customHitboxAlpha * 255.0f) << 24)
                | ((int) (PelratecClient.config.customHitboxRed * 255.0f) << 16)
                | ((int) (PelratecClient.config.customHitboxGreen * 255.0f) << 8)
                | (int) (PelratecClient.config.customHitboxBlue * 255.0f);
        context.method_25294(previewX - 2, previewY - 2, previewX + 52, previewY + 52, 0xFF000000);
        // Two nested unfilled squares, 48 and 38 pixels wide, both in the chosen colour including
        // its alpha.
        context.method_49601(previewX, previewY, 48, 48, previewColor);
        context.method_49601(previewX + 5, previewY + 5, 38, 38, previewColor);
        context.method_51433(this.field_22793, "Preview", previewX, previewY + 58, 0xFFB8C7D9, false);
    }

    @Override
    public boolean method_25421() { return false; }

    /**
     * Callback that a slider runs with its new integer value.
     */
    private interface SliderValueChanged { void onChanged(int value); }

    /**
     * Integer slider built from a stretched track texture and an 8-pixel handle; it keeps its own
     * drag state between click, drag and release.
     */
    private static class CustomiseSliderWidget extends class_339 {
        private static final boolean USE_CUSTOM_TEXTURE = true;
        private static final class_2960 SLIDER_TEXTURE = class_2960.method_60655("pelratec", "textures/gui/slider.png");
        private static final class_2960 SLIDER_HANDLE_TEXTURE = class_2960.method_60655("pelratec", "textures/gui/slider_handle.png");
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
         * Set by a click on the slider and cleared on release. Drag events change the value only
         * while it is set.
         */
        private boolean dragging;

        public CustomiseSliderWidget(int x, int y, int width, int height, String name, int value, int min, int max, SliderValueChanged onChanged) {
            super(x, y, width, height, class_2561.method_43470(""));
            this.name = name;
            this.min = min;
            this.max = max;
            this.onChanged = onChanged;
            // The start value is clamped to [min, max], so an out-of-range config value still puts
            // the handle on the track.
            this.value = Math.max(min, Math.min(max, value));
        }

        @Override
        protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            int x = method_46426();
            int y = method_46427();
            int width = method_25368();
            int height = method_25364();
            // For value 128 on 0–255 with width 230, progress ≈ 0.502 and handleX = x + (int)(222
            // × 0.502) = x + 111. Subtracting the handle's 8 pixels keeps it from running past the
            // right end.
            float progress = (float) (this.value - this.min) / (this.max - this.min);
            int handleX = x + (int) ((width - HANDLE_TEXTURE_WIDTH) * progress);
            context.method_25293(SLIDER_TEXTURE, x, y, width, height, 0, 0, SLIDER_TEXTURE_WIDTH, SLIDER_TEXTURE_HEIGHT, SLIDER_TEXTURE_WIDTH, SLIDER_TEXTURE_HEIGHT);
            context.method_25293(SLIDER_HANDLE_TEXTURE, handleX, y, HANDLE_TEXTURE_WIDTH, height, 0, 0, HANDLE_TEXTURE_WIDTH, HANDLE_TEXTURE_HEIGHT, HANDLE_TEXTURE_WIDTH, HANDLE_TEXTURE_HEIGHT);
            // Name and value are drawn centred over both textures; narration uses the same text.
            String text = this.name + ": " + this.value;
            int textWidth = class_310.method_1551().field_1772.method_1727(text);
            context.method_51433(class_310.method_1551().field_1772, text, x + (width - textWidth) / 2, y + (height - 8) / 2, 0xFFFFFFFF, false);
        }

        @Override
        public void method_25348(double mouseX, double mouseY) {
            // A click starts a drag and moves the value straight to the clicked point.
            this.dragging = true;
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
            // The handle's centre follows the cursor: usable width is width − 8, and the cursor is
            // offset by 4. With width 230 and mouseX = x + 115, relativeX = 111 / 222 = 0.5, and
            // the value is round(127.5) = 128.
            int usableWidth = method_25368() - HANDLE_TEXTURE_WIDTH;
            double relativeX = Math.max(0.0, Math.min(1.0, (mouseX - method_46426() - (HANDLE_TEXTURE_WIDTH / 2.0)) / usableWidth));
            int newValue = (int) Math.round(this.min + relativeX * (this.max - this.min));
            newValue = Math.max(this.min, Math.min(this.max, newValue));
            // The callback, and with it the config save, runs only when the integer value actually
            // changes, so moves within one step do nothing.
            if (newValue != this.value) {
                this.value = newValue;
                this.onChanged.onChanged(this.value);
            }
        }
    }
}
