// Stand-in for Minecraft's VehicleEntity (intermediary class_8836): tracked damage wobble and breaking into its item.
package net.minecraft;

public abstract class class_8836 extends class_1297 {
	private static final class_2940<Integer> WOBBLE_TICKS = class_2945.method_12791(class_8836.class, class_2943.field_13327);
	private static final class_2940<Integer> WOBBLE_SIDE = class_2945.method_12791(class_8836.class, class_2943.field_13327);
	private static final class_2940<Float> WOBBLE_STRENGTH = class_2945.method_12791(class_8836.class, class_2943.field_13320);
	public class_8836(class_1299<?> type, class_1937 world) { super(type, world); }

	@Override
	protected void method_5693(class_2945.class_9222 builder) {
		builder.method_56912(WOBBLE_TICKS, 0);
		builder.method_56912(WOBBLE_SIDE, 1);
		builder.method_56912(WOBBLE_STRENGTH, 0.0F);
	}

	protected abstract class_1792 method_7557();

	/**
	 * Drops the item regardless of the entity drops game rule and without the custom name, unlike
	 * Minecraft.
	 */
	protected void method_7516(class_3218 world, class_1282 source) {
		this.method_31472();
		this.method_5775(world, new class_1799(this.method_7557()));
	}

	public float method_54294() { return field_6011.method_12789(WOBBLE_STRENGTH); }
	public void method_54297(float strength) { field_6011.method_12778(WOBBLE_STRENGTH, strength); }
	public int method_54296() { return field_6011.method_12789(WOBBLE_SIDE); }
	public void method_54300(int side) { field_6011.method_12778(WOBBLE_SIDE, side); }
	public void method_54299(int ticks) { field_6011.method_12778(WOBBLE_TICKS, ticks); }
}
