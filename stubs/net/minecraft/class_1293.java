// Stand-in for Minecraft's StatusEffectInstance: an effect with a duration in ticks.
package net.minecraft;

public class class_1293 {
	private final class_6880<?> type;
	private final int duration;

	/**
	 * Ignores amplifier and the three flags, which Minecraft keeps.
	 */
	public class_1293(class_6880<?> type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
		this.type = type;
		this.duration = duration;
	}

	public class_6880<?> method_5579() {
		return type;
	}

	public int method_5584() {
		return duration;
	}

	public String method_5586() {
		class_2960 id = type.key().method_29177();
		return "effect." + id.namespace() + "." + id.path();
	}
}
