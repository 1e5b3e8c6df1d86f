package com.pelratec.client.feature.hitcolor;

import com.pelratec.client.PelratecClient;
import com.pelratec.client.config.PelratecConfig;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_761;

/**
 * Outlines the hitbox of every entity but the local player in the Custom Hitbox colour, once per
 * frame after world rendering.
 */
public class PelratecHitboxRenderer {

    public static void register() {
        WorldRenderEvents.LAST.register(context -> {
            PelratecConfig config = PelratecClient.config;
            if (config == null || !config.customHitboxEnabled)
                return;

            class_310 mc = class_310.method_1551();
            if (mc.field_1724 == null || mc.field_1687 == null)
                return;

            class_4587 matrixStack = context.matrixStack();
            class_243 cameraPos = context.camera().method_19326();
            class_4597.class_4598 vertexConsumers = mc.method_22940().method_23001();
            class_4588 buffer = vertexConsumers.getBuffer(class_1921.method_23594());

            matrixStack.method_22903();

            for (class_1297 entity : mc.field_1687.method_18112()) {
                if (entity == mc.field_1724)
                    continue;
                // Map to camera space
                class_238 box = entity.method_5829();
                class_761.method_22980(matrixStack, buffer,
                        box.field_1323 - cameraPos.field_1352, box.field_1322 - cameraPos.field_1351, box.field_1321 - cameraPos.field_1350,
                        box.field_1320 - cameraPos.field_1352, box.field_1325 - cameraPos.field_1351, box.field_1324 - cameraPos.field_1350,
                        config.customHitboxRed, config.customHitboxGreen, config.customHitboxBlue, config.customHitboxAlpha);
            }

            vertexConsumers.method_22993();
            matrixStack.method_22909();
        });
    }
}
