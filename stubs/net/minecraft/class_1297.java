// Stand-in for Minecraft's Entity: a named thing at a position, with a 0.6 x 1.8 bounding box.
package net.minecraft;

import java.util.Locale;
import java.util.UUID;

public class class_1297 {
	private final String name;
	private final UUID uuid = UUID.randomUUID();
	private double x;
	private double y;
	private double z;
	public float yaw;
	public class_243 velocity = new class_243(0, 0, 0);

	/**
	 * Takes only a name; Minecraft's Entity takes a type and a world.
	 */
	public class_1297(String name) {
		this.name = name;
	}

	public void method_5814(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double method_23317() {
		return x;
	}

	public double method_23318() {
		return y;
	}

	public double method_23321() {
		return z;
	}

	public float method_36454() {
		return yaw;
	}

	public class_2561 method_5477() {
		return class_2561.method_43470(name);
	}

	public UUID method_5667() {
		return uuid;
	}

	public class_2338 method_24515() {
		return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public class_2350 method_5735() {
		return class_2350.method_10150(yaw);
	}

	public class_243 method_18798() {
		return velocity;
	}

	public float method_5739(class_1297 other) {
		return (float) Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z));
	}

	public class_238 method_5829() {
		return new class_238(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
	}

	/**
	 * Prints a line instead of playing the sound in the world as Minecraft's Entity does.
	 */
	public void method_5783(class_3414 sound, float volume, float pitch) {
		System.out.println(String.format(Locale.ROOT, "sound %s volume %.1f pitch %.1f", sound.id(), volume, pitch));
	}
}
