// Stand-in for Minecraft's NbtCompound (intermediary class_2487): named ints and booleans (stored as bytes).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public final class class_2487 {
	/**
	 * Only ints, and booleans stored as bytes, fit here; Minecraft's compound holds any NBT
	 * element, such as strings, lists and nested compounds.
	 */
	private final Map<String, Number> values = new LinkedHashMap<>();
	public void method_10569(String key, int value) { values.put(key, value); }
	public void method_10556(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }

	public int method_68083(String key, int fallback) {
		Number value = values.get(key);
		return value == null ? fallback : value.intValue();
	}

	public boolean method_68566(String key, boolean fallback) {
		Number value = values.get(key);
		return value == null ? fallback : value.byteValue() != 0;
	}

	public boolean method_33133() { return values.isEmpty(); }

	public class_2487 method_10553() {
		class_2487 copy = new class_2487();
		copy.values.putAll(values);
		return copy;
	}

	@Override
	public boolean equals(Object o) { return o instanceof class_2487 nbt && nbt.values.equals(values); }
	@Override
	public int hashCode() { return values.hashCode(); }

	@Override
	public String toString() {
		return values.entrySet().stream().map(e -> e.getKey() + ":" + e.getValue() + (e.getValue() instanceof Byte ? "b" : ""))
				.collect(Collectors.joining(",", "{", "}"));
	}

	public View view() { return new View(this); }

	/** The stand-in's save views: an entity writes to and reads from a compound through them. */
	public record View(class_2487 nbt) implements class_11372, class_11368 {
		@Override
		public void method_71465(String key, int value) { nbt.method_10569(key, value); }
		@Override
		public void method_71472(String key, boolean value) { nbt.method_10556(key, value); }
		@Override
		public int method_71424(String key, int fallback) { return nbt.method_68083(key, fallback); }
		@Override
		public boolean method_71433(String key, boolean fallback) { return nbt.method_68566(key, fallback); }
	}
}
