// Stand-in for Minecraft's MathHelper (intermediary class_3532).
package net.minecraft;

public final class class_3532 {
	private class_3532() {}

	public static int method_15357(double value) { return (int) Math.floor(value); }
	public static float method_15363(float value, float min, float max) { return value < min ? min : Math.min(value, max); }
	public static float method_16439(float delta, float start, float end) { return start + delta * (end - start); }
	public static double method_16436(double delta, double start, double end) { return start + delta * (end - start); }
	public static float method_17821(float delta, float start, float end) { return start + delta * method_15393(end - start); }

	/** The angle brought into [-180, 180). */
	public static float method_15393(float degrees) {
		float f = degrees % 360.0F;
		if (f >= 180.0F) f -= 360.0F;
		if (f < -180.0F) f += 360.0F;
		return f;
	}
}
