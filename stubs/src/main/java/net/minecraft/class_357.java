// Stand-in for Minecraft's SliderWidget (intermediary class_357): a value in [0, 1].
package net.minecraft;

public abstract class class_357 extends class_339 {
	protected double field_22753;

	public class_357(int x, int y, int width, int height, class_2561 text, double value) {
		super(x, y, width, height, text);
		this.field_22753 = value;
	}

	protected abstract void method_25346();
	protected abstract void method_25344();

	/** The slider moved to a value: applied when it changed, then relabelled. */
	public void method_25347(double value) {
		double old = field_22753;
		field_22753 = Math.max(0.0, Math.min(1.0, value));
		if (old != field_22753) this.method_25344();
		this.method_25346();
	}

	@Override
	public String toString() { return super.toString() + " value " + field_22753; }
}
