// Stand-in for Minecraft's Dismounting (intermediary class_5275): where an entity can stand when it leaves a vehicle.
package net.minecraft;

public final class class_5275 {
	private class_5275() {}

	/** The bottom centre of pos when pos is air on a solid block and the entity's box fits there; else null. */
	public static class_243 method_30769(class_1299<?> type, class_1937 world, class_2338 pos, boolean ignoreInvulnerable) {
		if (!world.method_8320(pos).method_26215() || world.method_8320(pos.method_10074()).method_26215()) return null;
		class_243 spot = class_243.method_24955(pos);
		double w = type.method_18386().width() / 2.0;
		class_238 box = new class_238(spot.field_1352 - w, spot.field_1351, spot.field_1350 - w, spot.field_1352 + w, spot.field_1351 + type.method_18386().height(), spot.field_1350 + w);
		return world.method_8587(null, box) ? spot : null;
	}
}
