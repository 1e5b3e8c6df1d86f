// Stand-in for Minecraft's EntityRenderDispatcher: draws an entity as one white vertex in a buffer from the provider.
package net.minecraft;

public class class_898 {
	private static final class_1921 ENTITY = new class_1921("entity");

	public void method_3954(class_1297 entity, double x, double y, double z, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
		vertexConsumers.getBuffer(ENTITY).method_22912((float) x, (float) y, (float) z).method_1336(255, 255, 255, 255);
	}

	/** Full light. */
	public int method_23839(class_1297 entity, float tickDelta) {
		return 0xF000F0;
	}
}
