// Stand-in for Minecraft's TextFieldWidget: while focused, typed characters are appended up to the max length and Backspace removes the last.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
	private final class_327 textRenderer;
	private String text = "";
	private int maxLength = 32;
	private class_2561 placeholder = class_2561.method_43473();
	private Consumer<String> changedListener = text -> {
	};

	public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
		super(x, y, width, height, message);
		this.textRenderer = textRenderer;
	}

	public void method_1880(int maxLength) {
		this.maxLength = maxLength;
	}

	public void method_47404(class_2561 placeholder) {
		this.placeholder = placeholder;
	}

	public void method_1863(Consumer<String> changedListener) {
		this.changedListener = changedListener;
	}

	public String method_1882() {
		return text;
	}

	public void method_1852(String text) {
		this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
		changedListener.accept(this.text);
	}

	@Override
	public boolean method_25400(char chr, int modifiers) {
		// Characters are only appended at the end, unfiltered and with no cursor, whereas
		// Minecraft inserts them at the cursor and drops characters that chat disallows.
		if (!method_25370())
			return false;
		if (text.length() < maxLength)
			method_1852(text + chr);
		return true;
	}

	@Override
	public boolean method_25404(int keyCode, int scanCode, int modifiers) {
		// Only Backspace is handled here; Minecraft also handles Delete, the arrow keys and
		// selection.
		if (!method_25370() || keyCode != 259)
			return false;
		if (!text.isEmpty())
			method_1852(text.substring(0, text.length() - 1));
		return true;
	}

	@Override
	protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
		boolean empty = text.isEmpty();
		context.method_51433(textRenderer, empty ? placeholder.getString() : text, method_46426() + 4, method_46427() + (method_25364() - 8) / 2, empty ? 0xFF707070 : 0xFFE0E0E0, true);
	}

	@Override
	protected void method_47399(class_6382 builder) {
		builder.method_37034(class_6381.field_33788, class_2561.method_43470(text));
	}
}
