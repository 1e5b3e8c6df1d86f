// Stand-in for Minecraft's ClickableWidget: a box on a screen that takes button-0 clicks while active.
package net.minecraft;

public abstract class class_339 {
	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private class_2561 message;
	public boolean field_22763 = true;
	private boolean hovered;
	private boolean focused;

	public class_339(int x, int y, int width, int height, class_2561 message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	private boolean isInside(double mouseX, double mouseY) {
		return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		hovered = isInside(mouseX, mouseY);
		method_48579(context, mouseX, mouseY, delta);
	}

	protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

	protected abstract void method_47399(class_6382 builder);

	public void method_25348(double mouseX, double mouseY) {
	}

	protected void method_25349(double mouseX, double mouseY, double deltaX, double deltaY) {
	}

	public void method_25357(double mouseX, double mouseY) {
	}

	/**
	 * Unlike Minecraft, this plays no click sound and has no visibility check; Minecraft plays the
	 * button sound before it calls method_25348.
	 */
	public boolean method_25402(double mouseX, double mouseY, int button) {
		if (!field_22763 || button != 0 || !isInside(mouseX, mouseY))
			return false;
		method_25348(mouseX, mouseY);
		return true;
	}

	/**
	 * Any button is accepted here; Minecraft skips method_25349 and returns false unless the
	 * button is the left one.
	 */
	public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
		method_25349(mouseX, mouseY, deltaX, deltaY);
		return true;
	}

	public boolean method_25406(double mouseX, double mouseY, int button) {
		method_25357(mouseX, mouseY);
		return true;
	}

	public boolean method_25404(int keyCode, int scanCode, int modifiers) {
		return false;
	}

	public boolean method_25400(char chr, int modifiers) {
		return false;
	}

	public int method_46426() {
		return x;
	}

	public int method_46427() {
		return y;
	}

	public int method_25368() {
		return width;
	}

	public int method_25364() {
		return height;
	}

	public class_2561 method_25369() {
		return message;
	}

	public void method_25355(class_2561 message) {
		this.message = message;
	}

	public boolean method_49606() {
		return hovered;
	}

	public void method_25365(boolean focused) {
		this.focused = focused;
	}

	public boolean method_25370() {
		return focused;
	}
}
