// Stand-in for Minecraft's Registry (intermediary class_2378): entries by id.
package net.minecraft;

import java.util.Optional;

public interface class_2378<T> extends Iterable<T> {
	static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T entry) {
		return method_10230(registry, key.method_29177(), entry);
	}

	static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
		((class_2370<V>) registry).add(id, entry);
		return entry;
	}

	Optional<class_6880.class_6883<T>> method_10223(class_2960 id);

	class_5321<? extends class_2378<T>> method_46765();

	/** The entry under that id, or null. */
	T method_63535(class_2960 id);

	/** The id of that entry, or null. */
	class_2960 method_10221(T entry);
}
