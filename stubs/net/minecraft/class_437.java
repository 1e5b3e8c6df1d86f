// Stand-in for Minecraft's Screen: its widgets in the order added, with focus, dragging and Escape to close while shouldCloseOnEsc.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
	public int field_22789;
	public int field_22790;
	protected class_327 field_22793;
	protected class_310 client;
	private final List<class_339> children = new ArrayList<>();
	private class_339 focused;
	private boolean dragging;

	protected class_437(class_2561 title) {
	}

	public final void method_25423(class_310 client, int width, int height) {
		this.client = client;
		this.field_22789 = width;
		this.field_22790 = height;
		this.field_22793 = client.field_1772;
		method_41843();
	}

	protected void method_41843() {
		children.clear();
		focused = null;
		method_25426();
	}

	protected void method_25426() {
	}

	public void method_25419() {
		client.method_1507(null);
	}

	protected <T extends class_339> T method_37063(T child) {
		children.add(child);
		return child;
	}

	/**
	 * Draws nothing here, unlike Minecraft, which fills the background behind the screen.
	 */
	public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		method_25420(context, mouseX, mouseY, delta);
		for (class_339 child : List.copyOf(children))
			child.method_25394(context, mouseX, mouseY, delta);
	}

	public boolean method_25421() {
		return true;
	}

	public boolean method_25402(double mouseX, double mouseY, int button) {
		for (class_339 child : List.copyOf(children)) {
			if (child.method_25402(mouseX, mouseY, button)) {
				if (focused != null)
					focused.method_25365(false);
				focused = child;
				child.method_25365(true);
				if (button == 0)
					dragging = true;
				return true;
			}
		}
		return false;
	}

	public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
		return dragging && focused != null && focused.method_25403(mouseX, mouseY, button, deltaX, deltaY);
	}

	public boolean method_25406(double mouseX, double mouseY, int button) {
		dragging = false;
		return focused != null && focused.method_25406(mouseX, mouseY, button);
	}

	public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
		return false;
	}

	/**
	 * Tab and arrow-key focus moves, which Minecraft's screen handles here, are absent, so only
	 * Escape and the focused widget react to keys.
	 */
	public boolean method_25404(int keyCode, int scanCode, int modifiers) {
		if (keyCode == 256 && method_25421()) {
			method_25419();
			return true;
		}
		return focused != null && focused.method_25404(keyCode, scanCode, modifiers);
	}

	public boolean method_25400(char chr, int modifiers) {
		return focused != null && focused.method_25400(chr, modifiers);
	}
}
