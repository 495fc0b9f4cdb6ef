// Stand-in for Minecraft's ItemStack (intermediary class_1799): an item, a count and components.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1799 {
	/**
	 * Empty here means a null item; Minecraft's empty stack holds air.
	 */
	public static final class_1799 field_8037 = new class_1799(null, 0, new HashMap<>());
	private final class_1792 item;
	private int count;
	private final Map<class_9331<?>, Object> components;

	private class_1799(class_1792 item, int count, Map<class_9331<?>, Object> components) {
		this.item = item;
		this.count = count;
		this.components = components;
	}

	public class_1799(class_1935 item) { this(item, 1); }

	public class_1799(class_1935 item, int count) {
		this(item.method_8389(), count, new HashMap<>(item.method_8389().components));
	}

	public boolean method_7960() { return item == null || count <= 0; }
	public class_1792 method_7909() { return item; }
	public boolean method_31574(class_1792 item) { return !this.method_7960() && this.item == item; }

	public boolean method_31573(class_6862<class_1792> tag) {
		return !this.method_7960() && tag.contains(class_7923.field_41178.method_10221(item));
	}

	public int method_7947() { return count; }
	public void method_7939(int count) { this.count = count; }
	public void method_7934(int amount) { this.count -= amount; }
	/**
	 * An empty stack copies to a new stack here, where Minecraft returns its empty stack.
	 */
	public class_1799 method_7972() { return new class_1799(item, count, new HashMap<>(components)); }
	public boolean sameItemAndData(class_1799 other) { return item == other.item && components.equals(other.components); }
	@SuppressWarnings("unchecked")
	public <T> T method_58694(class_9331<T> type) { return (T) components.get(type); }
	public <T> void method_57379(class_9331<T> type, T value) { components.put(type, value); }

	@Override
	public String toString() {
		if (this.method_7960()) return "empty";
		class_9279 data = this.method_58694(class_9334.field_49628);
		return item + " x" + count + (data == null ? "" : " " + data.method_57461());
	}
}
