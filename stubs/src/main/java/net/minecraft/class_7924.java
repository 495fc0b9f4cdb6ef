// Stand-in for Minecraft's RegistryKeys (intermediary class_7924).
package net.minecraft;

public final class class_7924 {
	public static final class_5321<class_2378<class_8110>> field_42534 = class_5321.method_29180(id("damage_type"));
	public static final class_5321<class_2378<class_1299<?>>> field_41266 = class_5321.method_29180(id("entity_type"));
	public static final class_5321<class_2378<class_1792>> field_41197 = class_5321.method_29180(id("item"));
	public static final class_5321<class_2378<class_3414>> field_41225 = class_5321.method_29180(id("sound_event"));
	public static final class_5321<class_2378<class_1761>> field_44688 = class_5321.method_29180(id("creative_mode_tab"));
	public static final class_5321<class_2378<class_2248>> field_41254 = class_5321.method_29180(id("block"));

	private class_7924() {}

	private static class_2960 id(String path) { return class_2960.method_60655("minecraft", path); }
}
