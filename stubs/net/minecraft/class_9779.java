// Stand-in for Minecraft's RenderTickCounter: the part of a tick that has passed.
package net.minecraft;

public interface class_9779 {
	float method_60637(boolean ignoreFreeze);
}
