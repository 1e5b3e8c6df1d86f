// Stand-in for Minecraft's MinecraftClient: the one client, its window, world, player and open screen.
package net.minecraft;

public class class_310 {
	private static class_310 instance;
	public class_638 field_1687;
	public final class_315 field_1690 = new class_315();
	public class_746 field_1724;
	public class_437 field_1755;
	public class_239 field_1765;
	public final class_761 field_1769 = new class_761();
	public final class_327 field_1772 = new class_327();
	private final class_1041 window = new class_1041(854, 480);
	private final class_4599 bufferBuilders = new class_4599();
	private final class_898 entityRenderDispatcher = new class_898();
	private final class_4074 statusEffectSpriteManager = new class_4074();
	public final class_634 networkHandler = new class_634();
	public int currentFps;

	/** The new client is the one that getInstance returns. */
	public class_310() {
		instance = this;
	}

	public static class_310 method_1551() {
		return instance;
	}

	/**
	 * Stores and inits the screen at unscaled size; Minecraft scales it, notifies the old screen
	 * and, without a world, shows the title screen for null.
	 */
	public void method_1507(class_437 screen) {
		field_1755 = screen;
		if (screen != null)
			screen.method_25423(this, window.method_4486(), window.method_4502());
	}

	public class_1041 method_22683() {
		return window;
	}

	public class_4599 method_22940() {
		return bufferBuilders;
	}

	public class_898 method_1561() {
		return entityRenderDispatcher;
	}

	public class_4074 method_18505() {
		return statusEffectSpriteManager;
	}

	public class_634 method_1562() {
		return networkHandler;
	}

	public int method_47599() {
		return currentFps;
	}
}
