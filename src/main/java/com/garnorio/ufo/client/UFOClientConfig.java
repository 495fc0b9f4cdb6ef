/*
 * Keeps the third-person UFO camera distance and height in static fields, read from and written to
 * a properties file in the Fabric config directory. UFOModClient calls load once at client start;
 * with no file the defaults of 15 and 2 stay in place. The setters clamp into fixed ranges but
 * only change memory, and save writes both current fields back. A file missing the height key is
 * treated as outdated, reset and rewritten during load.
 */
package com.garnorio.ufo.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Persisted client camera settings for the third-person UFO view.
 * Reads/writes a simple {@code .properties} file in the config folder.
 */
@Environment(EnvType.CLIENT)
public final class UFOClientConfig {

	/**
	 * Bounds used by clampDistance and clampHeight; any loaded or set value outside them is pinned
	 * to the nearest bound, e.g. a stored distance of 40 becomes 25.
	 */
	public static final float MIN_CAMERA_DISTANCE = 4.0F;
	public static final float MAX_CAMERA_DISTANCE = 25.0F;
	public static final float MIN_CAMERA_HEIGHT = -2.0F;
	public static final float MAX_CAMERA_HEIGHT = 8.0F;

	private static final float DEFAULT_CAMERA_DISTANCE = 15.0F;
	private static final float DEFAULT_CAMERA_HEIGHT = 2.0F;

	/**
	 * Resolved once when the class loads, from the loader's config directory.
	 */
	private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("ufo-client.properties");

	private static float thirdPersonDistance = DEFAULT_CAMERA_DISTANCE;
	private static float thirdPersonHeight = DEFAULT_CAMERA_HEIGHT;

	private UFOClientConfig() {
	}

	/**
	 * A missing file leaves the current values untouched and writes nothing. If either number
	 * fails to parse, e.g. "abc", the catch resets both fields, even when distance had already
	 * been parsed and assigned.
	 */
	public static void load() {
		Properties properties = new Properties();
		if (!Files.exists(CONFIG_PATH)) {
			return;
		}

		try (InputStream input = Files.newInputStream(CONFIG_PATH)) {
			properties.load(input);
			if (!properties.containsKey("thirdPersonHeight")) {
				// Files without the height key are reset to defaults and rewritten.
				thirdPersonDistance = DEFAULT_CAMERA_DISTANCE;
				thirdPersonHeight = DEFAULT_CAMERA_HEIGHT;
				save();
				return;
			}
			// A missing distance key falls back to the default's string form, so only the height
			// key decides whether the file is rewritten.
			thirdPersonDistance = clampDistance(Float.parseFloat(properties.getProperty(
				"thirdPersonDistance",
				Float.toString(DEFAULT_CAMERA_DISTANCE)
			)));
			thirdPersonHeight = clampHeight(Float.parseFloat(properties.getProperty(
				"thirdPersonHeight",
				Float.toString(DEFAULT_CAMERA_HEIGHT)
			)));
		} catch (Exception ignored) {
			thirdPersonDistance = DEFAULT_CAMERA_DISTANCE;
			thirdPersonHeight = DEFAULT_CAMERA_HEIGHT;
		}
	}

	/**
	 * Always writes both keys; IO failures are swallowed, so callers get no sign that the file was
	 * not saved.
	 */
	public static void save() {
		Properties properties = new Properties();
		properties.setProperty("thirdPersonDistance", Float.toString(thirdPersonDistance));
		properties.setProperty("thirdPersonHeight", Float.toString(thirdPersonHeight));
		try {
			// Creates the config folder first so opening the output stream does not fail when the
			// folder is missing.
			Files.createDirectories(CONFIG_PATH.getParent());
			try (OutputStream output = Files.newOutputStream(CONFIG_PATH)) {
				properties.store(output, "UFO Mod - configuracion cliente");
			}
		} catch (IOException ignored) {
		}
	}

	public static float getThirdPersonDistance() {
		return thirdPersonDistance;
	}

	/**
	 * Clamps immediately; persistence needs a separate save call.
	 */
	public static void setThirdPersonDistance(float distance) {
		thirdPersonDistance = clampDistance(distance);
	}

	public static float getThirdPersonHeight() {
		return thirdPersonHeight;
	}

	public static void setThirdPersonHeight(float height) {
		thirdPersonHeight = clampHeight(height);
	}

	private static float clampDistance(float value) {
		return Math.max(MIN_CAMERA_DISTANCE, Math.min(MAX_CAMERA_DISTANCE, value));
	}

	private static float clampHeight(float value) {
		return Math.max(MIN_CAMERA_HEIGHT, Math.min(MAX_CAMERA_HEIGHT, value));
	}
}
