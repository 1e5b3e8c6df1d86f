// Stand-in for Minecraft's StatusEffects: the one effect the mod names.
package net.minecraft;

public class class_1294 {
	public static final class_6880<Object> field_5925 = class_6880.of("minecraft:night_vision");
}
