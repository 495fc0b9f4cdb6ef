// Stand-in for Minecraft's ItemRenderState (intermediary class_10444): the layers an item is drawn with.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.joml.Vector3fc;

public class class_10444 {
	public final List<class_10446> layers = new ArrayList<>();
	public final List<Object> modelKeys = new ArrayList<>();
	private class_811 displayContext = class_811.field_4315;

	public void clear(class_811 displayContext) {
		this.displayContext = displayContext;
		layers.clear();
		modelKeys.clear();
	}

	public void method_70946(Object modelKey) { modelKeys.add(modelKey); }

	public class_10446 method_65601() {
		class_10446 layer = new class_10446();
		layers.add(layer);
		return layer;
	}

	public void method_65604(class_4587 matrices, class_11659 queue, int light, int overlay, int outlineColor) {
		for (class_10446 layer : layers) layer.render(displayContext, matrices, queue, light, overlay, outlineColor);
	}

	public static class class_10446 {
		public boolean useLight;
		public Supplier<Vector3fc[]> vector;
		private class_10515<Object> specialRenderer;
		private Object specialData;
		public void method_67996(boolean useLight) { this.useLight = useLight; }
		public void method_67995(Supplier<Vector3fc[]> vector) { this.vector = vector; }

		@SuppressWarnings("unchecked")
		public <T> void method_65617(class_10515<T> renderer, T data) {
			this.specialRenderer = (class_10515<Object>) renderer;
			this.specialData = data;
		}

		/** A special model draws itself; a plain layer's baked quads are not drawn by the stand-in. */
		void render(class_811 displayContext, class_4587 matrices, class_11659 queue, int light, int overlay, int outlineColor) {
			// The glint argument is always false here, whereas Minecraft passes whether the layer
			// has a glint.
			if (specialRenderer != null) specialRenderer.method_65694(specialData, displayContext, matrices, queue, light, overlay, false, outlineColor);
		}
	}
}
