package com.pelratec.client.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_897;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Invoker for the target's getTexture. The pelratec$ prefix keeps the generated method from
 * clashing with other mods.
 */
@Mixin(class_897.class)
public interface EntityRendererAccessor<T extends class_1297> {
    @Invoker("getTexture")
    class_2960 pelratec$getTexture(T entity);
}
