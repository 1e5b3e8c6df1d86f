// Stand-in for Minecraft's BufferBuilderStorage: the effect vertex consumers.
package net.minecraft;

public class class_4599 {
	private final class_4597.class_4598 effectVertexConsumers = new class_4597.class_4598();

	public class_4597.class_4598 method_23001() {
		return effectVertexConsumers;
	}
}
