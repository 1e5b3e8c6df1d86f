// Stand-in for Minecraft's Direction: the four horizontal facings.
package net.minecraft;

public enum class_2350 {
	field_11043, // north
	field_11035, // south
	field_11039, // west
	field_11034; // east

	/** Yaw 0 faces south, 90 west, 180 north and 270 east. */
	public static class_2350 method_10150(double yaw) {
		class_2350[] byQuarter = {field_11035, field_11039, field_11043, field_11034};
		return byQuarter[(int) Math.floor(yaw / 90.0 + 0.5) & 3];
	}
}
