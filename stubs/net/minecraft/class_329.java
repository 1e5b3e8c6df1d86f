// Stand-in for Minecraft's InGameHud: the target of the mod's status-effect mixin, which is not applied here.
package net.minecraft;

public class class_329 {
}
