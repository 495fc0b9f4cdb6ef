/*
 * Parses a Wavefront OBJ resource from the class path into a list of faces and then draws those
 * faces as quads into a vertex consumer. Each face corner carries a position, flipped texture
 * coordinates and a normal. load reads the lines once, collecting v, vt and vn records and tagging
 * each f line with the most recent usemtl name. The three render methods and the two bounds
 * methods all walk that one face list through a filter. Because renderUpperHalf and
 * getUpperHalfBounds both use Face.isAbove, the faces drawn and the box reported always agree.
 * Nothing changes the face list after load returns.
 */
package com.garnorio.ufo.client.render;

import com.garnorio.ufo.UFOMod;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;

import org.joml.Vector3f;

/** A Wavefront OBJ mesh (v, vt, vn, usemtl and f lines) drawn as quads. */
@Environment(EnvType.CLIENT)
public final class ObjMesh {
	/**
	 * Faces in file order; never empty, because load rejects a file with no f lines.
	 */
	private final List<Face> faces;

	private ObjMesh(List<Face> faces) {
		this.faces = faces;
	}

	/** Loads assets/namespace/path from the class path; null (with a warning) when missing or unreadable. */
	public static ObjMesh load(class_2960 id) {
		// For example, an id with namespace ufo and path models/ship.obj reads
		// assets/ufo/models/ship.obj.
		String path = "assets/" + id.method_12836() + "/" + id.method_12832();
		try (InputStream in = ObjMesh.class.getClassLoader().getResourceAsStream(path)) {
			if (in == null) {
				// Thrown so that a missing resource follows the same logged-null path as a
				// malformed one.
				throw new FileNotFoundException(path);
			}
			List<float[]> v = new ArrayList<>();
			List<float[]> vt = new ArrayList<>();
			List<float[]> vn = new ArrayList<>();
			List<Face> faces = new ArrayList<>();
			// Faces that come before any usemtl line get the empty material name.
			String material = "";
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
			for (String line; (line = reader.readLine()) != null; ) {
				// Blank lines, comments and keywords such as o, g, s or mtllib match no case below
				// and are skipped.
				String[] t = line.trim().split("\\s+");
				switch (t[0]) {
					case "v" -> v.add(floats(t));
					case "vt" -> vt.add(floats(t));
					case "vn" -> vn.add(floats(t));
					case "usemtl" -> material = t.length > 1 ? t[1] : "";
					// Faces refer to vertices by index into the lists built so far, so an f line
					// that names a vertex defined later throws, and the whole load fails.
					case "f" -> faces.add(face(material, t, v, vt, vn));
					default -> {
					}
				}
			}
			// Rejecting a file with no faces here is why getBounds never returns null.
			if (faces.isEmpty()) {
				throw new IOException("no faces");
			}
			return new ObjMesh(faces);
		} catch (IOException | RuntimeException e) {
			// Bad numbers and bad indices raise RuntimeExceptions, so they are caught here
			// together with I/O errors. Every failure logs and returns null, so callers must
			// handle a null mesh.
			UFOMod.LOGGER.warn("Could not load OBJ mesh {}: {}", id, e.toString());
			return null;
		}
	}

	/**
	 * Reads up to three numbers after the keyword. Missing ones stay 0 and extra ones, such as a
	 * w, are dropped, so "vt 0.5 0.25" gives {0.5, 0.25, 0}.
	 */
	private static float[] floats(String[] t) {
		float[] f = new float[3];
		for (int i = 1; i < Math.min(t.length, 4); i++) {
			f[i - 1] = Float.parseFloat(t[i]);
		}
		return f;
	}

	/** Resolves a 1-based or negative (relative to the end) OBJ index. */
	private static float[] get(List<float[]> list, String index) {
		int i = Integer.parseInt(index);
		// With 10 entries, index 3 gives list.get(2) and -1 gives list.get(9); index 0 maps to -1,
		// which is out of range and throws.
		return list.get(i < 0 ? list.size() + i : i - 1);
	}

	/**
	 * Fills the corners in three passes: positions first, then one flat normal from the first
	 * three corners, then texture coordinates and normals for each corner.
	 */
	private static Face face(String material, String[] t, List<float[]> v, List<float[]> vt, List<float[]> vn) throws IOException {
		int n = t.length - 1;
		if (n < 3) {
			throw new IOException("face with fewer than 3 vertices");
		}
		String[][] refs = new String[n][];
		float[][] corners = new float[n][8];
		for (int i = 0; i < n; i++) {
			// A reference is v, v/vt, v//vn or v/vt/vn; "v//vn" splits into an empty middle entry,
			// which the vt check below skips.
			refs[i] = t[i + 1].split("/");
			System.arraycopy(get(v, refs[i][0]), 0, corners[i], 0, 3);
		}
		Vector3f first = new Vector3f(corners[0]);
		// The flat normal is (c1 - c0) x (c2 - c0), so counter-clockwise corners face the viewer;
		// corners (0,0,0), (1,0,0) and (0,1,0) give (0,0,1).
		Vector3f normal = new Vector3f(corners[1]).sub(first).cross(new Vector3f(corners[2]).sub(first)).normalize();
		for (int i = 0; i < n; i++) {
			String[] ref = refs[i];
			float[] c = corners[i];
			if (ref.length > 1 && !ref[1].isEmpty()) {
				float[] uv = get(vt, ref[1]);
				c[3] = uv[0];
				// The v coordinate is flipped so it runs from the top of the texture, as Minecraft
				// UVs do; for example, vt 0.25 0.75 becomes u 0.25, v 0.25.
				c[4] = 1 - uv[1];
			}
			// A corner with a vn reference takes that normal as written, without normalizing it; a
			// corner without one gets the face's flat normal.
			float[] vertexNormal = ref.length > 2 ? get(vn, ref[2]) : new float[]{normal.x, normal.y, normal.z};
			System.arraycopy(vertexNormal, 0, c, 5, 3);
		}
		return new Face(material, corners);
	}

