// Stand-in for Minecraft's DrawContext (intermediary class_332): records each textured draw with the scissor it was drawn under.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

public class class_332 {
	public final List<Draw> draws = new ArrayList<>();
	private final Deque<int[]> scissors = new ArrayDeque<>();

	public void method_25302(RenderPipeline pipeline, class_2960 texture, int x, int y, float u, float v, int width, int height, int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
		draws.add(new Draw(texture, x, y, width, height, scissors.peek()));
	}

	public void method_44379(int x1, int y1, int x2, int y2) {
		scissors.push(new int[]{x1, y1, x2, y2});
	}

	public void method_44380() { scissors.pop(); }

	/** One draw: the texture, its rectangle, and the scissor rectangle (x1, y1, x2, y2) or null. */
	public record Draw(class_2960 texture, int x, int y, int width, int height, int[] scissor) {
		@Override
		public String toString() {
			return texture + " at " + x + "," + y + " " + width + "x" + height + (scissor == null ? "" : " scissor " + Arrays.toString(scissor));
		}
	}
}
