// Stand-in for Minecraft's World (intermediary class_1937): a flat world (stone at y <= 63, air above, changed blocks kept in a map)
// with its entities by id, sounds, raycasts and explosions.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.main.Main;

public abstract class class_1937 {
	private final Map<class_2338, class_2680> blocks;
	public final Map<Integer, class_1297> entities = new LinkedHashMap<>();
	private final class_5455 registries;
	private final boolean client;

	protected class_1937(Map<class_2338, class_2680> blocks, class_5455 registries, boolean client) {
		this.blocks = blocks;
		this.registries = registries;
		this.client = client;
	}

	public boolean method_8608() { return client; }
	public class_5455 method_30349() { return registries; }

	public class_1297 method_8469(int id) {
		class_1297 entity = entities.get(id);
		return entity == null || entity.method_31481() ? null : entity;
	}

	public boolean method_8649(class_1297 entity) {
		entities.put(entity.method_5628(), entity);
		return true;
	}

	/** Ticks each entity that rides nothing, then its passengers, each placed at its seat; then drops the removed ones. */
	public void tickEntities() {
		for (class_1297 entity : List.copyOf(entities.values())) {
			if (!entity.method_31481() && !entity.method_5765()) tickWithPassengers(entity);
		}
		entities.values().removeIf(class_1297::method_31481);
	}

	private void tickWithPassengers(class_1297 entity) {
		entity.method_5773();
		for (class_1297 passenger : List.copyOf(entity.method_5685())) {
			tickWithPassengers(passenger);
			class_243 seat = entity.method_52538(passenger);
			passenger.method_5814(seat.field_1352, seat.field_1351, seat.field_1350);
		}
	}

	public class_2680 method_8320(class_2338 pos) {
		class_2680 state = blocks.get(pos);
		if (state != null) return state;
		return (pos.method_10264() <= 63 ? class_2246.field_10340 : class_2246.field_10124).method_9564();
	}

	public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
		// flags are ignored and the result is always true; Minecraft returns false when nothing
		// changed.
		blocks.put(pos.method_10062(), state);
		return true;
	}

	/** Walks the segment in small steps and answers the first non-air block, else a miss at its end. */
	public class_3965 method_17742(class_3959 context) {
		class_243 delta = context.end.method_1020(context.start);
		double length = delta.method_1033();
		for (double t = 0.0; t <= length; t += 0.05) {
			class_243 point = length == 0.0 ? context.start : context.start.method_1019(delta.method_1021(t / length));
			class_2338 pos = class_2338.method_49637(point.field_1352, point.field_1351, point.field_1350);
			if (!this.method_8320(pos).method_26215()) return new class_3965(point, false);
		}
		return new class_3965(context.end, true);
	}

	public boolean method_8587(class_1297 entity, class_238 box) {
		for (class_2338 pos : class_2338.method_10097(class_2338.method_49637(box.field_1323, box.field_1322, box.field_1321),
				class_2338.method_49637(box.field_1320 - 1.0E-7, box.field_1325 - 1.0E-7, box.field_1324 - 1.0E-7))) {
			if (!this.method_8320(pos).method_26215()) return false;
		}
		return true;
	}

	public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) {
		List<T> found = new ArrayList<>();
		for (class_1297 entity : entities.values()) {
			if (type.isInstance(entity) && !entity.method_31481() && entity.method_5829().method_994(box)) found.add(type.cast(entity));
		}
		return found;
	}

	public void method_43128(class_1297 source, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
		Main.print("[sound] " + sound.id() + " at " + Main.format(new class_243(x, y, z)));
	}

	public void method_8537(class_1297 entity, double x, double y, double z, float power, boolean createFire, class_7867 sourceType) {
		this.method_55117(entity, null, null, x, y, z, power, createFire, sourceType);
	}

	/**
	 * Breaks every block but air and bedrock within the power's radius (none for source type NONE), then damages
	 * the entities within twice that radius that the behaviour allows, more the closer they are.
	 */
	public void method_55117(class_1297 entity, class_1282 damageSource, class_5362 behavior, double x, double y, double z, float power, boolean createFire, class_7867 sourceType) {
		class_243 center = new class_243(x, y, z);
		Main.print("[explosion] at " + Main.format(center) + " power " + power);
		if (sourceType != class_7867.field_40888) {
			int r = (int) Math.ceil(power);
			class_2338 c = class_2338.method_49637(x, y, z);
			for (class_2338 pos : class_2338.method_10097(c.method_10069(-r, -r, -r), c.method_10069(r, r, r))) {
				class_2680 state = this.method_8320(pos);
				// Blast resistance plays no part here: every block but air and bedrock within
				// power of the centre is cleared, whereas in Minecraft the explosion rays weaken
				// by each block's resistance and can leave blocks standing.
				if (!state.method_26215() && !state.method_27852(class_2246.field_9987) && class_243.method_24953(pos).method_1022(center) <= power) {
					this.method_8652(pos, class_2246.field_10124.method_9564(), 3);
				}
			}
		}
		if (!(this instanceof class_3218 server)) return;
		class_5362 rules = behavior != null ? behavior : new class_5362();
		class_1282 source = damageSource != null ? damageSource : new class_1282(registries.method_30530(class_7924.field_42534)
				.method_10223(class_2960.method_60655("minecraft", "explosion")).orElseThrow(), entity);
		double reach = power * 2.0;
		class_1927 explosion = new class_1927() {};
		for (class_1297 target : this.method_18467(class_1297.class, new class_238(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach))) {
			// Only distance sets the impact here; Minecraft also scales it by how much of the
			// target the blast can reach and pushes targets back. Here power 4 gives reach 8, and
			// a target 4 away takes (0.25 + 0.5) / 2 * 7 * 8 + 1 = 22.
			double impact = 1.0 - target.method_73189().method_1022(center) / reach;
			if (impact > 0.0 && rules.method_55504(explosion, target)) {
				target.method_64397(server, source, (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0));
			}
		}
	}

	public enum class_7867 {
		field_40888,
		field_40889,
		field_40890,
		field_40891,
		field_40892
	}
}
