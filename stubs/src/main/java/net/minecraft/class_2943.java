// Stand-in for Minecraft's TrackedDataHandlerRegistry (intermediary class_2943).
package net.minecraft;

public final class class_2943 {
	/**
	 * Empty markers here; Minecraft's handlers carry packet codecs.
	 */
	public static final class_2941<Boolean> field_13323 = new class_2941<>() {};
	public static final class_2941<Integer> field_13327 = new class_2941<>() {};
	public static final class_2941<Float> field_13320 = new class_2941<>() {};

	private class_2943() {}
}
