/*
 * Keeps a separate entity pinned beneath a UFO's gun and passes interaction and damage on it to
 * that UFO. The parent is linked only by its numeric entity id, which is kept in synced data. Each
 * method_5773 pass looks the parent up again and repositions the hitbox. On the server it calls
 * method_31472 once the parent is gone or its weapon is missing or not deployed.
 */
package com.garnorio.ufo.entity;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;

public class UFOGunHitboxEntity extends class_1297 {
    /**
     * Holds the parent UFO's entity id and is registered with default -1; an id that does not
     * resolve to a UFOEntity makes getParentUfo return null.
     */
    private static final class_2940<Integer> PARENT_ID = class_2945.method_12791(
            UFOGunHitboxEntity.class, class_2943.field_13327);

    public UFOGunHitboxEntity(class_1299<? extends UFOGunHitboxEntity> type, class_1937 level) {
        super(type, level);
        this.field_5960 = true;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(PARENT_ID, -1);
    }

    public void setParentUfo(UFOEntity ufo) {
        this.field_6011.method_12778(PARENT_ID, ufo.method_5628());
        // Snaps into place right away instead of waiting for the next method_5773 pass.
        syncToParent(ufo);
    }

    public UFOEntity getParentUfo() {
        class_1297 entity = this.method_73183().method_8469(this.field_6011.method_12789(PARENT_ID));
        return entity instanceof UFOEntity ufo ? ufo : null;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        UFOEntity ufo = getParentUfo();
        // A missing parent or an absent or stowed weapon ends the hitbox, but only the side where
        // method_8608 is false calls method_31472; the other side just skips repositioning.
        if (ufo == null || ufo.method_31481() || !ufo.hasWeapon() || !ufo.isWeaponDeployed()) {
            if (!this.method_73183().method_8608()) {
                this.method_31472();
            }
            return;
        }
        syncToParent(ufo);
    }

    // Places the hitbox under the hull at the gun's offset (mesh units times the 0.4 model scale), rotated by the UFO's yaw.
    private void syncToParent(UFOEntity ufo) {
        double localX = 0.059026 * 0.4;
        double localZ = 2.779037 * 0.4;
        // Example: at yaw 0, offX is about 0.0236 and offZ about 1.1161. At yaw 90 the angle is
        // -pi/2, which gives offX -1.1161 and offZ 0.0236, so the offset turns with the hull.
        double yaw = Math.toRadians(-ufo.method_36454());
        double offX = localX * Math.cos(yaw) + localZ * Math.sin(yaw);
        double offZ = -localX * Math.sin(yaw) + localZ * Math.cos(yaw);
        this.method_5814(
                ufo.method_23317() + offX,
                ufo.method_23318() - 2.48,
                ufo.method_23321() + offZ);
        this.method_36456(ufo.method_36454());
    }

    @Override
    public boolean method_5863() {
        return true;
    }

    @Override
    public boolean method_5732() {
        return true;
    }

    @Override
    public boolean method_5810() {
        return false;
    }

    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        UFOEntity ufo = getParentUfo();
        // Interactions are handled as if on the parent; with no parent the result is
        // class_1269.field_5811.
        return ufo != null ? ufo.method_5688(player, hand) : class_1269.field_5811;
    }

    @Override
    public boolean method_64397(class_3218 level, class_1282 source, float amount) {
        if (method_5655()) {
            return false;
        }
        UFOEntity ufo = getParentUfo();
        if (ufo == null) {
            return false;
        }
        // Damage is handed to the parent's damageWeapon, whose result is returned unchanged.
        return ufo.damageWeapon(level, source, amount);
    }

    @Override
    protected void method_5652(class_11372 output) {
        output.method_71465("ParentId", this.field_6011.method_12789(PARENT_ID));
    }

    @Override
    protected void method_5749(class_11368 input) {
        // A missing ParentId key falls back to -1, the same unlinked value the builder registers.
        this.field_6011.method_12778(PARENT_ID, input.method_71424("ParentId", -1));
    }
}
