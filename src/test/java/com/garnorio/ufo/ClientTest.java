/*
 * Drives the client side of a running game through console commands and checks what it draws and
 * stores: the HUD hull and weapon bars, the red damage trail and green repair fill, the camera
 * settings screen and its properties file, the third-person camera offset and tilt, the world
 * render of the ship and its shots, and the item meshes. hud() and right() read the draws of the
 * last frame's HUD. CONFIG is the file that UFOClientConfig writes and reads back.
 */
package com.garnorio.ufo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnorio.ufo.client.UFOClientConfig;
import com.garnorio.ufo.entity.UFOEntity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_243;
import net.minecraft.class_332;
import net.minecraft.class_4184;

import org.joml.Quaternionf;
import org.junit.jupiter.api.Test;

class ClientTest extends UfoTest {
	/**
	 * The properties file under the loader's config directory; the config tests write it by hand
	 * and read it back to see what was saved.
	 */
	private static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("ufo-client.properties");

	@Test
	void theHudDrawsTheHullBarAndTheWeaponBarWhileDeployed() {
		fly("ufo:ufo_armed");
		// Before the weapon is toggled, only the bar background and the hull fill are drawn; hud()
		// collapses repeated draws of one texture into one name.
		assertEquals(List.of("bar_bg", "fill_ship"), hud());
		// Fourteen ticks cover the twelve-tick deploy that WeaponTest checks, so the weapon bar is
		// up when the HUD is read.
		run("press key.ufo.toggle_weapon", "tick 14");
		assertEquals(List.of("bar_bg", "fill_ship", "fill_weapon"), hud());
		run("press key.ufo.camera_settings", "tick");
		// While the camera settings screen is open, the HUD draws nothing.
		assertEquals(List.of(), hud());
		// After the screen is closed and the player has left the ship, the HUD still draws
		// nothing.
		run("esc", "dismount", "tick");
		assertEquals(List.of(), hud());
	}

	@Test
	void aHitLeavesARedTrailThatHoldsThenDrainsAndARepairFillsGreen() throws InterruptedException {
		UFOEntity ufo = place("ufo:ufo");
		run("interact " + id(ufo), "tick");
		// Halving the health from 2000 to 1000 leaves the red fill at the old width while the hull
		// fill shrinks.
		ufo.setUfoHealth(1000);
		run("tick");
		int red = right("fill_damage");
		assertTrue(red > right("fill_ship"));
		// One tick later the red edge has not moved, so the trail holds.
		assertEquals(red, right("fill_damage", "tick"));
		// The wait is in real time rather than ticks, so the drain runs on the clock; after 700 ms
		// the red edge has moved left.
		Thread.sleep(700);
		assertTrue(right("fill_damage", "tick") < red);
		// Raising health to 1600 draws a green fill past the hull fill's edge.
		ufo.setUfoHealth(1600);
		assertTrue(right("fill_heal", "tick") > right("fill_ship"));
	}

	@Test
	void theSettingsScreenSetsAndSavesTheCamera() throws Exception {
		run("press key.ufo.camera_settings", "tick");
		assertTrue(run("screen").contains("\"Cámara del OVNI\""));
		// Slider 0 at its midpoint gives a distance of 14.5; the label is matched as the screen
		// renders it.
		assertTrue(run("slider 0 0.5").contains("Distancia tercera persona: 14.5 bloques"));
		// Slider 1 at its top gives a height of 8.0, and button 2 closes the screen, after which
		// client().field_1755 is null.
		run("slider 1 1.0", "button 2");
		assertNull(client().field_1755);
		assertEquals(List.of(14.5F, 8.0F), List.of(UFOClientConfig.getThirdPersonDistance(), UFOClientConfig.getThirdPersonHeight()));
		assertTrue(Files.readString(CONFIG).contains("thirdPersonDistance=14.5"));
	}

	@Test
	void theConfigFileIsClampedResetWhenIncompleteAndIgnoredWhenBad() throws Exception {
		Files.createDirectories(CONFIG.getParent());
		// Each pair holds the file content and the expected "distance height" after load: 99 and
		// -7 clamp to 25.0 and -2.0; a file with no height resets both values to 15.0 and 2.0,
		// dropping the 9 as well; an unparsable distance falls back to the same defaults.
		for (String[] file : List.of(new String[]{"thirdPersonDistance=99\nthirdPersonHeight=-7\n", "25.0 -2.0"},
				new String[]{"thirdPersonDistance=9\n", "15.0 2.0"}, new String[]{"thirdPersonDistance=nine\nthirdPersonHeight=3\n", "15.0 2.0"})) {
			Files.writeString(CONFIG, file[0]);
			UFOClientConfig.load();
			assertEquals(file[1], UFOClientConfig.getThirdPersonDistance() + " " + UFOClientConfig.getThirdPersonHeight());
		}
		// Loading an incomplete file also rewrites it, now with the default height in it.
		Files.writeString(CONFIG, "thirdPersonDistance=9\n");
		UFOClientConfig.load();
		assertTrue(Files.readString(CONFIG).contains("thirdPersonHeight=2.0"));
	}

