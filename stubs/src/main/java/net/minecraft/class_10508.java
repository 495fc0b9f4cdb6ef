// Stand-in for Minecraft's SimpleSpecialModelRenderer (intermediary class_10508): a special model without data.
package net.minecraft;

public interface class_10508 extends class_10515<Void> {
	void method_65699(class_811 displayContext, class_4587 matrices, class_11659 queue, int light, int overlay, boolean glint, int outlineColor);

	@Override
	default void method_65694(Void data, class_811 displayContext, class_4587 matrices, class_11659 queue, int light, int overlay, boolean glint, int outlineColor) {
		method_65699(displayContext, matrices, queue, light, overlay, glint, outlineColor);
	}
}
