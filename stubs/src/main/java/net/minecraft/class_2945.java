// Stand-in for Minecraft's DataTracker (intermediary class_2945): an entity's synced values, with the changed ones marked.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class class_2945 {
	private static int nextId;
	private final Map<Integer, Object> values;
	private final Set<Integer> changed = new LinkedHashSet<>();
	private class_2945(Map<Integer, Object> values) { this.values = values; }

	public static <T> class_2940<T> method_12791(Class<?> entityClass, class_2941<T> handler) {
		return new class_2940<>(nextId++, handler);
	}

	@SuppressWarnings("unchecked")
	public <T> T method_12789(class_2940<T> data) {
		if (!values.containsKey(data.id())) throw new IllegalArgumentException("Unknown tracked data " + data.id());
		return (T) values.get(data.id());
	}

	public <T> void method_12778(class_2940<T> data, T value) {
		this.method_12789(data);
		if (!Objects.equals(values.put(data.id(), value), value)) changed.add(data.id());
	}

	/** The network sync: copies the changed entries (or all of them) to the client copy's tracker. */
	public void copyTo(class_2945 client, boolean all) {
		for (Integer id : all ? values.keySet() : changed) client.values.put(id, values.get(id));
		changed.clear();
	}

	public static class class_9222 {
		private final Map<Integer, Object> values = new HashMap<>();

		public <T> class_9222 method_56912(class_2940<T> data, T value) {
			values.put(data.id(), value);
			return this;
		}

		public class_2945 method_56911() { return new class_2945(values); }
	}
}
