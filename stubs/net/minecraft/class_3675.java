// Stand-in for Minecraft's InputUtil: the keys the host holds down, and a key's name.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_3675 {
	public static final Set<Integer> pressedKeys = new HashSet<>();

	public static boolean method_15987(long window, int keyCode) {
		return pressedKeys.contains(keyCode);
	}

	public static class_306 method_15985(int keyCode, int scanCode) {
		return new class_306(keyCode);
	}

	public record class_306(int keyCode) {
		/** A letter or digit key shows as itself, any other as its code. */
		public class_2561 method_27445() {
			return class_2561.method_43470(keyCode >= 32 && keyCode <= 96 ? String.valueOf((char) keyCode) : "Key " + keyCode);
		}
	}
}
