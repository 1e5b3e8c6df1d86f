// Stand-in for Minecraft's EntityRenderer: the target of the mod's accessor mixin, which is not applied here.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
}
