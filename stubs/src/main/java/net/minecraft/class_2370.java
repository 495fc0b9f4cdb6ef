// Stand-in for Minecraft's SimpleRegistry (intermediary class_2370): entries in registration order; a registry read from
// data files loads an entry the first time it is asked for.
package net.minecraft;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

public class class_2370<T> implements class_2378<T> {
	private final class_5321<? extends class_2378<T>> key;
	private final Function<class_2960, T> loader;
	private final Map<class_2960, class_6880.class_6883<T>> entries = new LinkedHashMap<>();

	public class_2370(class_5321<? extends class_2378<T>> key, Function<class_2960, T> loader) {
		this.key = key;
		this.loader = loader;
	}

	void add(class_2960 id, T value) {
		if (entries.putIfAbsent(id, new class_6880.class_6883<>(class_5321.method_29179(key, id), value)) != null) {
			throw new IllegalStateException("Duplicate registration for " + id);
		}
	}

	@Override
	public Optional<class_6880.class_6883<T>> method_10223(class_2960 id) {
		// An id not yet registered is asked of the loader and registered on the spot; Minecraft's
		// SimpleRegistry only returns entries that were registered.
		T loaded = entries.containsKey(id) || loader == null ? null : loader.apply(id);
		if (loaded != null) add(id, loaded);
		return Optional.ofNullable(entries.get(id));
	}

	@Override
	public class_5321<? extends class_2378<T>> method_46765() { return key; }
	@Override
	public T method_63535(class_2960 id) { return this.method_10223(id).map(class_6880.class_6883::value).orElse(null); }

	@Override
	public class_2960 method_10221(T entry) {
		return entries.values().stream().filter(e -> e.value() == entry).map(e -> e.key().method_29177()).findFirst().orElse(null);
	}

	@Override
	public Iterator<T> iterator() { return entries.values().stream().map(class_6880.class_6883::value).iterator(); }
}
