// Stand-in for Minecraft's DrawContext: prints one line a draw call, at screen positions after the matrix stack.
package net.minecraft;

import java.util.Locale;

public class class_332 {
	private final class_4587 matrices = new class_4587();

	public class_4587 method_51448() {
		return matrices;
	}

	private String at(int x, int y) {
		return matrices.screenX(x) + " " + matrices.screenY(y);
	}

	private String size(int width, int height) {
		return Math.round(width * matrices.scale()) + "x" + Math.round(height * matrices.scale());
	}

	private static String color(int argb) {
		return String.format("#%08X", argb);
	}

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		System.out.println("fill " + at(x1, y1) + " " + at(x2, y2) + " " + color(color));
	}

	public void method_49601(int x, int y, int width, int height, int color) {
		System.out.println("border " + at(x, y) + " " + size(width, height) + " " + color(color));
	}

	/**
	 * Prints position and size only; the UV and texture size arguments, which Minecraft uses to
	 * pick the drawn region, are ignored.
	 */
	public void method_25293(class_2960 texture, int x, int y, int width, int height, float u, float v, int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
		System.out.println("texture " + texture + " " + at(x, y) + " " + size(width, height));
	}

	public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		System.out.println("texture " + texture + " " + at(x, y) + " " + size(width, height));
	}

	public void method_25298(int x, int y, int z, int width, int height, class_1058 sprite) {
		System.out.println("sprite " + sprite.id() + " " + at(x, y) + " " + size(width, height));
	}

	public void method_51427(class_1799 stack, int x, int y) {
		System.out.println("item " + stack + " " + at(x, y));
	}

	public void method_51431(class_327 textRenderer, class_1799 stack, int x, int y) {
		System.out.println("item overlay " + stack + " " + at(x, y));
	}

	/**
	 * The shadow flag is ignored here, so shadowed and plain text print alike.
	 */
	public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
		String scale = matrices.scale() == 1.0F ? "" : String.format(Locale.ROOT, " scale %.2f", matrices.scale());
		System.out.println("text \"" + text + "\" " + at(x, y) + " " + color(color) + scale);
		return x + textRenderer.method_1727(text);
	}

	public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
		return method_51433(textRenderer, text.getString(), x, y, color, shadow);
	}
}
