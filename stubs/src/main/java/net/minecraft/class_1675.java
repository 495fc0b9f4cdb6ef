// Stand-in for Minecraft's ProjectileUtil (intermediary class_1675): the first entity box a segment meets.
package net.minecraft;

import java.util.Optional;
import java.util.function.Predicate;

public final class class_1675 {
	private class_1675() {}

	public static class_3966 method_18075(class_1297 entity, class_243 min, class_243 max, class_238 box, Predicate<class_1297> predicate, double maxDistanceSq) {
		class_3966 best = null;
		double bestSq = maxDistanceSq;
		for (class_1297 other : entity.method_73183().method_18467(class_1297.class, box)) {
			if (!predicate.test(other)) continue;
			// Boxes aren't grown here; Minecraft expands each by 0.3 before this raycast.
			Optional<class_243> hit = other.method_5829().method_992(min, max);
			if (hit.isPresent() && min.method_1025(hit.get()) <= bestSq) {
				bestSq = min.method_1025(hit.get());
				best = new class_3966(other, hit.get());
			}
		}
		return best;
	}
}
