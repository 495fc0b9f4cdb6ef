/*
 * Implements a projectile that a UFO fires, which damages what it hits and explodes on collision
 * with UFO-aware damage of its own. launch records the firing UFO's id, and each damage path skips
 * a UFO whose id matches it. Entities riding a UFO are not damaged by this class; their UFO takes
 * the hit instead. On collision the explosion runs with entity damage switched off, inside a
 * shield/restore pair from UFOExplosionProtection. applyCustomExplosionDamage then applies linear
 * falloff to nearby living entities and UFOs, hitting each UFO at most once.
 */
package com.garnorio.ufo.entity;

import com.garnorio.ufo.registry.ModDamageTypes;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1687;
import net.minecraft.class_1927;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3966;
import net.minecraft.class_5362;

public class UFOEnergyBallEntity extends class_1687 {
    /**
     * Id of the firing UFO, or -1 when launched without one; read by wasFiredBy, the entity hit
     * and both explosion damage loops.
     */
    private int sourceUfoId = -1;

    private static final float DIRECT_ENTITY_DAMAGE = 12.0F;
    private static final float OCCUPANT_TRANSFER_DAMAGE = 12.0F;
    private static final float EXPLOSION_POWER = 3.25F;
    /**
     * Used both to grow the search box around the ball and as the falloff distance in
     * radialDamage.
     */
    private static final double EXPLOSION_DAMAGE_RADIUS = 7.0D;
    private static final float MAX_CUSTOM_EXPLOSION_DAMAGE = 18.0F;
    /**
     * Returns false for every explosion and entity pair, so the method_55117 call below deals no
     * entity damage of its own.
     */
    private static final class_5362 NO_ENTITY_EXPLOSION_DAMAGE = new class_5362() {
        @Override
        public boolean method_55504(class_1927 explosion, class_1297 entity) {
            // El daño a entidades se calcula aparte en applyCustomExplosionDamage,
            // con caída lineal hasta 7 bloques.
            return false;
        }
    };

    public UFOEnergyBallEntity(class_1299<? extends UFOEnergyBallEntity> type, class_1937 level) {
        super(type, level);
        this.method_7502(true);
    }

    public void launch(class_1309 owner, UFOEntity sourceUfo, class_243 direction, double speed) {
        this.method_7432(owner);
        this.sourceUfoId = sourceUfo == null ? -1 : sourceUfo.method_5628();
        this.method_7502(true);
        // The direction is normalized before scaling, so only speed sets the magnitude; a
        // direction of (0, 0, 5) at speed 2 gives velocity (0, 0, 2).
        class_243 normalized = direction.method_1029();
        this.method_18799(normalized.method_1021(speed));
        this.field_51893 = 0.05;
    }


    /**
     * Compares entity ids; a null argument returns false.
     */
    public boolean wasFiredBy(UFOEntity ufo) {
        return ufo != null && sourceUfoId == ufo.method_5628();
    }

    @Override
    protected float method_7466() {
        return 0.995F;
    }

    @Override
    protected void method_7454(class_3966 hitResult) {
        // Hits have effect only on the server level; elsewhere the method returns at once.
        if (!(this.method_73183() instanceof class_3218 serverLevel)) return;
        class_1297 target = hitResult.method_17782();
        class_1297 owner = method_24921();
        // The ball itself stands in as the attacker when there is no owner.
        class_1282 source = ModDamageTypes.projectile(serverLevel, this, owner != null ? owner : this);

        // If the target rides a UFO, that UFO takes 12 and the rider nothing; a hit on a rider of
        // the firing UFO deals no damage at all.
        UFOEntity targetUfo = getMountedUfo(target);
        if (targetUfo != null) {
            // Impacto contra un UFO: dañamos el vehículo directamente y sin reenviarlo como daño normal a sus ocupantes.
            if (targetUfo.method_5628() != sourceUfoId) {
                targetUfo.method_64397(serverLevel, source, OCCUPANT_TRANSFER_DAMAGE);
            }
            return;
        }

        target.method_64397(serverLevel, source, DIRECT_ENTITY_DAMAGE);
    }


