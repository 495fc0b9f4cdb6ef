// Stand-in for Minecraft's RenderLayers (intermediary class_12249).
package net.minecraft;

public final class class_12249 {
	private class_12249() {}

	public static class_1921 method_75994(class_2960 texture) { return new class_1921("entity_cutout_no_cull", texture); }
	public static class_1921 method_75990(class_2960 texture) { return new class_1921("entity_cutout", texture); }
	public static class_1921 method_76000(class_2960 texture) { return new class_1921("entity_translucent", texture); }
	public static class_1921 method_76008(class_2960 texture) { return new class_1921("entity_no_outline", texture); }

	/**
	 * affectsOutline is ignored here; Minecraft builds a different layer for each value.
	 */
	public static class_1921 method_75984(class_2960 texture, boolean affectsOutline) {
		return new class_1921("entity_translucent_emissive", texture);
	}
}
