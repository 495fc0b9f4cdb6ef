// Stand-in for Minecraft's Items (intermediary class_1802): the vanilla items the mod names, and a few tools for the start.
package net.minecraft;

/**
 * Only thirteen items are registered here, where Minecraft registers every vanilla item.
 */
public final class class_1802 {
	public static final class_1792 field_8868 = register("shears", true);
	public static final class_1792 field_8884 = register("flint_and_steel", false);
	public static final class_1792 field_8620 = register("iron_ingot", false);
	public static final class_1792 field_8894 = register("blaze_rod", false);
	public static final class_1792 field_8477 = register("diamond", false);
	public static final class_1792 field_27022 = register("copper_ingot", false);
	public static final class_1792 field_8155 = register("quartz", false);
	public static final class_1792 field_27063 = register("amethyst_shard", false);
	public static final class_1792 field_8759 = register("lapis_lazuli", false);

	static {
		register("iron_axe", true);
		register("iron_pickaxe", true);
		register("iron_sword", false);
		register("stick", false);
	}

	private class_1802() {}

	private static class_1792 register(String name, boolean tool) {
		class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("minecraft", name));
		class_1792.class_1793 settings = new class_1792.class_1793().method_63686(key);
		// Tools get only a tool component here; Minecraft's tools carry further components as
		// well.
		if (tool) settings.method_57349(class_9334.field_50077, new class_9424(1.0F));
		return class_2378.method_39197(class_7923.field_41178, key, new class_1792(settings));
	}
}
