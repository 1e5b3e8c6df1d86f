// Stand-in for Minecraft's WorldRenderer: a chunk reload and a box outline each print one line.
package net.minecraft;

import java.util.Locale;

public class class_761 {
	public void method_3279() {
		System.out.println("reload chunks");
	}

	public static void method_22980(class_4587 matrices, class_4588 buffer, double x1, double y1, double z1, double x2, double y2, double z2, float red, float green, float blue, float alpha) {
		System.out.println(String.format(Locale.ROOT, "box %.3f %.3f %.3f to %.3f %.3f %.3f rgba %.2f %.2f %.2f %.2f", x1, y1, z1, x2, y2, z2, red, green, blue, alpha));
	}
}
