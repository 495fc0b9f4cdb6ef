// Stand-in for Minecraft's Box (intermediary class_238): an axis-aligned box.
package net.minecraft;

import java.util.Optional;

public class class_238 {
	public final double field_1323, field_1322, field_1321, field_1320, field_1325, field_1324;

	public class_238(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		this.field_1323 = Math.min(minX, maxX);
		this.field_1322 = Math.min(minY, maxY);
		this.field_1321 = Math.min(minZ, maxZ);
		this.field_1320 = Math.max(minX, maxX);
		this.field_1325 = Math.max(minY, maxY);
		this.field_1324 = Math.max(minZ, maxZ);
	}

	public class_238 method_1014(double v) {
		return new class_238(field_1323 - v, field_1322 - v, field_1321 - v, field_1320 + v, field_1325 + v, field_1324 + v);
	}

	public class_238 method_18804(class_243 s) {
		return new class_238(field_1323 + Math.min(0, s.field_1352), field_1322 + Math.min(0, s.field_1351), field_1321 + Math.min(0, s.field_1350),
				field_1320 + Math.max(0, s.field_1352), field_1325 + Math.max(0, s.field_1351), field_1324 + Math.max(0, s.field_1350));
	}

	public boolean method_994(class_238 o) {
		return field_1323 < o.field_1320 && field_1320 > o.field_1323 && field_1322 < o.field_1325 && field_1325 > o.field_1322 && field_1321 < o.field_1324 && field_1324 > o.field_1321;
	}

	/** Where the segment from min to max first enters the box (min itself when it starts inside). */
	public Optional<class_243> method_992(class_243 min, class_243 max) {
		// A segment that starts inside the box gives its start point here, while Minecraft's
		// Box.raycast returns empty in that case, because it only finds a face crossed on the way
		// in.
		double[] from = {min.field_1352, min.field_1351, min.field_1350};
		double[] delta = {max.field_1352 - min.field_1352, max.field_1351 - min.field_1351, max.field_1350 - min.field_1350};
		double[] lo = {field_1323, field_1322, field_1321};
		double[] hi = {field_1320, field_1325, field_1324};
		double enter = 0.0, exit = 1.0;
		for (int i = 0; i < 3; i++) {
			if (delta[i] == 0.0) {
				if (from[i] < lo[i] || from[i] > hi[i]) return Optional.empty();
				continue;
			}
			double a = (lo[i] - from[i]) / delta[i], b = (hi[i] - from[i]) / delta[i];
			enter = Math.max(enter, Math.min(a, b));
			exit = Math.min(exit, Math.max(a, b));
		}
		return enter > exit ? Optional.empty() : Optional.of(min.method_1019(new class_243(delta[0], delta[1], delta[2]).method_1021(enter)));
	}
}
