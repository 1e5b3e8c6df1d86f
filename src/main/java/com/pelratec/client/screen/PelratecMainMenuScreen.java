/*
 * Shows a translucent overlay with a single row of navigation buttons, each opening one of the
 * client's settings screens with this menu as its parent. The Close button goes back to whatever
 * screen opened the menu. addButton wraps each Runnable in a textured button so every entry shares
 * one size and style.
 */
package com.pelratec.client.screen;

import com.pelratec.client.PelratecClient;
import com.pelratec.client.gui.PelratecTexturedButtonWidget;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

public class PelratecMainMenuScreen extends class_437 {

    private final class_437 parent;

    public PelratecMainMenuScreen(class_437 parent) {
        super(class_2561.method_43470("PelraTec Menu"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Buttons sit at x = 6 + 80 * slot; slot 7 is left empty, so Close lands at 6 + 80 * 8 =
        // 646.
        int x = 6;
        int y = 10;
        int width = 76;
        int height = 20;
        int gap = 4;

        // Each settings screen receives this menu as its parent, so its Back button returns here.
        addButton(x, y, width, height, "BlockOutline", () ->
                class_310.method_1551().method_1507(new PelratecConfigScreen(this, PelratecClient.config))
        );

        addButton(x + (width + gap), y, width, height, "Custom Hitbox", () ->
                class_310.method_1551().method_1507(new HitCustomizeScreen(this))
        );

        addButton(x + (width + gap) * 2, y, width, height, "HitColor", () ->
                class_310.method_1551().method_1507(new HitDamageColorScreen(this))
        );

        addButton(x + (width + gap) * 3, y, width, height, "Keybinds", () ->
                class_310.method_1551().method_1507(new PelratecKeySettingsScreen(this))
        );

        addButton(x + (width + gap) * 4, y, width, height, "Utility", () ->
                class_310.method_1551().method_1507(new PelratecUtilityScreen(this))
        );

        addButton(x + (width + gap) * 5, y, width, height, "Position", () ->
                class_310.method_1551().method_1507(new PelratecPositionSettingsScreen(this))
        );

        addButton(x + (width + gap) * 6, y, width, height, "Crosshair", () ->
                class_310.method_1551().method_1507(new PelratecCrosshairScreen(this))
        );

        addButton(x + (width + gap) * 8, y, width, height, "Close", () ->
                class_310.method_1551().method_1507(parent)
        );
    }

    /**
     * Adapts a plain Runnable to the button's press callback, ignoring the button argument.
     */
    private void addButton(int x, int y, int width, int height, String text, Runnable action) {
        method_37063(new PelratecTexturedButtonWidget(
                x, y, width, height,
                class_2561.method_43470(text),
                button -> action.run()
        ));
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, field_22789, field_22790, 0x00000000);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Alpha 0x66 darkens the view behind the menu without hiding it, since the background pass
        // fills nothing visible.
        context.method_25294(0, 0, field_22789, field_22790, 0x66000000);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
