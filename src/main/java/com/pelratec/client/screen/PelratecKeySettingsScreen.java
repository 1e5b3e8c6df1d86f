/*
 * Lets the user rebind four client actions by clicking a button and then pressing a key, storing
 * the raw key code in PelratecClient.config. Four flags record which binding is waiting, and each
 * button's handler raises its own flag and lowers the rest. The key handler then writes the
 * captured code to the matching config field, saves, and relabels all four buttons through
 * updateButtons, while Escape cancels the wait without changing anything. The screen draws its own
 * backdrop and panel over a transparent background.
 */
package com.pelratec.client.screen;

import com.pelratec.client.PelratecClient;
import com.pelratec.client.gui.PelratecTexturedButtonWidget;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import org.lwjgl.glfw.GLFW;

public class PelratecKeySettingsScreen extends class_437 {

    private final class_437 parent;

    /**
     * Button references are kept so updateButtons can relabel them after a key is captured or a
     * rebind is cancelled.
     */
    private class_4185 openMenuKeyButton;
    private class_4185 reloadChunksKeyButton;
    private class_4185 toggleEntityHitboxAlphaKeyButton;
    private class_4185 fullbrightKeyButton;

    /**
     * At most one of these is true, because each button handler sets its own flag and clears the
     * other three.
     */
    private boolean waitingForOpenMenuKey = false;
    private boolean waitingForReloadChunksKey = false;
    private boolean waitingForToggleEntityHitboxAlphaKey = false;
    private boolean waitingForFullbrightKey = false;

    public PelratecKeySettingsScreen(class_437 parent) {
        super(class_2561.method_43470("PelraTec Keybinds"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        int x = 20;
        int y = 45;

        // method_37063 hands back the widget it was given, which is stored for later relabelling.
        openMenuKeyButton = method_37063(new PelratecTexturedButtonWidget(
                x, y, 240, 20,
                class_2561.method_43470("Open menu: " + getKeyName(PelratecClient.config.openMenuKeyCode)),
                button -> {
                    waitingForOpenMenuKey = true;
                    waitingForReloadChunksKey = false;
                    waitingForToggleEntityHitboxAlphaKey = false;
                    waitingForFullbrightKey = false;
                    button.method_25355(class_2561.method_43470("Press key..."));
                }
        ));

        reloadChunksKeyButton = method_37063(new PelratecTexturedButtonWidget(
                x, y + 30, 240, 20,
                class_2561.method_43470("Reload chunks: " + getKeyName(PelratecClient.config.reloadChunksKeyCode)),
                button -> {
                    waitingForReloadChunksKey = true;
                    waitingForOpenMenuKey = false;
                    waitingForToggleEntityHitboxAlphaKey = false;
                    waitingForFullbrightKey = false;
                    button.method_25355(class_2561.method_43470("Press key..."));
                }
        ));

        toggleEntityHitboxAlphaKeyButton = method_37063(new PelratecTexturedButtonWidget(
                x, y + 60, 240, 20,
                class_2561.method_43470("Toggle hitbox: " + getKeyName(PelratecClient.config.toggleEntityHitboxAlphaKeyCode)),
                button -> {
                    waitingForToggleEntityHitboxAlphaKey = true;
                    waitingForOpenMenuKey = false;
                    waitingForReloadChunksKey = false;
                    waitingForFullbrightKey = false;
                    button.method_25355(class_2561.method_43470("Press key..."));
                }
        ));

        fullbrightKeyButton = method_37063(new PelratecTexturedButtonWidget(
                x, y + 90, 240, 20,
                class_2561.method_43470("Fullbright: " + getKeyName(PelratecClient.config.fullbrightKeyCode)),
                button -> {
                    waitingForFullbrightKey = true;
                    waitingForOpenMenuKey = false;
                    waitingForReloadChunksKey = false;
                    waitingForToggleEntityHitboxAlphaKey = false;
                    button.method_25355(class_2561.method_43470("Press key..."));
                }
        ));

        // Back does not save; each binding is already saved at the moment it is captured.
        method_37063(new PelratecTexturedButtonWidget(
                x, y + 125, 90, 20,
                class_2561.method_43470("Back"),
                button -> class_310.method_1551().method_1507(parent)
        ));
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // Fully transparent; render fills the background itself before the panel.
        context.method_25294(0, 0, field_22789, field_22790, 0x00000000);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, field_22789, field_22790, 0xFF101218);
        // Panel from (12,12) to (290,190); the 278 by 178 border traces the same box and the
        // header strip sits one pixel inside it.
        context.method_25294(12, 12, 290, 190, 0xFF151A22);
        context.method_49601(12, 12, 278, 178, 0xFF3A4556);
        context.method_25294(13, 13, 289, 35, 0xFF212A36);

        // The heading is drawn after the widgets so it stays on top of the header strip.
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_51433(field_22793, "Keybinds", 22, 20, 0xFFFFFFFF, false);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // While a binding is waiting, every key is consumed here, so Escape cancels the rebind
        // instead of reaching the default handler.
        if (waitingForOpenMenuKey || waitingForReloadChunksKey || waitingForToggleEntityHitboxAlphaKey || waitingForFullbrightKey) {
            // Escape cancels the rebinding without changing the key
            if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
                waitingForOpenMenuKey = false;
                waitingForReloadChunksKey = false;
                waitingForToggleEntityHitboxAlphaKey = false;
                waitingForFullbrightKey = false;
                updateButtons();
                return true;
            }
            // Only the raised flag's field changes; the order of the chain does not matter because
            // at most one flag is set.
            if (waitingForOpenMenuKey) {
                PelratecClient.config.openMenuKeyCode = keyCode;
            } else if (waitingForReloadChunksKey) {
                PelratecClient.config.reloadChunksKeyCode = keyCode;
            } else if (waitingForToggleEntityHitboxAlphaKey) {
                PelratecClient.config.toggleEntityHitboxAlphaKeyCode = keyCode;
            } else if (waitingForFullbrightKey) {
                PelratecClient.config.fullbrightKeyCode = keyCode;
            }
            waitingForOpenMenuKey = false;
            waitingForReloadChunksKey = false;
            waitingForToggleEntityHitboxAlphaKey = false;
            waitingForFullbrightKey = false;
            // Key codes are GLFW codes, so an unrecognised key (GLFW_KEY_UNKNOWN, -1) is stored as
            // -1 and then labelled "None" by getKeyName.
            PelratecClient.config.save();
            updateButtons();
            return true;
        }
        // With nothing waiting, keys get the default screen handling.
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    private void updateButtons() {
        openMenuKeyButton.method_25355(class_2561.method_43470("Open menu: " + getKeyName(PelratecClient.config.openMenuKeyCode)));
        reloadChunksKeyButton.method_25355(class_2561.method_43470("Reload chunks: " + getKeyName(PelratecClient.config.reloadChunksKeyCode)));
        toggleEntityHitboxAlphaKeyButton.method_25355(class_2561.method_43470("Toggle hitbox: " + getKeyName(PelratecClient.config.toggleEntityHitboxAlphaKeyCode)));
        fullbrightKeyButton.method_25355(class_2561.method_43470("Fullbright: " + getKeyName(PelratecClient.config.fullbrightKeyCode)));
    }

    private String getKeyName(int keyCode) {
        // -1 marks an unbound action.
        if (keyCode == -1) {
            return "None";
        }
        // Looks the key up from the key code alone, with scancode 0, and uses its display text as
        // the label.
        return class_3675.method_15985(keyCode, 0).method_27445().getString();
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
