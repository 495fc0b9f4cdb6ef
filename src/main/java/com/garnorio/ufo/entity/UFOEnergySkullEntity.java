/*
 * Implements a second UFO projectile that keeps its superclass's hit and collision behaviour and
 * adds extra damage and an explosion on top. An entity hit takes 12 extra damage after the
 * superclass handles it. On the server, a collision runs the superclass handling plus a 3.25-power
 * explosion between UFOExplosionProtection's shield and restore calls. Only wasFiredBy reads the
 * recorded firing UFO; neither damage path checks it.
 */
package com.garnorio.ufo.entity;

import com.garnorio.ufo.registry.ModDamageTypes;

import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1687;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3966;

public class UFOEnergySkullEntity extends class_1687 {

    /**
     * Set by launch, and -1 when no source UFO is given.
     */
    private int sourceUfoId = -1;

    private static final float EXTRA_ENTITY_DAMAGE = 12.0F;
    private static final float EXTRA_EXPLOSION_POWER = 3.25F;

    public UFOEnergySkullEntity(class_1299<? extends UFOEnergySkullEntity> type, class_1937 level) {
        super(type, level);
        this.method_7502(true);
    }

    public void launch(class_1309 owner, UFOEntity sourceUfo, class_243 direction, double speed) {
        this.method_7432(owner);
        this.sourceUfoId = sourceUfo == null ? -1 : sourceUfo.method_5628();
        this.method_7502(true);
        class_243 normalized = direction.method_1029();
        this.method_18799(normalized.method_1021(speed));
        this.field_51893 = 0.05;
    }


    public boolean wasFiredBy(UFOEntity ufo) {
        return ufo != null && sourceUfoId == ufo.method_5628();
    }

    @Override
    protected float method_7466() {
        return 0.995F;
    }

    @Override
    protected void method_7454(class_3966 hitResult) {
        // The extra 12 comes after the superclass hit rather than replacing it, and a UFO rider is
        // damaged directly here.
        super.method_7454(hitResult);
        if (!(this.method_73183() instanceof class_3218 serverLevel)) return;
        class_1297 target = hitResult.method_17782();
        class_1297 owner = method_24921();
        target.method_64397(serverLevel, ModDamageTypes.projectile(serverLevel, this, owner != null ? owner : this), EXTRA_ENTITY_DAMAGE);
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        // On the client only the superclass collision runs, with no block protection.
        if (!(this.method_73183() instanceof class_3218 serverLevel)) {
            super.method_7488(hitResult);
            return;
        }

        // Durante la explosión protegemos temporalmente los bloques protegidos cercanos.
        Map<class_2338, class_2680> protectedBlocks = UFOExplosionProtection.snapshot(serverLevel, method_23317(), method_23318(), method_23321(), 7);
        UFOExplosionProtection.shield(serverLevel, protectedBlocks);
        // Both the superclass collision and the extra explosion run inside the shielded window,
        // and restore in finally puts the blocks back even if either of them throws.
        try {
            super.method_7488(hitResult);
            // This explosion gets no custom entity-damage rule, unlike the energy ball's
            // method_55117 call.
            serverLevel.method_8537(this, this.method_23317(), this.method_23318(), this.method_23321(), EXTRA_EXPLOSION_POWER, false, class_1937.class_7867.field_40890);
        } finally {
            UFOExplosionProtection.restore(serverLevel, protectedBlocks);
        }
    }
}
