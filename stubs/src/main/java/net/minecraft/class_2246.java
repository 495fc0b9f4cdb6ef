// Stand-in for Minecraft's Blocks (intermediary class_2246): the blocks the flat world and the mod use.
package net.minecraft;

public final class class_2246 {
	public static final class_2248 field_10124 = register("air");
	public static final class_2248 field_10340 = register("stone");
	public static final class_2248 field_9987 = register("bedrock");
	public static final class_2248 field_22108 = register("netherite_block");
	public static final class_2248 field_22109 = register("ancient_debris");

	private class_2246() {}

	private static class_2248 register(String name) {
		return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", name), new class_2248());
	}
}
