// Stand-in for Minecraft's LivingEntity: health, hurt time, status effects and four armor slots (feet to head).
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_1309 extends class_1297 {
	public int field_6235;
	private float health = 20.0F;
	private final Map<class_6880<?>, class_1293> effects = new LinkedHashMap<>();
	public final List<class_1799> armor = new ArrayList<>(Collections.nCopies(4, class_1799.field_8037));

	public class_1309(String name) {
		super(name);
	}

	public float method_6032() {
		return health;
	}

	public void method_6033(float health) {
		this.health = health;
	}

	public Collection<class_1293> method_6026() {
		return effects.values();
	}

	/**
	 * Always replaces and returns true; Minecraft's LivingEntity may refuse or merge an effect and
	 * return false.
	 */
	public boolean method_6092(class_1293 effect) {
		effects.put(effect.method_5579(), effect);
		return true;
	}

	public boolean method_6016(class_6880<?> effect) {
		return effects.remove(effect) != null;
	}

	public Iterable<class_1799> method_5661() {
		return armor;
	}
}