	@Test
	void theThirdPersonCameraKeepsItsDistanceAndHeightAndTiltsWithTheShip() {
		UFOClientConfig.setThirdPersonDistance(10.0F);
		UFOClientConfig.setThirdPersonHeight(3.0F);
		fly("ufo:ufo");
		run("perspective back", "tick");
		class_4184 camera = client().field_1773.method_19418();
		class_243 eye = client().field_1724.method_33571();
		// With distance 10 and height 3, the back camera sits 3 blocks above the pilot's eye and
		// 10 blocks along -Z from it, within 0.001.
		assertEquals(0.0, eye.method_1031(0.0, 3.0, -10.0).method_1022(camera.method_71156()), 1.0E-3);
		// Facing back at the ship is a half-turn about Y.
		assertTrue(camera.method_23767().equals(new Quaternionf().rotationY((float) Math.PI), 1.0E-4F));
		run("key key.ufo.right down", "tick 5", "key key.ufo.right up");
		// After five ticks of turning right, the camera's rotation has left that half-turn by more
		// than the looser tolerance, so the camera follows the ship's bank.
		assertFalse(camera.method_23767().equals(new Quaternionf().rotationY((float) Math.PI), 1.0E-2F));
	}

	@Test
	void theFrameDrawsTheShipItsGunAndItsShotsButNoHitbox() {
		fly("ufo:ufo_armed");
		String frame = run("perspective back", "press key.ufo.toggle_weapon", "tick 14", "key key.ufo.fire down", "tick 2", "key key.ufo.fire up", "frame");
		for (String part : List.of("body", "glass", "rotor", "gun", "energy_ball")) {
			assertTrue(frame.contains("entity_cutout_no_cull ufo:textures/entity/ufo/" + part + ".png"), part);
		}
		// The light mesh draws 16 vertices at full alpha with a fixed light value.
		assertTrue(frame.contains("entity_cutout_no_cull ufo:textures/entity/ufo/light.png vertices 16 alpha 255 light 15728880"), frame);
		// Once deployed, the gun's hitbox entity exists, yet it never shows in the frame.
		assertFalse(frame.contains("ufo_gun_hitbox"));
		frame = run("perspective first", "tick", "frame");
		// In first person the body switches to the entity_no_outline layer at alpha 125, and the
		// light switches to a translucent emissive layer.
		assertTrue(frame.contains("entity_no_outline ufo:textures/entity/ufo/body.png") && frame.contains("alpha 125"), frame);
		assertTrue(frame.contains("entity_translucent_emissive ufo:textures/entity/ufo/light.png"), frame);
	}

	@Test
	void theModsItemsDrawTheirMeshesPerDisplayContext() {
		for (String item : List.of("ufo_body_section", "ufo_light_core", "ufo_glass_dome", "ufo_chassis", "ufo", "ufo_armed", "ufo_weapon_module")) {
			// Every mod item rendered in the gui context uses a texture from the ship's texture
			// folder.
			assertTrue(run("render ufo:" + item + " gui").contains("ufo:textures/entity/ufo/"), item);
		}
		// The whole output is a single line, so the weapon module draws only the gun texture.
		assertTrue(run("render ufo:ufo_weapon_module gui").matches("entity_cutout_no_cull ufo:textures/entity/ufo/gun.png [^\n]*\n"));
		// The ship item gives different draws in the gui and ground contexts.
		assertNotEquals(run("render ufo:ufo gui"), run("render ufo:ufo ground"));
		// An item from outside the mod draws nothing at all.
		assertEquals("nothing drawn\n", run("render minecraft:stick gui"));
	}

	private List<String> hud() {
		// Each texture path is cut down to its file name, without folder or .png; distinct() keeps
		// the order of first draw.
		return client().hud.draws.stream().map(d -> d.texture().method_12832().replaceAll(".*/|\\.png", "")).distinct().toList();
	}

	/** The right edge of what the last frame's HUD drew with that texture, after the commands ran. */
	private int right(String texture, String... commands) {
		run(commands);
		// A draw cut by a scissor takes the scissor's third value as its right edge, otherwise x
		// plus width; the widest draw wins, and 0 means the texture was not drawn.
		return client().hud.draws.stream().filter(d -> d.texture().method_12832().endsWith(texture + ".png"))
				.mapToInt((class_332.Draw d) -> d.scissor() == null ? d.x() + d.width() : d.scissor()[2]).max().orElse(0);
	}
}
