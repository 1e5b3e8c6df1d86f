package com.pelratec.client.feature.hitcolor;

import net.minecraft.class_4588;

/**
 * Hands every vertex on to the wrapped consumer, with the shared colour array in place of the
 * colour it is given.
 */
public class PelratecVertexConsumer implements class_4588 {
    private final class_4588 delegate;
    private final float[] color;

    public PelratecVertexConsumer(class_4588 delegate, float[] color) {
        this.delegate = delegate;
        // Kept by reference, like the provider's, so a colour changed later reaches this wrapper.
        this.color = color;
    }

    @Override
    public class_4588 method_22912(float x, float y, float z) {
        delegate.method_22912(x, y, z);
        return this;
    }

    @Override
    public class_4588 method_1336(int red, int green, int blue, int alpha) {
        delegate.method_1336((int) (color[0] * 255), (int) (color[1] * 255), (int) (color[2] * 255), (int) (color[3] * 255));
        return this;
    }

    @Override
    public class_4588 method_22913(float u, float v) {
        delegate.method_22913(u, v);
        return this;
    }

    @Override
    public class_4588 method_60796(int u, int v) {
        delegate.method_60796(u, v);
        return this;
    }

    @Override
    public class_4588 method_22921(int u, int v) {
        delegate.method_22921(u, v);
        return this;
    }

    @Override
    public class_4588 method_22914(float x, float y, float z) {
        delegate.method_22914(x, y, z);
        return this;
    }
}
