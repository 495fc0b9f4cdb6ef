// Stand-in for Minecraft's EntityType (intermediary class_1299): a factory and the dimensions of one kind of entity.
package net.minecraft;

public class class_1299<T extends class_1297> {
	public static final class_1299<class_3222> field_6097 = register("player", (type, world) -> null, 0.6F, 1.8F);
	public static final class_1299<class_1309> field_6093 = register("pig", (type, world) -> new class_1309(type, world) {}, 0.9F, 0.9F);
	public static final class_1299<class_1542> field_6052 = register("item", class_1542::new, 0.25F, 0.25F);
	private final class_4049<T> factory;
	private final class_4048 dimensions;

	private class_1299(class_4049<T> factory, class_4048 dimensions) {
		this.factory = factory;
		this.dimensions = dimensions;
	}

	private static <T extends class_1297> class_1299<T> register(String name, class_4049<T> factory, float width, float height) {
		return class_2378.method_10230(class_7923.field_41177, class_2960.method_60655("minecraft", name), new class_1299<>(factory, class_4048.method_18385(width, height)));
	}

	/**
	 * reason is ignored and the factory always runs; Minecraft returns null for a type the world's
	 * enabled features exclude.
	 */
	public T method_5883(class_1937 world, class_3730 reason) { return factory.create(this, world); }
	public class_4048 method_18386() { return dimensions; }

	public static class class_1300<T extends class_1297> {
		private final class_4049<T> factory;
		private final class_1311 group;
		private class_4048 dimensions = class_4048.method_18385(0.6F, 1.8F);
		private int maxTrackingRange = 5;
		private int trackingTickInterval = 3;

		private class_1300(class_4049<T> factory, class_1311 group) {
			this.factory = factory;
			this.group = group;
		}

		public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 group) {
			return new class_1300<>(factory, group);
		}

		public class_1300<T> method_17687(float width, float height) {
			this.dimensions = class_4048.method_18385(width, height);
			return this;
		}

		public class_1300<T> method_27299(int range) {
			this.maxTrackingRange = range;
			return this;
		}

		public class_1300<T> method_27300(int interval) {
			this.trackingTickInterval = interval;
			return this;
		}

		/**
		 * The key, tracking range and interval are dropped here, while Minecraft's built type
		 * keeps them.
		 */
		public class_1299<T> method_5905(class_5321<class_1299<?>> key) { return new class_1299<>(factory, dimensions); }
	}

	@FunctionalInterface
	public interface class_4049<T extends class_1297> {
		T create(class_1299<T> type, class_1937 world);
	}
}
