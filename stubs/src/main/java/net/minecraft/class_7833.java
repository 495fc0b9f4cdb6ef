// Stand-in for Minecraft's RotationAxis (intermediary class_7833): rotations about the positive axes.
package net.minecraft;

import org.joml.Quaternionf;

@FunctionalInterface
public interface class_7833 {
	class_7833 field_40714 = radians -> new Quaternionf().rotationX(radians);
	class_7833 field_40716 = radians -> new Quaternionf().rotationY(radians);
	class_7833 field_40718 = radians -> new Quaternionf().rotationZ(radians);

	Quaternionf rotation(float radians);

	default Quaternionf rotationDegrees(float degrees) { return rotation((float) Math.toRadians(degrees)); }
}
