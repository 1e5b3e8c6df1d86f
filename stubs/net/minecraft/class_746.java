// Stand-in for Minecraft's ClientPlayerEntity: the local player, with its inventory.
package net.minecraft;

public class class_746 extends class_1309 {
	private final class_1661 inventory = new class_1661();

	public class_746(String name) {
		super(name);
	}

	public class_1661 method_31548() {
		return inventory;
	}
}
