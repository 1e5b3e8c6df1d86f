/*
 * Button widget that paints its own background and then a centred label. method_48579 picks one of
 * two background painters and then draws the message, white when field_22763 is set and grey
 * otherwise. With USE_CUSTOM_TEXTURE set, the background is a single 200×20 texture stretched over
 * the whole button. The other painter builds it from two halves of the 256×256 widgets atlas.
 */
package com.pelratec.client.gui;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;

public class PelratecTexturedButtonWidget extends class_4185 {
    private static final boolean USE_CUSTOM_TEXTURE = true;
    private static final class_2960 BUTTON_TEXTURE = class_2960.method_60655("pelratec", "textures/gui/button.png");
    private static final class_2960 BUTTON_DISABLED_TEXTURE = class_2960.method_60655("pelratec", "textures/gui/button_disabled.png");
    private static final class_2960 VANILLA_WIDGETS_TEXTURE = class_2960.method_60655("minecraft", "textures/gui/widgets.png");
    private static final int BUTTON_TEXTURE_WIDTH = 200;
    private static final int BUTTON_TEXTURE_HEIGHT = 20;

    public PelratecTexturedButtonWidget(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress) {
        super(x, y, width, height, message, onPress, field_40754);
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        if (USE_CUSTOM_TEXTURE) {
            renderCustomTexture(context);
        } else {
            renderVanillaTexture(context);
        }

        int textColor = this.field_22763 ? 0xFFFFFFFF : 0xFFA0A0A0;
        int textWidth = class_310.method_1551().field_1772.method_27525(method_25369());
        // The label is taken as 8 pixels tall, so a 20-pixel-high button puts it at y + 6. An odd
        // leftover width rounds the x offset down.
        context.method_51439(class_310.method_1551().field_1772, method_25369(), method_46426() + (method_25368() - textWidth) / 2, method_46427() + (method_25364() - 8) / 2, textColor, false);
    }

    private void renderCustomTexture(class_332 context) {
        // The normal texture is used only when field_22763 is true and method_49606 is false;
        // every other state gets the disabled texture.
        class_2960 texture = this.field_22763 && !method_49606() ? BUTTON_TEXTURE : BUTTON_DISABLED_TEXTURE;
        context.method_25293(texture, method_46426(), method_46427(), method_25368(), method_25364(), 0.0F, 0.0F, BUTTON_TEXTURE_WIDTH, BUTTON_TEXTURE_HEIGHT, BUTTON_TEXTURE_WIDTH, BUTTON_TEXTURE_HEIGHT);
    }

    private void renderVanillaTexture(class_332 context) {
        int v;
        if (!this.field_22763) {
            v = 46;
        } else if (method_49606()) {
            v = 86;
        } else {
            v = 66;
        }

        // The left half starts at u 0 and the right half ends at u 200, so both outer edges of the
        // 200-wide row appear. For width 155, halfWidth is 77 and the right 78 pixels start at u
        // 123.
        int halfWidth = method_25368() / 2;
        context.method_25290(VANILLA_WIDGETS_TEXTURE, method_46426(), method_46427(), 0.0F, v, halfWidth, method_25364(), 256, 256);
        context.method_25290(VANILLA_WIDGETS_TEXTURE, method_46426() + halfWidth, method_46427(), BUTTON_TEXTURE_WIDTH - halfWidth, v, method_25368() - halfWidth, method_25364(), 256, 256);
    }
}
