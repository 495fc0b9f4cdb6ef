/*
 * Tests ObjMesh on a small OBJ fixture: its full bounds, the bounds of its upper half at a split
 * height, and how many vertices each render method sends out. Recorder keeps only positions and
 * ignores every other vertex attribute, so the test can check vertex counts and transformed
 * coordinates.
 */
package com.garnorio.ufo.client.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class ObjMeshTest {
	/**
	 * A face of n vertices goes out as 4 * ceil((n - 2) / 2) vertices: triangle 4, quad 4, pentagon 8.
	 * The upper half holds the faces whose centroid y is at or above the split.
	 */
	@Test
	void loadsBoundsAndEmitsQuads() {
		ObjMesh mesh = ObjMesh.load(class_2960.method_60655("ufo", "models/mesh/test_shapes.obj"));
		assertEquals(new ObjMesh.Bounds(0, 0, 0, 2, 5, 2), mesh.getBounds());
		// Faces whose centroid y is at or above 2 span y 3 to 5 and lie at z 0 only.
		assertEquals(new ObjMesh.Bounds(0, 3, 0, 2, 5, 0), mesh.getUpperHalfBounds(2));
		class_4587.class_4665 identity = new class_4587().method_23760();
		Recorder all = new Recorder();
		Recorder luz = new Recorder();
		Recorder upper = new Recorder();
		mesh.renderAll(identity, all, 0, 0, 255, 255, 255, 255);
		// Only faces in the group named Luz are drawn.
		mesh.render(identity, luz, 0, 0, 255, 255, 255, 255, "Luz"::equals);
		class_4587 stack = new class_4587();
		// Translating the pose shows that the upper-half positions are transformed by the matrix
		// passed in.
		stack.method_46416(1, 2, 3);
		mesh.renderUpperHalf(stack.method_23760(), upper, 0, 0, 255, 255, 255, 255, 2);
		assertEquals(16, all.positions.size());
		assertEquals(12, luz.positions.size());
		assertEquals(8, upper.positions.size());
		// Pentagon: quads (0,1,2,3) and (0,3,4,4), its first vertex (0,3,0) translated by (1,2,3).
		assertEquals(new Vector3f(1, 5, 3), upper.positions.get(0));
		// The pentagon's second quad repeats its last vertex to fill the fourth slot.
		assertEquals(upper.positions.get(6), upper.positions.get(7));
	}

	@Test
	void missingFileIsNull() {
		assertNull(ObjMesh.load(class_2960.method_60655("ufo", "models/mesh/missing.obj")));
	}

	/**
	 * Every method returns this, so the mesh's chained vertex calls keep going.
	 */
	private static final class Recorder implements class_4588 {
		final List<Vector3f> positions = new ArrayList<>();

		@Override
		public class_4588 method_22912(float x, float y, float z) {
			positions.add(new Vector3f(x, y, z));
			return this;
		}

		@Override
		public class_4588 method_1336(int red, int green, int blue, int alpha) {
			return this;
		}

		@Override
		public class_4588 method_22913(float u, float v) {
			return this;
		}

		@Override
		public class_4588 method_22922(int overlay) {
			return this;
		}

		@Override
		public class_4588 method_60803(int light) {
			return this;
		}

		@Override
		public class_4588 method_22914(float x, float y, float z) {
			return this;
		}
	}
}
