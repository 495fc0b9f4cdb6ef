/*
 * Client entry point: loads the camera config, attaches renderers to three mod entity types, then
 * sets up the control key handling and the HUD element.
 */
package com.garnorio.ufo.client;

import com.garnorio.ufo.client.render.UFOEnergyBallRenderer;
import com.garnorio.ufo.client.render.UFOGunHitboxRenderer;
import com.garnorio.ufo.client.render.UFORenderer;
import com.garnorio.ufo.registry.ModEntities;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

@Environment(EnvType.CLIENT)
public class UFOModClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		// Runs before the key handler is registered, so stored camera values are loaded before the
		// settings screen can first open.
		UFOClientConfig.load();
		EntityRendererRegistry.register(ModEntities.UFO, UFORenderer::new);
		EntityRendererRegistry.register(ModEntities.UFO_ENERGY_BALL, UFOEnergyBallRenderer::new);
		EntityRendererRegistry.register(ModEntities.UFO_GUN_HITBOX, UFOGunHitboxRenderer::new);
		UFOKeyMappings.initialize();
		UFOHud.initialize();
	}
}
