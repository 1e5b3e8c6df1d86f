/*
 * Builds a settings screen of ON/OFF buttons, each bound to one boolean field of
 * PelratecClient.config through a getter and setter lambda pair. A click flips that field, saves
 * the config at once and relabels only the clicked button. Two further buttons open the position
 * settings screen, passing this screen as its parent, or return to the screen given to the
 * constructor. Drawing paints its own opaque backdrop and panel, then the base class output, then
 * the title.
 */
package com.pelratec.client.screen;

import com.pelratec.client.PelratecClient;
import com.pelratec.client.gui.PelratecTexturedButtonWidget;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class PelratecUtilityScreen extends class_437 {
    /**
     * Screen that the Back button returns to; it is kept as given and not checked for null.
     */
    private final class_437 parent;

    public PelratecUtilityScreen(class_437 parent) {
        super(class_2561.method_43470("PelraTec Utility"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Row n of the toggles sits at y = 45 + 23n, so the fifteenth toggle (n = 14) is at 367
        // and the navigation row at 45 + 23*15 + 12 = 402, which ends at 422, inside the panel
        // that reaches 430.
        int x = 20;
        int y = 45;
        int width = 260;
        int height = 20;
        int gap = 23;

        // Each getter and setter pair must name the same config field, or a button would show one
        // field while flipping another.
        addToggle(x, y, width, height, "HUD", () -> PelratecClient.config.utilityHudEnabled,
                v -> PelratecClient.config.utilityHudEnabled = v);
        addToggle(x, y + gap, width, height, "Coords", () -> PelratecClient.config.utilityShowCoords,
                v -> PelratecClient.config.utilityShowCoords = v);
        addToggle(x, y + gap * 2, width, height, "Biome", () -> PelratecClient.config.utilityShowBiome,
                v -> PelratecClient.config.utilityShowBiome = v);
        addToggle(x, y + gap * 3, width, height, "Direction", () -> PelratecClient.config.utilityShowDirection,
                v -> PelratecClient.config.utilityShowDirection = v);
        addToggle(x, y + gap * 4, width, height, "Effects", () -> PelratecClient.config.utilityShowEffects,
                v -> PelratecClient.config.utilityShowEffects = v);
        addToggle(x, y + gap * 5, width, height, "Target Info", () -> PelratecClient.config.utilityShowTargetDistance,
                v -> PelratecClient.config.utilityShowTargetDistance = v);
        addToggle(x, y + gap * 6, width, height, "FPS", () -> PelratecClient.config.utilityShowFps,
                v -> PelratecClient.config.utilityShowFps = v);
        addToggle(x, y + gap * 7, width, height, "Ping", () -> PelratecClient.config.utilityShowPing,
                v -> PelratecClient.config.utilityShowPing = v);
        addToggle(x, y + gap * 8, width, height, "MSK Time", () -> PelratecClient.config.utilityShowMskTime,
                v -> PelratecClient.config.utilityShowMskTime = v);
        addToggle(x, y + gap * 9, width, height, "Speed", () -> PelratecClient.config.utilityShowSpeed,
                v -> PelratecClient.config.utilityShowSpeed = v);
        addToggle(x, y + gap * 10, width, height, "Armor HUD", () -> PelratecClient.config.utilityShowArmor,
                v -> PelratecClient.config.utilityShowArmor = v);
        addToggle(x, y + gap * 11, width, height, "Inventory HUD", () -> PelratecClient.config.utilityShowInventory,
                v -> PelratecClient.config.utilityShowInventory = v);
        addToggle(x, y + gap * 12, width, height, "Low HP Warning", () -> PelratecClient.config.utilityShowLowHealthWarning,
                v -> PelratecClient.config.utilityShowLowHealthWarning = v);
        addToggle(x, y + gap * 13, width, height, "Durability Warning", () -> PelratecClient.config.utilityShowDurabilityWarning,
                v -> PelratecClient.config.utilityShowDurabilityWarning = v);
        addToggle(x, y + gap * 14, width, height, "Chat Mention Sound", () -> PelratecClient.config.chatMentionSoundEnabled,
                v -> PelratecClient.config.chatMentionSoundEnabled = v);

        // This screen is passed as the parent so the position screen can come back here.
        method_37063(new PelratecTexturedButtonWidget(x, y + gap * 15 + 12, 140, height, class_2561.method_43470("Position Settings"),
                button -> class_310.method_1551().method_1507(new PelratecPositionSettingsScreen(this))));

        // Starts at x + 150 = 170, leaving 10 pixels after the 140-wide Position Settings button,
        // which ends at 160.
        method_37063(new PelratecTexturedButtonWidget(x + 150, y + gap * 15 + 12, 90, height, class_2561.method_43470("Back"),
                button -> class_310.method_1551().method_1507(parent)));
    }

    /**
     * The label is read from the getter when the button is built, so it shows the current config
     * value each time the screen sets up its widgets.
     */
    private void addToggle(int x, int y, int width, int height, String name, BoolGetter getter, BoolSetter setter) {
        // Holder so the click handler can update the label of its own button
        class_4185[] button = new class_4185[1];
        button[0] = method_37063(new PelratecTexturedButtonWidget(x, y, width, height,
                class_2561.method_43470(name + ": " + onOff(getter.get())), b -> {
            // Reads the live value rather than one captured at build time, so repeated clicks keep
            // alternating ON, OFF, ON; the config is saved on every click.
            setter.set(!getter.get());
            PelratecClient.config.save();
            // Reads the getter again after the write, so the label shows what the field now holds.
            button[0].method_25355(class_2561.method_43470(name + ": " + onOff(getter.get())));
        }));
    }

    private String onOff(boolean value) {
        return value ? "ON" : "OFF";
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // Fully transparent; render fills the background itself before the panel.
        context.method_25294(0, 0, field_22789, field_22790, 0x00000000);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Opaque full-screen fill first, then the panel, its outline and the header strip, so the
        // widgets drawn by super land on top; the outline's size arguments reach 12 + 318 = 330
        // and 12 + 418 = 430, the fill's far corner.
        context.method_25294(0, 0, field_22789, field_22790, 0xFF101218);
        context.method_25294(12, 12, 330, 430, 0xFF151A22);
        context.method_49601(12, 12, 318, 418, 0xFF3A4556);
        context.method_25294(13, 13, 329, 35, 0xFF212A36);
        super.method_25394(context, mouseX, mouseY, delta);
        // Drawn after super so nothing covers it; y = 20 places it inside the header strip, which
        // spans 13 to 35.
        context.method_51433(field_22793, "Utility Settings", 22, 20, 0xFFFFFFFF, false);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * Single-method interfaces so that each toggle can receive its field's read and write as
     * lambdas.
     */
    private interface BoolGetter {
        boolean get();
    }

    private interface BoolSetter {
        void set(boolean value);
    }
}
