// Stand-in for Minecraft's ItemEntity (intermediary class_1542): a dropped stack lying in the world.
package net.minecraft;

public class class_1542 extends class_1297 {
	private class_1799 stack = class_1799.field_8037;
	public class_1542(class_1299<? extends class_1542> type, class_1937 world) { super(type, world); }

	public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
		this(class_1299.field_6052, world);
		this.method_5814(x, y, z);
		this.stack = stack.method_7972();
	}

	public class_1799 method_6983() { return stack; }
	public void method_6979(class_1799 stack) { this.stack = stack; }

	@Override
	protected void method_5693(class_2945.class_9222 builder) {
	}

	@Override
	protected void method_5652(class_11372 view) {
	}

	@Override
	protected void method_5749(class_11368 view) {
	}

	@Override
	public boolean method_64397(class_3218 world, class_1282 source, float amount) {
		// Any damage removes the item here; Minecraft's item entity has its own health and can
		// survive small hits.
		this.method_31472();
		return true;
	}
}
