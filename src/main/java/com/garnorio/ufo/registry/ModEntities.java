/*
 * Builds and registers three entity types as the class's static fields initialize, each through
 * one helper that turns a name into a key with UFOMod.id. The helper is declared above the fields,
 * and the fields run in the order written, so loading the class by any access, such as calling
 * initialize, is what performs the registration.
 */
package com.garnorio.ufo.registry;

import com.garnorio.ufo.UFOMod;
import com.garnorio.ufo.entity.UFOEnergyBallEntity;
import com.garnorio.ufo.entity.UFOEntity;
import com.garnorio.ufo.entity.UFOGunHitboxEntity;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/** Entidades del mod: el UFO, su proyectil y la hitbox del cañón. */
public final class ModEntities {
    private ModEntities() {}

    /**
     * The same key is handed both to the builder's final call and to the registration call, so the
     * built type and its registry entry share one identifier.
     */
    private static <T extends class_1297> class_1299<T> register(String name, class_1299.class_1300<T> init) {
        class_5321<class_1299<?>> key = class_5321.method_29179(class_7924.field_41266, UFOMod.id(name));
        return class_2378.method_39197(class_7923.field_41177, key, init.method_5905(key));
    }

    /**
     * All three entries pass 12 and 1 to the last two calls; the ship differs by its far larger
     * float pair, 7.8 and 5.9, against 0.3125 for the ball and 2.6 and 2.85 for the gun hitbox.
     */
    public static final class_1299<UFOEntity> UFO = register("ufo", class_1299.class_1300
            .method_5903(UFOEntity::new, class_1311.field_17715)
            .method_17687(7.8f, 5.9f)
            .method_27299(12)
            .method_27300(1));

    /**
     * The explicit type argument on the first call fixes the builder's generic type, so the chain
     * yields a type of UFOEnergyBallEntity for this field.
     */
    public static final class_1299<UFOEnergyBallEntity> UFO_ENERGY_BALL =
            register("ufo_energy_ball", class_1299.class_1300
                    .<UFOEnergyBallEntity>method_5903(UFOEnergyBallEntity::new, class_1311.field_17715)
                    .method_17687(0.3125f, 0.3125f)
                    .method_27299(12)
                    .method_27300(1));

    public static final class_1299<UFOGunHitboxEntity> UFO_GUN_HITBOX =
            register("ufo_gun_hitbox", class_1299.class_1300
                    .<UFOGunHitboxEntity>method_5903(UFOGunHitboxEntity::new, class_1311.field_17715)
                    .method_17687(2.6f, 2.85f)
                    .method_27299(12)
                    .method_27300(1));

    public static void initialize() {
        // Su función es forzar la carga de esta clase para registrar las entidades.
        UFOMod.LOGGER.info("Registrando entidades de Ufo Problems mod.");
    }
}
