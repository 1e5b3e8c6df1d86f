// Stand-in for Minecraft's World: the blocks the host puts there, one biome, and the overworld's height (-64 to 319).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1937 {
	private final Map<class_2338, class_2680> blocks = new HashMap<>();
	public class_6880<Object> biome = class_6880.of("minecraft:plains");

	public void setBlock(int x, int y, int z, class_2248 block) {
		blocks.put(new class_2338(x, y, z), block.method_9564());
	}

	/** Air where nothing was put. */
	public class_2680 method_8320(class_2338 pos) {
		class_2680 state = blocks.get(pos);
		return state != null ? state : class_7923.field_41175.method_10223(class_2960.method_60655("minecraft", "air")).method_9564();
	}

	public int method_31607() {
		return -64;
	}

	public int method_31605() {
		return 384;
	}

	public class_6880<Object> method_23753(class_2338 pos) {
		return biome;
	}
}
