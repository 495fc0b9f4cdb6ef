/*
 * Spawns a UFO entity from an item and carries a UFO's hull health, weapon flag and weapon health
 * through an item stack. createPackedStack writes those three values under fixed keys into the
 * class_9334.field_49628 component. applyStoredState reads the same keys back when the item is
 * used on a block, falling back to full health and the item's startsArmed flag. The entity is
 * spawned only on a class_3218 level and only if method_8587 accepts it; one item is consumed
 * unless the player's field_7477 flag is set.
 */
package com.garnorio.ufo.item;

import com.garnorio.ufo.entity.UFOEntity;
import com.garnorio.ufo.registry.ModEntities;
import com.garnorio.ufo.registry.ModItems;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class UFOItem extends class_1792 {
    /**
     * Armed state used when the stack stores no HasWeapon value; the one-argument constructor sets
     * it to false.
     */
    private final boolean startsArmed;

    public UFOItem(class_1792.class_1793 properties) {
        this(properties, false);
    }

    public UFOItem(class_1792.class_1793 properties, boolean startsArmed) {
        super(properties);
        this.startsArmed = startsArmed;
    }

    public boolean startsArmed() {
        return startsArmed;
    }

    public static class_1799 createPackedStack(UFOEntity ufo) {
        // An armed UFO packs into UFO_ARMED_ITEM and an unarmed one into UFO_ITEM.
        class_1799 stack = new class_1799(ufo.hasWeapon() ? ModItems.UFO_ARMED_ITEM : ModItems.UFO_ITEM);
        class_2487 tag = new class_2487();
        tag.method_10569("UfoHealth", ufo.getUfoHealth());
        tag.method_10556("HasWeapon", ufo.hasWeapon());
        tag.method_10569("WeaponHealth", ufo.getWeaponHealth());
        class_9279.method_57453(class_9334.field_49628, stack, tag);
        return stack;
    }

    private void applyStoredState(class_1799 stack, UFOEntity ufo) {
        int hullHealth = UFOEntity.MAX_UFO_HEALTH;
        int weaponHealth = UFOEntity.MAX_WEAPON_HEALTH;
        boolean armed = startsArmed;

        class_9279 data = stack.method_58694(class_9334.field_49628);
        // A stack with no component, or one that method_57458 reports empty, keeps the defaults.
        // For example, a data-less stack of an item built with startsArmed true spawns armed with
        // MAX_UFO_HEALTH and MAX_WEAPON_HEALTH.
        if (data != null && !data.method_57458()) {
            class_2487 tag = data.method_57461();
            hullHealth = tag.method_68083("UfoHealth", UFOEntity.MAX_UFO_HEALTH);
            armed = tag.method_68566("HasWeapon", startsArmed);
            weaponHealth = tag.method_68083("WeaponHealth", UFOEntity.MAX_WEAPON_HEALTH);
        }

        ufo.setUfoHealth(hullHealth);
        ufo.setHasWeapon(armed);
        // Weapon health and the stowed state are set only when armed, so a stored WeaponHealth is
        // ignored for an unarmed UFO. For example, HasWeapon true with WeaponHealth 3 gives weapon
        // health 3, not deployed.
        if (armed) {
            ufo.setWeaponHealth(weaponHealth);
            ufo.setWeaponDeployed(false);
        }
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        if (context.method_8045() instanceof class_3218 serverLevel) {
            class_2338 clickedPos = context.method_8037();
            // The spawn point is derived from the block above the clicked one and then lifted a
            // further 0.25 on Y.
            class_243 spawnPos = class_243.method_24955(clickedPos.method_10084());
            UFOEntity ufo = ModEntities.UFO.method_5883(serverLevel, class_3730.field_16465);
            if (ufo == null) {
                return class_1269.field_5814;
            }
            ufo.method_5814(spawnPos.field_1352, spawnPos.field_1351 + 0.25, spawnPos.field_1350);
            class_1657 player = context.method_8036();
            if (player != null) {
                ufo.method_36456(player.method_36454());
            }
            // Stored state is applied before the method_8587 check and the spawn, so the entity
            // enters the world already configured.
            applyStoredState(context.method_8041(), ufo);
            if (!serverLevel.method_8587(ufo, ufo.method_5829())) {
                // When the check fails, nothing is spawned and the stack is left intact.
                return class_1269.field_5814;
            }
            serverLevel.method_8649(ufo);
            // A null player still consumes one item.
            if (player == null || !player.method_31549().field_7477) {
                context.method_8041().method_7934(1);
            }
            return class_1269.field_5812;
        }
        // Other sides return the same result without spawning anything.
        return class_1269.field_5812;
    }
}
