// Stand-in for Minecraft's Registries: the block registry, filled by the host.
package net.minecraft;

public class class_7923 {
	public static final class_2378<class_2248> field_41175 = new class_2378<>(class_2960.method_60655("minecraft", "air"));
}
