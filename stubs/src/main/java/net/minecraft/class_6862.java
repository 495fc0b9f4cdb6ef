// Stand-in for Minecraft's TagKey (intermediary class_6862): its members come from data/<ns>/tags/<registry>/<name>.json.
package net.minecraft;

import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

public record class_6862<T>(class_5321<? extends class_2378<T>> registry, class_2960 id) {
	/**
	 * Values are read as plain ids; Minecraft also resolves #tag references and merges tag files
	 * across data packs.
	 */
	public boolean contains(class_2960 entry) {
		String path = "data/" + id.method_12836() + "/tags/" + registry.method_29177().method_12832() + "/" + id.method_12832() + ".json";
		Set<class_2960> members = new HashSet<>();
		try (InputStream in = class_6862.class.getClassLoader().getResourceAsStream(path)) {
			if (in != null) JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
					.getAsJsonArray("values").forEach(v -> members.add(class_2960.method_60654(v.getAsString())));
		} catch (Exception e) { throw new IllegalStateException("Bad tag " + path, e); }
		return members.contains(entry);
	}
}
