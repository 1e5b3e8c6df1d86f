// Stand-in for Minecraft's ItemStack: an item id with its damage; damageable when it has a max damage.
package net.minecraft;

public class class_1799 {
	public static final class_1799 field_8037 = new class_1799("minecraft:air", 0, 0);
	private final String id;
	private final int damage;
	private final int maxDamage;

	public class_1799(String id, int damage, int maxDamage) {
		this.id = id;
		this.damage = damage;
		this.maxDamage = maxDamage;
	}

	public boolean method_7960() {
		return this == field_8037;
	}

	public boolean method_7963() {
		return maxDamage > 0;
	}

	public int method_7919() {
		return damage;
	}

	public int method_7936() {
		return maxDamage;
	}

	@Override
	public String toString() {
		return maxDamage > 0 ? id + " " + damage + "/" + maxDamage : id;
	}
}
