// Stand-in for Minecraft's MutableText (intermediary class_5250): a literal or translatable text, translated through
// every assets/<ns>/lang/en_us.json on the class path.
package net.minecraft;

import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

public class class_5250 implements class_2561 {
	private static Map<String, String> language;
	private final String content;
	private final boolean translatable;

	class_5250(String content, boolean translatable) {
		this.content = content;
		this.translatable = translatable;
	}

	@Override
	public String getString() { return translatable ? language().getOrDefault(content, content) : content; }

	private static synchronized Map<String, String> language() {
		if (language != null) return language;
		language = new HashMap<>();
		try {
			// Reads lang files only from directories on the class path and skips any inside jars,
			// while Minecraft loads them through its resource manager for the selected language.
			for (URL assets : Collections.list(class_5250.class.getClassLoader().getResources("assets"))) {
				if (!"file".equals(assets.getProtocol())) continue;
				try (Stream<Path> namespaces = Files.list(Path.of(assets.toURI()))) {
					for (Path file : namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::exists).toList()) {
						try (InputStreamReader reader = new InputStreamReader(Files.newInputStream(file), StandardCharsets.UTF_8)) {
							JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> language.put(e.getKey(), e.getValue().getAsString()));
						}
					}
				}
			}
		} catch (Exception e) { throw new IllegalStateException("Cannot read the language files", e); }
		return language;
	}

	@Override
	public String toString() { return getString(); }
}
