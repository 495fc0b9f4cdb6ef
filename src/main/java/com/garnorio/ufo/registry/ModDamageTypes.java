package com.garnorio.ufo.registry;

import com.garnorio.ufo.UFOMod;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_8110;

/** Tipos de daño del mod y las fuentes de daño construidas a partir de ellos. */
public final class ModDamageTypes {
    /**
     * These are only keys. The lookups below throw unless the level's registry holds an entry with
     * this id.
     */
    public static final class_5321<class_8110> UFO_PROJECTILE =
            class_5321.method_29179(class_7924.field_42534, UFOMod.id("ufo_projectile"));
    public static final class_5321<class_8110> UFO_EXPLOSION =
            class_5321.method_29179(class_7924.field_42534, UFOMod.id("ufo_explosion"));

    private ModDamageTypes() {}

    /** Daño de proyectil con entidad directa (el proyectil) y atacante. */
    public static class_1282 projectile(class_3218 level, class_1297 direct, class_1297 attacker) {
        // orElseThrow fails with NoSuchElementException if the damage type is missing from the
        // registry.
        class_6880.class_6883<class_8110> type = level.method_30349()
                .method_30530(class_7924.field_42534)
                .method_10223(UFO_PROJECTILE.method_29177()).orElseThrow();
        return new class_1282(type, direct, attacker);
    }

    /** Daño de explosión causado por la entidad indicada. */
    public static class_1282 explosion(class_3218 level, class_1297 source) {
        class_6880.class_6883<class_8110> type = level.method_30349()
                .method_30530(class_7924.field_42534)
                .method_10223(UFO_EXPLOSION.method_29177()).orElseThrow();
        // This uses the single-entity form, unlike projectile(), which passes the direct entity
        // and the attacker separately.
        return new class_1282(type, source);
    }
}
