// Stand-in for Minecraft's OrderedRenderCommandQueue (intermediary class_11659).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public interface class_11659 extends class_11785 {
	@FunctionalInterface
	interface class_11660 {
		void render(class_4587.class_4665 matricesEntry, class_4588 vertexConsumer);
	}

	/** The stand-in's queue: runs each custom renderer at once and records its layer, vertex count,
	 * light, alpha and where its first vertex went. */
	final class Recording implements class_11659 {
		public final List<String> draws = new ArrayList<>();

		@Override
		public void method_73483(class_4587 matrices, class_1921 renderLayer, class_11660 customRenderer) {
			int[] seen = new int[3];
			float[] first = new float[3];
			customRenderer.render(matrices.method_23760(), new class_4588() {
				public class_4588 method_22912(float x, float y, float z) {
					// Counts every position call but keeps only the first vertex's position; alpha
					// and light keep the last values set.
					if (seen[0]++ == 0) System.arraycopy(new float[]{x, y, z}, 0, first, 0, 3);
					return this;
				}

				public class_4588 method_1336(int red, int green, int blue, int alpha) {
					seen[1] = alpha;
					return this;
				}

				public class_4588 method_60803(int light) {
					seen[2] = light;
					return this;
				}

				// Texture coordinates, overlay and normals go unrecorded.
				public class_4588 method_22913(float u, float v) { return this; }
				public class_4588 method_22922(int overlay) { return this; }
				public class_4588 method_22914(float x, float y, float z) { return this; }
			});
			draws.add(renderLayer + " vertices " + seen[0] + " alpha " + seen[1] + " light " + seen[2]
					+ String.format(Locale.ROOT, " first %.2f %.2f %.2f", first[0], first[1], first[2]));
		}
	}
}
