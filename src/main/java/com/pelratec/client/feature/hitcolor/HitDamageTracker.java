package com.pelratec.client.feature.hitcolor;

import com.pelratec.client.PelratecClient;
import com.pelratec.client.config.PelratecConfig;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4597;
import net.minecraft.class_638;
import net.minecraft.class_898;

/**
 * Keeps the living entities that are hurt now and, once per frame after the entities are drawn,
 * draws them again in the HitColor colour.
 */
public class HitDamageTracker {

    private static final List<class_1309> hurtEntities = new ArrayList<>();
    // One array for every frame; the provider holds it by reference.
    private static final float[] color = new float[4];

    public static void register() {
        WorldRenderEvents.AFTER_ENTITIES.register(context -> {
            PelratecConfig config = PelratecClient.config;
            if (config == null || !config.damageColorEnabled || hurtEntities.isEmpty())
                return;

            color[0] = config.damageColorRed;
            color[1] = config.damageColorGreen;
            color[2] = config.damageColorBlue;
            color[3] = config.damageColorAlpha;

            class_310 mc = class_310.method_1551();
            class_898 dispatcher = mc.method_1561();
            class_243 cameraPos = context.camera().method_19326();
            float tickDelta = context.tickCounter().method_60637(true);
            class_4597.class_4598 vertexConsumers = mc.method_22940().method_23001();
            PelratecVertexConsumerProvider provider = new PelratecVertexConsumerProvider(vertexConsumers, color);

            for (class_1309 entity : hurtEntities) {
                dispatcher.method_3954(entity,
                        entity.method_23317() - cameraPos.field_1352,
                        entity.method_23318() - cameraPos.field_1351,
                        entity.method_23321() - cameraPos.field_1350,
                        entity.method_36454(), tickDelta, context.matrixStack(), provider,
                        dispatcher.method_23839(entity, tickDelta));
            }

            // Flushed here so the tinted copies are drawn before the callback ends.
            vertexConsumers.method_22993();
        });
    }

    /**
     * Runs every client tick, before the player check, so it copes with no world.
     */
    public static void tick() {
        hurtEntities.clear();
        class_638 world = class_310.method_1551().field_1687;
        if (world == null)
            return;
        for (class_1297 entity : world.method_18112()) {
            if (entity instanceof class_1309 living && living.field_6235 > 0)
                hurtEntities.add(living);
        }
    }
}
