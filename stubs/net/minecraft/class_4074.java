// Stand-in for Minecraft's StatusEffectSpriteManager: an effect's icon, named after the effect.
package net.minecraft;

public class class_4074 {
	public class_1058 method_18663(class_6880<?> effect) {
		return new class_1058("mob_effect/" + effect.key().method_29177().path());
	}
}
