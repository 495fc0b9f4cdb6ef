// Stand-in for Minecraft's ServerWorld (intermediary class_3218): the integrated server's world, its particles and its sync to the client.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.main.Main;

public class class_3218 extends class_1937 {
	private final Map<Integer, List<Object>> sent = new HashMap<>();
	public class_3218(Map<class_2338, class_2680> blocks) { super(blocks, class_5455.create(), false); }

	public <T extends class_2394> int method_65096(T particle, double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ, double speed) {
		Main.particles(particle.toString(), count);
		return count;
	}

	/**
	 * The network sync: creates missing client copies through the entity's own type, removes those the server no longer
	 * has, and copies changed tracked data, position, rotation and velocity, and riding links.
	 */
	public void syncTo(class_638 client) {
		client.entities.values().removeIf(copy -> this.method_8469(copy.method_5628()) == null && discard(copy));
		for (class_1297 entity : entities.values()) {
			if (entity.method_31481()) continue;
			class_1297 copy = client.method_8469(entity.method_5628());
			boolean created = copy == null;
			if (created) {
				copy = entity.method_5864().method_5883(client, class_3730.field_16474);
				if (copy == null) continue;
				copy.method_5838(entity.method_5628());
				client.method_8649(copy);
			}
			entity.method_5841().copyTo(copy.method_5841(), created);
			List<Object> motion = List.of(entity.method_73189(), entity.method_36454(), entity.method_36455(), entity.method_18798());
			List<Object> last = sent.put(entity.method_5628(), motion);
			if (created || !motion.equals(last)) {
				copy.method_5814(entity.method_23317(), entity.method_23318(), entity.method_23321());
				copy.method_36456(entity.method_36454());
				copy.method_36457(entity.method_36455());
				copy.method_18799(entity.method_18798());
			}
		}
		for (class_1297 entity : entities.values()) {
			class_1297 copy = client.method_8469(entity.method_5628());
			class_1297 vehicle = entity.method_5854() == null ? null : client.method_8469(entity.method_5854().method_5628());
			if (copy == null || copy.method_5854() == vehicle) continue;
			copy.method_5848();
			if (vehicle != null) copy.method_5804(vehicle);
		}
	}

	private static boolean discard(class_1297 copy) {
		copy.method_31472();
		return true;
	}
}
