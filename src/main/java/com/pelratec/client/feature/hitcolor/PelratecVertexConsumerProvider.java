package com.pelratec.client.feature.hitcolor;

import net.minecraft.class_1921;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

/**
 * Wraps every buffer from the delegate in a PelratecVertexConsumer that shares one color array.
 */
public class PelratecVertexConsumerProvider implements class_4597 {
    private final class_4597 delegate;
    private final float[] color;

    public PelratecVertexConsumerProvider(class_4597 delegate, float[] color) {
        this.delegate = delegate;
        // The array is kept by reference, so later changes to it reach every wrapper.
        this.color = color;
    }

    @Override
    public class_4588 getBuffer(class_1921 layer) {
        class_4588 original = delegate.getBuffer(layer);
        return new PelratecVertexConsumer(original, color);
    }
}
