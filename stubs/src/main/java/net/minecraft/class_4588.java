// Stand-in for Minecraft's VertexConsumer (intermediary class_4588): receives vertex attributes one call at a time.
package net.minecraft;

import org.joml.Vector3f;

public interface class_4588 {
	/** Position in model space: the vertex's own attribute calls follow. */
	class_4588 method_22912(float x, float y, float z);

	class_4588 method_1336(int red, int green, int blue, int alpha);

	class_4588 method_22913(float u, float v);

	class_4588 method_22922(int overlay);

	class_4588 method_60803(int light);

	class_4588 method_22914(float x, float y, float z);

	default class_4588 method_56824(class_4587.class_4665 pose, float x, float y, float z) {
		Vector3f p = pose.method_23761().transformPosition(x, y, z, new Vector3f());
		return method_22912(p.x, p.y, p.z);
	}

	default class_4588 method_60831(class_4587.class_4665 pose, float x, float y, float z) {
		Vector3f n = pose.method_23762().transform(x, y, z, new Vector3f()).normalize();
		return method_22914(n.x, n.y, n.z);
	}
}
