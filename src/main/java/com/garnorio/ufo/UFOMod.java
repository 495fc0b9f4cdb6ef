/*
 * Common mod entry point: on start it runs the initialize step of the item, entity, sound and
 * networking registries in that order, then logs one line; it also builds identifiers in the mod's
 * namespace.
 */
package com.garnorio.ufo;

import com.garnorio.ufo.network.UFONetworking;
import com.garnorio.ufo.registry.ModEntities;
import com.garnorio.ufo.registry.ModItems;
import com.garnorio.ufo.registry.ModSounds;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UFOMod implements ModInitializer {

	public static final String MOD_ID = "ufo";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		ModItems.initialize();
		ModEntities.initialize();
		ModSounds.initialize();
		UFONetworking.initialize();
		LOGGER.info("Ufo Problems mod iniciado correctamente.");
	}

	/**
	 * Puts any path under the "ufo" namespace; the HUD textures, HUD element id and key category
	 * id are all built here.
	 */
	public static class_2960 id(String path) {
		return class_2960.method_60655(MOD_ID, path);
	}

}
