// Stand-in for Minecraft's DynamicRegistryManager (intermediary class_5455): the registries loaded from data files,
// here the damage types of data/<ns>/damage_type/<name>.json on the class path.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public interface class_5455 {
	<E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key);

	static class_5455 create() {
		class_2370<class_8110> damageTypes = new class_2370<>(class_7924.field_42534, id -> {
			try (InputStream in = class_5455.class.getClassLoader().getResourceAsStream("data/" + id.method_12836() + "/damage_type/" + id.method_12832() + ".json")) {
				if (in == null) return null;
				JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
				// Effects and death message type go unread, unlike Minecraft's damage types.
				return new class_8110(json.get("message_id").getAsString(), json.get("scaling").getAsString(), json.get("exhaustion").getAsFloat());
			} catch (Exception e) { throw new IllegalStateException("Bad damage type " + id, e); }
		});
		return new class_5455() {
			@Override
			@SuppressWarnings("unchecked")
			public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
				// Only damage types exist here, unlike Minecraft's full set of dynamic registries.
				if (!key.equals(class_7924.field_42534)) throw new IllegalStateException("Missing registry: " + key);
				return (class_2378<E>) damageTypes;
			}
		};
	}
}
