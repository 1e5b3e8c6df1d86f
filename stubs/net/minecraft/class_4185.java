// Stand-in for Minecraft's ButtonWidget: a click calls its press action.
package net.minecraft;

import java.util.function.Supplier;

public abstract class class_4185 extends class_339 {
	public static final class_7841 field_40754 = Supplier::get;
	private final class_4241 onPress;

	/**
	 * The narration supplier is ignored here, while Minecraft builds the narrated message through
	 * it.
	 */
	protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress, class_7841 narrationSupplier) {
		super(x, y, width, height, message);
		this.onPress = onPress;
	}

	@Override
	public void method_25348(double mouseX, double mouseY) {
		onPress.onPress(this);
	}

	@Override
	protected void method_47399(class_6382 builder) {
		builder.method_37034(class_6381.field_33788, method_25369());
	}

	public interface class_4241 {
		void onPress(class_4185 button);
	}

	public interface class_7841 {
		class_2561 createNarrationMessage(Supplier<class_2561> textSupplier);
	}
}
