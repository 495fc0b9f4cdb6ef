/*
 * Runs inside the game's class loader through InGame and checks what starting the game registered.
 * That covers the creative tab and its seven items in order, renderers for exactly three entity
 * types, the energy ball type, the ufo_shot entry in the field_41172 registry, the control payload
 * codec and its server receiver, and twelve key bindings in the controls category. It also covers
 * the health HUD element and the mixin handlers merged into class_4184 and class_10442.
 */
package com.garnorio.ufo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnorio.ufo.network.UFOControlPayload;
import com.garnorio.ufo.registry.ModEntities;

import java.util.Arrays;
import java.util.List;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_10442;
import net.minecraft.class_2960;
import net.minecraft.class_4184;
import net.minecraft.class_7923;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * InGame reruns the method on a copy of the class loaded by the game's loader, where these
 * registries are filled.
 */
@ExtendWith(InGame.class)
class LoadTest {
	@Test
	void bothEntrypointsRegisterTheModsContentAndTheMixinsApply() {
		// Main().run("items") prints the tab with its icon, then each entry on an indented line
		// with its count.
		assertEquals("tab ufo:creative_tab \"Ufo Problems\" icon ufo:ufo x1\n  ufo:ufo_body_section x1\n  ufo:ufo_light_core x1\n"
				+ "  ufo:ufo_glass_dome x1\n  ufo:ufo_chassis x1\n  ufo:ufo x1\n  ufo:ufo_armed x1\n  ufo:ufo_weapon_module x1\n", new Main().run("items"));
		for (String type : List.of("ufo", "ufo_energy_ball", "ufo_gun_hitbox")) {
			assertTrue(EntityRendererRegistry.FACTORIES.containsKey(class_7923.field_41177.method_63535(UFOMod.id(type))), type);
		}
		// No renderer is registered beyond these three.
		assertEquals(3, EntityRendererRegistry.FACTORIES.size());
		assertEquals(ModEntities.UFO_ENERGY_BALL, class_7923.field_41177.method_63535(UFOMod.id("ufo_energy_ball")));
		assertEquals(UFOMod.id("ufo_shot"), class_7923.field_41172.method_63535(UFOMod.id("ufo_shot")).id());
		assertTrue(PayloadTypeRegistry.playC2S().codecs.containsKey(UFOControlPayload.TYPE));
		assertTrue(ServerPlayNetworking.RECEIVERS.containsKey(UFOControlPayload.TYPE));
		assertEquals(12, KeyBindingHelper.KEYS.stream().filter(k -> k.method_1423().id().equals(UFOMod.id("controls"))).count());
		assertTrue(HudElementRegistry.ELEMENTS.containsKey(class_2960.method_60655("ufo", "ufo_health")));
		// Mixin merges a handler into its target under a longer generated name, so the check
		// matches a substring.
		assertTrue(Arrays.stream(class_4184.class.getDeclaredMethods()).anyMatch(m -> m.getName().contains("ufo$applyCameraAdjustments")));
		assertTrue(Arrays.stream(class_10442.class.getDeclaredMethods()).anyMatch(m -> m.getName().contains("ufo$appendObjItemModel")));
	}
}