	public void renderAll(class_4587.class_4665 pose, class_4588 consumer, int light, int overlay, int r, int g, int b, int a) {
		emit(pose, consumer, light, overlay, r, g, b, a, face -> true);
	}

	public void render(class_4587.class_4665 pose, class_4588 consumer, int light, int overlay, int r, int g, int b, int a, Predicate<String> materialFilter) {
		// Filters on the usemtl name recorded for each face at load time.
		emit(pose, consumer, light, overlay, r, g, b, a, face -> materialFilter.test(face.material));
	}

	public void renderUpperHalf(class_4587.class_4665 pose, class_4588 consumer, int light, int overlay, int r, int g, int b, int a, float splitY) {
		// Uses the same isAbove test as getUpperHalfBounds, so the faces drawn match the box that
		// method reports.
		emit(pose, consumer, light, overlay, r, g, b, a, face -> face.isAbove(splitY));
	}

	/** Each face goes out as quads (0, i, i+1, i+2) for i = 1, 3, ..., indices past the last vertex repeating it. */
	private void emit(class_4587.class_4665 pose, class_4588 consumer, int light, int overlay, int r, int g, int b, int a, Predicate<Face> filter) {
		for (Face face : faces) {
			if (!filter.test(face)) {
				continue;
			}
			float[][] corners = face.corners;
			// Corner order per quad: a triangle gives 0,1,2,2; a quad gives 0,1,2,3; a pentagon
			// gives 0,1,2,3 and then 0,3,4,4. The repeated corner lets triangles pass through a
			// format that takes only quads.
			for (int i = 1; i < corners.length - 1; i += 2) {
				for (int k = 0; k < 4; k++) {
					float[] c = corners[k == 0 ? 0 : Math.min(i + k - 1, corners.length - 1)];
					// Attributes are written as position, color, texture, overlay, light and
					// normal; the pose transforms both the position and the normal.
					consumer.method_56824(pose, c[0], c[1], c[2]).method_1336(r, g, b, a).method_22913(c[3], c[4])
							.method_22922(overlay).method_60803(light).method_60831(pose, c[5], c[6], c[7]);
				}
			}
		}
	}

	public Bounds getBounds() {
		return bounds(face -> true);
	}

	/** Bounds of the faces renderUpperHalf draws, or the full bounds when none is above splitY. */
	public Bounds getUpperHalfBounds(float splitY) {
		Bounds upper = bounds(face -> face.isAbove(splitY));
		// Falls back because bounds returns null when no face passes the filter.
		return upper != null ? upper : getBounds();
	}

	private Bounds bounds(Predicate<Face> filter) {
		// Starts inverted, so the first corner sets both the minimum and the maximum; if no corner
		// is seen, min x stays above max x and null is returned.
		float[] m = {Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
		for (Face face : faces) {
			if (filter.test(face)) {
				for (float[] c : face.corners) {
					for (int i = 0; i < 3; i++) {
						m[i] = Math.min(m[i], c[i]);
						m[i + 3] = Math.max(m[i + 3], c[i]);
					}
				}
			}
		}
		return m[0] > m[3] ? null : new Bounds(m[0], m[1], m[2], m[3], m[4], m[5]);
	}

	/** Corners hold x, y, z, u, v (already flipped; 0, 0 without vt), nx, ny, nz. */
	@Environment(EnvType.CLIENT)
	private record Face(String material, float[][] corners) {
		/** The upper half holds the faces whose centroid y is at or above splitY, so every face is in exactly one half. */
		boolean isAbove(float splitY) {
			// Uses the mean y of the corners, so a triangle with corner y values 0, 1 and 2 has
			// mean 1 and counts as above a splitY of 1.
			float sum = 0;
			for (float[] c : corners) {
				sum += c[1];
			}
			return sum / corners.length >= splitY;
		}
	}

	@Environment(EnvType.CLIENT)
	public record Bounds(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
		/**
		 * The center and size on each axis come from its min and max; for example, min x -2 and
		 * max x 4 give center 1 and size 6.
		 */
		public float centerX() {
			return (minX + maxX) / 2;
		}

		public float centerY() {
			return (minY + maxY) / 2;
		}

		public float centerZ() {
			return (minZ + maxZ) / 2;
		}

		public float sizeX() {
			return maxX - minX;
		}

		public float sizeY() {
			return maxY - minY;
		}

		public float sizeZ() {
			return maxZ - minZ;
		}

		public Bounds union(Bounds o) {
			// The smallest box that holds both boxes.
			return new Bounds(Math.min(minX, o.minX), Math.min(minY, o.minY), Math.min(minZ, o.minZ),
					Math.max(maxX, o.maxX), Math.max(maxY, o.maxY), Math.max(maxZ, o.maxZ));
		}
	}
}