    @Override
    protected void method_7488(class_239 hitResult) {
        // Base collision handling runs first; everything after it happens only on the server.
        super.method_7488(hitResult);
        if (!(this.method_73183() instanceof class_3218 serverLevel)) return;

        class_1297 owner = method_24921();
        class_1282 source = ModDamageTypes.projectile(serverLevel, this, owner != null ? owner : this);

        // Durante la explosión los bloques protegidos cercanos se sustituyen temporalmente
        // por un escudo y después se restaura la estructura original.
        Map<class_2338, class_2680> protectedBlocks = UFOExplosionProtection.snapshot(serverLevel, method_23317(), method_23318(), method_23321(), 7);
        UFOExplosionProtection.shield(serverLevel, protectedBlocks);
        try {
            serverLevel.method_55117(
                    this,
                    source,
                    NO_ENTITY_EXPLOSION_DAMAGE,
                    this.method_23317(),
                    this.method_23318(),
                    this.method_23321(),
                    EXPLOSION_POWER,
                    false,
                    class_1937.class_7867.field_40890
            );
        } finally {
            UFOExplosionProtection.restore(serverLevel, protectedBlocks);
        }

        // All entity damage from this explosion comes from this call, because the explosion itself
        // was given NO_ENTITY_EXPLOSION_DAMAGE.
        applyCustomExplosionDamage(serverLevel, source);
        this.method_31472();
    }


    private void applyCustomExplosionDamage(class_3218 serverLevel, class_1282 source) {
        // The box is the ball's bounds grown by 7 on each side, so its corners lie beyond 7
        // blocks; radialDamage returns 0 there and those entities are skipped.
        class_238 area = this.method_5829().method_1014(EXPLOSION_DAMAGE_RADIUS);
        // Ids of UFOs already hit, shared by both loops, so a UFO with several riders, or one
        // found by both loops, is damaged only once.
        Set<Integer> damagedUfos = new HashSet<>();

        for (class_1309 living : serverLevel.method_18467(class_1309.class, area)) {
            if (living.method_31481() || !living.method_5805()) continue;

            float damage = radialDamage(living.method_73189());
            if (damage <= 0.0F) continue;

            UFOEntity mountedUfo = getMountedUfo(living);
            if (mountedUfo != null) {
                // Si aparecen dos pasajeros en el mismo UFO, se hace un único hit al vehículo.
                if (mountedUfo.method_5628() == sourceUfoId || !damagedUfos.add(mountedUfo.method_5628())) continue;
                mountedUfo.method_64397(serverLevel, source, damage);
            } else {
                living.method_64397(serverLevel, source, damage);
            }
        }

        // También permitimos que la explosión dañe UFOs sin pasajeros dentro.
        for (UFOEntity ufo : serverLevel.method_18467(UFOEntity.class, area)) {
            if (ufo.method_31481() || ufo.method_5628() == sourceUfoId || !damagedUfos.add(ufo.method_5628())) continue;
            // Unridden UFOs are measured from a point 2 blocks above their position rather than
            // from the position itself.
            float damage = radialDamage(ufo.method_73189().method_1031(0.0D, 2.0D, 0.0D));
            if (damage > 0.0F) {
                ufo.method_64397(serverLevel, source, damage);
            }
        }
    }

    /**
     * Linear falloff from 18 at the ball down to 0 at 7 blocks: a distance of 3.5 gives fraction
     * 0.5 and 9 damage, and 7 or more gives 0.
     */
    private float radialDamage(class_243 targetPos) {
        double distance = targetPos.method_1022(method_73189());
        double fraction = 1.0D - (distance / EXPLOSION_DAMAGE_RADIUS);
        if (fraction <= 0.0D) return 0.0F;
        return (float) (MAX_CUSTOM_EXPLOSION_DAMAGE * fraction);
    }

    /**
     * Checks the direct vehicle first, then the root, so an entity on something that itself rides
     * a UFO still maps to that UFO; null input returns null.
     */
    private static UFOEntity getMountedUfo(class_1297 entity) {
        if (entity == null) return null;
        class_1297 vehicle = entity.method_5854();
        if (vehicle instanceof UFOEntity ufo) return ufo;
        class_1297 root = entity.method_5668();
        return root instanceof UFOEntity rootUfo ? rootUfo : null;
    }

}
