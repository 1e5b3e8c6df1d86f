// Stand-in for Minecraft's VertexConsumerProvider and its Immediate: buffers that print each vertex with its colour.
package net.minecraft;

import java.util.Locale;

public interface class_4597 {
	class_4588 getBuffer(class_1921 layer);

	class class_4598 implements class_4597 {
		@Override
		public class_4588 getBuffer(class_1921 layer) {
			return new class_4588() {
				private float x, y, z;

				public class_4588 method_22912(float x, float y, float z) {
					this.x = x;
					this.y = y;
					this.z = z;
					return this;
				}

				// Prints the vertex as soon as its colour is set, rather than buffering it until
				// method_22993 draws, as Minecraft does.
				public class_4588 method_1336(int red, int green, int blue, int alpha) {
					System.out.println(String.format(Locale.ROOT, "vertex %s %.2f %.2f %.2f rgba %d %d %d %d", layer.name(), x, y, z, red, green, blue, alpha));
					return this;
				}

				public class_4588 method_22913(float u, float v) {
					return this;
				}

				public class_4588 method_60796(int u, int v) {
					return this;
				}

				public class_4588 method_22921(int u, int v) {
					return this;
				}

				public class_4588 method_22914(float x, float y, float z) {
					return this;
				}
			};
		}

		public void method_22993() {
		}
	}
}
