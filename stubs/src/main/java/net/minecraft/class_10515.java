// Stand-in for Minecraft's SpecialModelRenderer (intermediary class_10515): an item model drawn by code.
package net.minecraft;

import java.util.function.Consumer;

import org.joml.Vector3fc;

public interface class_10515<T> {
	void method_65694(T data, class_811 displayContext, class_4587 matrices, class_11659 queue, int light, int overlay, boolean glint, int outlineColor);

	void method_72175(Consumer<Vector3fc> output);
}
