/*
 * Temporarily protects two block types near an explosion: snapshot records their positions and
 * states, shield swaps each for another block, and restore writes the recorded states back. shield
 * and restore must be given the same map, with restore placed in a finally block.
 */
package com.garnorio.ufo.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

final class UFOExplosionProtection {
    private UFOExplosionProtection() {
    }

    /**
     * Scans a cube 2 * radius + 1 blocks on a side around the block containing (x, y, z); a radius
     * of 7 checks 15 * 15 * 15 = 3375 positions.
     */
    static Map<class_2338, class_2680> snapshot(class_3218 level, double x, double y, double z, int radius) {
        Map<class_2338, class_2680> protectedBlocks = new HashMap<>();
        class_2338 center = class_2338.method_49637(x, y, z);
        for (class_2338 pos : class_2338.method_10097(center.method_10069(-radius, -radius, -radius), center.method_10069(radius, radius, radius))) {
            class_2680 state = level.method_8320(pos);
            if (state.method_27852(class_2246.field_22108) || state.method_27852(class_2246.field_22109)) {
                // The key is taken through method_10062 rather than stored as the iterated pos
                // object itself.
                protectedBlocks.put(pos.method_10062(), state);
            }
        }
        return protectedBlocks;
    }

    static void shield(class_3218 level, Map<class_2338, class_2680> protectedBlocks) {
        // The recorded state is ignored here; shield writes with flag 2, while restore writes with
        // flag 3.
        protectedBlocks.forEach((pos, state) -> level.method_8652(pos, class_2246.field_9987.method_9564(), 2));
    }

    static void restore(class_3218 level, Map<class_2338, class_2680> protectedBlocks) {
        protectedBlocks.forEach((pos, state) -> level.method_8652(pos, state, 3));
    }
}
