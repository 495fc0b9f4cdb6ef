/*
 * Registers the ship's shot sound as the class loads, using the same UFOMod.id value as both its
 * registry id and the sound's own id. The initialize method only logs, and calling it serves to
 * load the class.
 */
package com.garnorio.ufo.registry;

import com.garnorio.ufo.UFOMod;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

/** Sonidos del mod. */
public final class ModSounds {
    private ModSounds() {}

    private static class_3414 register(String name) {
        class_2960 id = UFOMod.id(name);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }

    /** Sonido del disparo de la nave. */
    public static final class_3414 UFO_SHOT = register("ufo_shot");

    public static void initialize() {
        UFOMod.LOGGER.info("Registrando sonidos de UFO Mod.");
    }
}
