// Stand-in for Minecraft's Registries (intermediary class_7923): the static registries; vanilla content registers at start.
package net.minecraft;

import java.util.List;

public final class class_7923 {
	public static final class_2378<class_3414> field_41172 = new class_2370<>(class_7924.field_41225, null);
	public static final class_2378<class_1299<?>> field_41177 = new class_2370<>(class_7924.field_41266, null);
	public static final class_2378<class_1792> field_41178 = new class_2370<>(class_7924.field_41197, null);
	public static final class_2378<class_1761> field_44687 = new class_2370<>(class_7924.field_44688, null);
	public static final class_2378<class_2248> field_41175 = new class_2370<>(class_7924.field_41254, null);

	static {
		// The game's bootstrap: initializing each vanilla content class registers its content.
		for (Class<?> content : List.of(class_2246.class, class_1802.class, class_1299.class)) {
			try {
				Class.forName(content.getName(), true, content.getClassLoader());
			} catch (ClassNotFoundException e) { throw new IllegalStateException(e); }
		}
	}

	private class_7923() {}
}
