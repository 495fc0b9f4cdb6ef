// Stand-in for Minecraft's Vec3d (intermediary class_243).
package net.minecraft;

public class class_243 {
	public static final class_243 field_1353 = new class_243(0.0, 0.0, 0.0);
	public final double field_1352;
	public final double field_1351;
	public final double field_1350;

	public class_243(double x, double y, double z) {
		this.field_1352 = x;
		this.field_1351 = y;
		this.field_1350 = z;
	}

	public class_243 method_1019(class_243 v) { return method_1031(v.field_1352, v.field_1351, v.field_1350); }

	public class_243 method_1031(double x, double y, double z) {
		return new class_243(field_1352 + x, field_1351 + y, field_1350 + z);
	}

	public class_243 method_1020(class_243 v) { return method_1031(-v.field_1352, -v.field_1351, -v.field_1350); }
	public class_243 method_1021(double f) { return method_18805(f, f, f); }

	public class_243 method_18805(double x, double y, double z) {
		return new class_243(field_1352 * x, field_1351 * y, field_1350 * z);
	}

	public class_243 method_1029() {
		double length = method_1033();
		return length < 1.0E-5 ? field_1353 : method_1021(1.0 / length);
	}

	public double method_1033() { return Math.sqrt(field_1352 * field_1352 + field_1351 * field_1351 + field_1350 * field_1350); }
	public double method_1022(class_243 v) { return Math.sqrt(method_1025(v)); }

	public double method_1025(class_243 v) {
		double dx = v.field_1352 - field_1352, dy = v.field_1351 - field_1351, dz = v.field_1350 - field_1350;
		return dx * dx + dy * dy + dz * dz;
	}

	/** The unit vector a look of that pitch and yaw (degrees) points along: yaw 0 is +Z, yaw 90 is -X, pitch 90 is down. */
	public static class_243 method_1030(float pitch, float yaw) {
		// Works in double with Math.sin and Math.cos, so results can differ slightly from
		// Minecraft, which uses float math through its MathHelper lookup table.
		double p = Math.toRadians(pitch), y = Math.toRadians(yaw);
		return new class_243(-Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
	}

	public static class_243 method_24955(class_2382 v) {
		return new class_243(v.method_10263() + 0.5, v.method_10264(), v.method_10260() + 0.5);
	}

	public static class_243 method_24953(class_2382 v) {
		return new class_243(v.method_10263() + 0.5, v.method_10264() + 0.5, v.method_10260() + 0.5);
	}

	@Override
	public boolean equals(Object o) {
		// Compares with ==, so 0.0 equals -0.0 and NaN never equals itself, unlike Minecraft's
		// Vec3d.equals, which uses Double.compare.
		return o instanceof class_243 v && v.field_1352 == field_1352 && v.field_1351 == field_1351 && v.field_1350 == field_1350;
	}

	@Override
	public int hashCode() {
		return Double.hashCode(field_1352) * 31 * 31 + Double.hashCode(field_1351) * 31 + Double.hashCode(field_1350);
	}
}
