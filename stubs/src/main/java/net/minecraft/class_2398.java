// Stand-in for Minecraft's ParticleTypes (intermediary class_2398): the particles the mod spawns.
package net.minecraft;

public final class class_2398 {
	public static final class_2400 field_11237 = of("large_smoke");
	public static final class_2400 field_11240 = of("flame");
	public static final class_2400 field_11207 = of("end_rod");
	public static final class_2400 field_22246 = of("soul_fire_flame");

	private class_2398() {}

	private static class_2400 of(String name) { return new class_2400(class_2960.method_60655("minecraft", name)); }
}
