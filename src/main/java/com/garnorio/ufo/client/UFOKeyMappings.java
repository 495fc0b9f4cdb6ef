/*
 * Declares the UFO control bindings under one mod category and, at the end of each client tick,
 * packs them into a bit mask sent to the server with the player's yaw, pitch and an aim point.
 * Flight, fire, abduct and weapon toggle count only for the pilot, while repair counts for any
 * rider. The aim point comes from a ray cast along the camera's view, so shots follow the
 * crosshair in third person as well. The pilot's flags and yaw are also applied to the local UFO
 * before the packet goes out.
 */
package com.garnorio.ufo.client;

import com.garnorio.ufo.UFOMod;
import com.garnorio.ufo.client.screen.UFOCameraSettingsScreen;
import com.garnorio.ufo.entity.UFOEntity;
import com.garnorio.ufo.network.UFOControlPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_3959;
import net.minecraft.class_4184;

import org.joml.Vector3fc;
import org.lwjgl.glfw.GLFW;

/**
 * Registers UFO piloting keys: WASD to move, space/left control vertical, ALT turbo, mouse to look/aim.
 */
@Environment(EnvType.CLIENT)
public final class UFOKeyMappings {
	private static final class_304.class_11900 CATEGORY =
		class_304.class_11900.method_74698(UFOMod.id("controls"));

	/**
	 * These static fields register their bindings when the class loads; each binding's name is
	 * "key.ufo." plus the given name.
	 */
	public static final class_304 FORWARD = registerKey("forward", GLFW.GLFW_KEY_W);
	public static final class_304 BACK = registerKey("back", GLFW.GLFW_KEY_S);
	public static final class_304 LEFT = registerKey("left", GLFW.GLFW_KEY_A);
	public static final class_304 RIGHT = registerKey("right", GLFW.GLFW_KEY_D);
	public static final class_304 UP = registerKey("up", GLFW.GLFW_KEY_SPACE);
	public static final class_304 DOWN = registerKey("down", GLFW.GLFW_KEY_LEFT_CONTROL);
	public static final class_304 TURBO = registerKey("turbo", GLFW.GLFW_KEY_LEFT_ALT);
	public static final class_304 CAMERA_SETTINGS = registerKey("camera_settings", GLFW.GLFW_KEY_K);

	/** Shoot energy ball. */
	public static final class_304 FIRE = registerMouse("fire", GLFW.GLFW_MOUSE_BUTTON_LEFT);

	/** Abduct entities. */
	public static final class_304 ABDUCT = registerMouse("abduct", GLFW.GLFW_MOUSE_BUTTON_RIGHT);

	/** Toggle weapon. */
	public static final class_304 TOGGLE_WEAPON = registerKey("toggle_weapon", GLFW.GLFW_KEY_R);

	/** Repair hull (pilot or passenger). */
	public static final class_304 REPAIR = registerKey("repair", GLFW.GLFW_KEY_H);

	private UFOKeyMappings() {
	}

	private static class_304 registerKey(String name, int defaultKey) {
		return KeyBindingHelper.registerKeyBinding(new class_304(
			"key.ufo." + name,
			class_3675.class_307.field_1668,
			defaultKey,
			CATEGORY
		));
	}

	/**
	 * Same as registerKey except for the input-type constant, used here with GLFW mouse button
	 * codes.
	 */
	private static class_304 registerMouse(String name, int defaultButton) {
		return KeyBindingHelper.registerKeyBinding(new class_304(
			"key.ufo." + name,
			class_3675.class_307.field_1672,
			defaultButton,
			CATEGORY
		));
	}

	public static void initialize() {
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// Checked before the riding test, so the settings screen opens even outside a UFO;
			// field_1755 is handed to the screen and the tick ends there.
			if (CAMERA_SETTINGS.method_1436()) {
				client.method_1507(new UFOCameraSettingsScreen(client.field_1755));
				return;
			}
			if (client.field_1724 == null || client.field_1687 == null) {
				return;
			}
			class_1297 vehicle = client.field_1724.method_5854();
			if (!(vehicle instanceof UFOEntity ufo)) {
				return;
			}

			int flags = 0;
			// Only the rider returned by method_31483 counts as pilot; any other rider still sends
			// a packet every tick, where only the repair bit can be set.
			boolean isPilot = ufo.method_31483() == client.field_1724;
			if (isPilot) {
				if (FORWARD.method_1434()) {
					flags |= UFOControlPayload.FORWARD;
				}
				if (BACK.method_1434()) {
					flags |= UFOControlPayload.BACK;
				}
				if (LEFT.method_1434()) {
					flags |= UFOControlPayload.LEFT;
				}
				if (RIGHT.method_1434()) {
					flags |= UFOControlPayload.RIGHT;
				}
				if (UP.method_1434()) {
					flags |= UFOControlPayload.UP;
				}
				if (DOWN.method_1434()) {
					flags |= UFOControlPayload.DOWN;
				}
				if (TURBO.method_1434()) {
					flags |= UFOControlPayload.TURBO;
				}
				if (FIRE.method_1434()) {
					flags |= UFOControlPayload.FIRE;
				}
				if (ABDUCT.method_1434()) {
					flags |= UFOControlPayload.ABDUCT;
				}
				if (TOGGLE_WEAPON.method_1436()) {
					flags |= UFOControlPayload.TOGGLE_WEAPON;
				}
			}

			// Outside the pilot block, so passengers can repair too.
			if (REPAIR.method_1436()) {
				flags |= UFOControlPayload.REPAIR;
			}

			float yaw = client.field_1724.method_36454();
			float pitch = client.field_1724.method_36455();

			class_4184 camera = client.field_1773.method_19418();
			class_243 cameraPos = camera.method_71156();
			Vector3fc cameraForward = camera.method_19335();
			boolean frontView = client.field_1690.method_31044().method_31035();
			// When frontView is true the ray runs opposite to the camera's forward vector.
			double aimSign = frontView ? -1.0D : 1.0D;

			// Raycast from the ACTUAL camera so the shot lands where the crosshair (center of screen) points.
			double range = 256.0D;
			// The ray ends 256 blocks along that direction.
			class_243 rayEnd = cameraPos.method_1031(
				cameraForward.x() * range * aimSign,
				cameraForward.y() * range * aimSign,
				cameraForward.z() * range * aimSign
			);
			class_239 cameraHit = client.field_1687.method_17742(new class_3959(
				cameraPos,
				rayEnd,
				class_3959.class_3960.field_17559,
				class_3959.class_242.field_1347,
				client.field_1724
			));
			// A result of type field_1333 makes the aim point the ray end; any other result uses
			// the hit position.
			class_243 aimTarget = cameraHit.method_17783() == class_239.class_240.field_1333
				? rayEnd
				: cameraHit.method_17784();

			if (isPilot) {
				ufo.applyClientPilotInput(flags, yaw);
			}
			// Sent every tick while riding, even when flags is 0, so the server always receives
			// current angles and an aim point.
			ClientPlayNetworking.send(new UFOControlPayload(
				flags,
				yaw,
				pitch,
				aimTarget.field_1352,
				aimTarget.field_1351,
				aimTarget.field_1350
			));
		});
	}
}
