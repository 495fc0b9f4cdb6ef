// Stand-in for Minecraft's Item (intermediary class_1792): a stack size and default components.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class class_1792 implements class_1935 {
	final Map<class_9331<?>, Object> components;
	private final int maxCount;

	public class_1792(class_1793 settings) {
		Objects.requireNonNull(settings.key, "Item id not set");
		this.maxCount = settings.maxCount;
		this.components = settings.components;
	}

	public class_1269 method_7884(class_1838 context) { return class_1269.field_5811; }
	@Override
	public class_1792 method_8389() { return this; }
	public int method_7882() { return maxCount; }
	@Override
	public String toString() { return String.valueOf(class_7923.field_41178.method_10221(this)); }

	public static class class_1793 {
		private int maxCount = 64;
		private class_5321<class_1792> key;
		private final Map<class_9331<?>, Object> components = new HashMap<>();

		public class_1793 method_7889(int maxCount) {
			this.maxCount = maxCount;
			return this;
		}

		public class_1793 method_63686(class_5321<class_1792> key) {
			this.key = key;
			return this;
		}

		public <T> class_1793 method_57349(class_9331<T> type, T value) {
			components.put(type, value);
			return this;
		}
	}
}
