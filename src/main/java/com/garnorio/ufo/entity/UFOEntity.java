/*
 * Implements a rideable flying ship for up to four riders, with weapon state, ship and weapon
 * health and visual tilt kept in synced tracker values. The network layer feeds the pilot's input
 * through setPilotInput. Each server tick then moves the ship, fires energy balls once the weapon
 * is fully deployed, and runs a press-toggled beam that pulls one living target under the hull.
 * Without a pilot the ship falls under gravity with drag. Damage is scaled by ten and taken off
 * ship health, with hits from the ship's own riders and shots ignored, and at zero health the ship
 * kills its riders and explodes while nearby blocks are snapshotted and restored. The client only
 * smooths tilt and weapon-deploy progress for rendering.
 */
package com.garnorio.ufo.entity;

import com.garnorio.ufo.item.UFOItem;
import com.garnorio.ufo.network.UFOControlPayload;
import com.garnorio.ufo.registry.ModDamageTypes;
import com.garnorio.ufo.registry.ModEntities;
import com.garnorio.ufo.registry.ModItems;
import com.garnorio.ufo.registry.ModSounds;

import java.util.List;
import java.util.Map;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1313;
import net.minecraft.class_1657;
import net.minecraft.class_1675;
import net.minecraft.class_1676;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3489;
import net.minecraft.class_3532;
import net.minecraft.class_3966;
import net.minecraft.class_4048;
import net.minecraft.class_4050;
import net.minecraft.class_5275;
import net.minecraft.class_8836;
import net.minecraft.class_9334;

public class UFOEntity extends class_8836 {
    /**
     * Health counts on a ten-to-one scale, because every hit multiplies the incoming amount by
     * ten, so 2000 absorbs 200 points of normal damage.
     */
    public static final int MAX_UFO_HEALTH = 2000;
    public static final int MAX_WEAPON_HEALTH = 2000;
    /**
     * Checked both when a rider is added and when a player clicks to board, so a fifth rider is
     * refused in both places.
     */
    public static final int MAX_PASSENGERS = 4;

    /**
     * Values read and written through field_6011, so both sides see them; their starting values
     * are set in method_5693 below.
     */
    private static final class_2940<Boolean> HAS_WEAPON = class_2945.method_12791(UFOEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> WEAPON_DEPLOYED = class_2945.method_12791(UFOEntity.class, class_2943.field_13323);
    private static final class_2940<Integer> UFO_HEALTH = class_2945.method_12791(UFOEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> WEAPON_HEALTH = class_2945.method_12791(UFOEntity.class, class_2943.field_13327);
    private static final class_2940<Float> VISUAL_ROLL = class_2945.method_12791(UFOEntity.class, class_2943.field_13320);
    private static final class_2940<Float> VISUAL_PITCH = class_2945.method_12791(UFOEntity.class, class_2943.field_13320);

    /**
     * These two add up to 3.85 above the entity origin, which is the height shared by every seat
     * in method_52538.
     */
    private static final double MODEL_Y_NO_WEAPON = 2.15;
    private static final double SEAT_OFFSET_INSIDE_DOME = 1.70;
    /**
     * The server counter climbs one step per tick up to this value; the gun hitbox and firing both
     * unlock at 11, one tick before it is full.
     */
    private static final int WEAPON_DEPLOY_TICKS = 12;

    private static final double MOVE_SPEED = 0.50;
    private static final double TURBO_SPEED = 1.00;
    private static final double VERTICAL_SPEED = 0.40;
    /**
     * The acceleration values are lerp factors toward the target speed, not additive steps: from
     * rest with forward pressed, the first tick reaches 0.34 × 0.50 = 0.17.
     */
    private static final double ACCELERATION = 0.34;
    private static final double TURBO_ACCELERATION = 0.42;
    /**
     * Multiplies horizontal velocity on each idle piloted tick, so 0.50 decays to 0.36 and then to
     * about 0.26.
     */
    private static final double IDLE_BRAKE = 0.72;
    private static final float YAW_SMOOTHING = 0.38F;

    private static final double ABDUCTION_RANGE = 32.0;
    private static final double ABDUCTION_CAPTURE_DISTANCE = 1.30;
    private static final double ABDUCTION_PULL_SPEED = 0.72;
    /**
     * The hold point sits 1.85 below the ship origin; a target within 1.30 of it is snapped there,
     * and anything farther is pulled at 0.72 per tick.
     */
    private static final double ABDUCTION_HOLD_Y = -1.85;

    /**
     * Pilot state held on the server; the flags are cleared once more than ten ticks pass without
     * a new packet, so a lost connection stops the ship.
     */
    private int pilotInputFlags = 0;
    private float pilotYaw = 0.0F;
    private float pilotPitch = 0.0F;
    /**
     * The shared zero-vector constant means no aim yet; later code tests it by identity, not by
     * value.
     */
    private class_243 pilotAimTarget = class_243.field_1353;
    private int ticksWithoutPilotPacket = 0;
    private int fireCooldown = 0;
    private boolean abductionWasDown = false;
    /**
     * The one entity held by the beam; null while the beam is off.
     */
    private class_1309 abductionTarget = null;

    /**
     * weaponDeployTicks counts 0 to 12 on the server and gates the hitbox, firing and the beam;
     * the two client floats are only used for rendering.
     */
    private int weaponDeployTicks = 0;
    private float clientWeaponDeployProgress = 0.0F;
    private float prevClientWeaponDeployProgress = 0.0F;
    private UFOGunHitboxEntity gunHitbox;

    public UFOEntity(class_1299<? extends UFOEntity> entityType, class_1937 level) {
        super(entityType, level);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(HAS_WEAPON, false);
        builder.method_56912(WEAPON_DEPLOYED, false);
        builder.method_56912(UFO_HEALTH, MAX_UFO_HEALTH);
        builder.method_56912(WEAPON_HEALTH, MAX_WEAPON_HEALTH);
        builder.method_56912(VISUAL_ROLL, 0.0F);
        builder.method_56912(VISUAL_PITCH, 0.0F);
    }

    public boolean hasWeapon() {
        return this.field_6011.method_12789(HAS_WEAPON);
    }

    /**
     * Does nothing if the value is unchanged. Installing a weapon stops any beam and restores full
     * weapon health if it was zero; removing one also clears the deployed flag, the deploy
     * progress and the gun hitbox.
     */
    public void setHasWeapon(boolean hasWeapon) {
        if (this.hasWeapon() == hasWeapon) return;
        if (hasWeapon) stopAbduction();

        this.field_6011.method_12778(HAS_WEAPON, hasWeapon);
        if (!hasWeapon) {
            this.field_6011.method_12778(WEAPON_DEPLOYED, false);
            this.weaponDeployTicks = 0;
            this.clientWeaponDeployProgress = 0.0F;
            this.prevClientWeaponDeployProgress = 0.0F;
            this.removeGunHitbox();
        } else if (this.getWeaponHealth() <= 0) {
            this.setWeaponHealth(MAX_WEAPON_HEALTH);
        }
        this.method_18382();
    }

    public boolean isWeaponDeployed() {
        return this.hasWeapon() && this.field_6011.method_12789(WEAPON_DEPLOYED);
    }

    /**
     * The deployed flag is forced false while no weapon is installed, and it is compared against
     * the raw stored flag so a repeated call returns early. Deploying also stops the beam. The
     * sound plays only on the server and only once field_6012 is above zero, so a call while
     * field_6012 is still zero plays nothing.
     */
    public void setWeaponDeployed(boolean deployed) {
        boolean value = this.hasWeapon() && deployed;
        if (this.field_6011.method_12789(WEAPON_DEPLOYED) == value) return;

        if (value) stopAbduction();
        this.field_6011.method_12778(WEAPON_DEPLOYED, value);
        if (!this.method_73183().method_8608() && this.field_6012 > 0) {
            this.method_73183().method_43128(null, this.method_23317(), this.method_23318() + 1.2, this.method_23321(),
                    value ? class_3417.field_15134 : class_3417.field_15228,
                    class_3419.field_15245, 0.85F, value ? 0.72F : 0.82F);
        }
    }

    public void toggleWeapon() {
        if (!this.hasWeapon()) return;
        this.setWeaponDeployed(!this.isWeaponDeployed());
    }

    public int getUfoHealth() {
        return this.field_6011.method_12789(UFO_HEALTH);
    }

    /**
     * Clamped to 0..2000, so overkill damage cannot push health negative and repairs cannot exceed
     * the maximum.
     */
    public void setUfoHealth(int health) {
        this.field_6011.method_12778(UFO_HEALTH, Math.max(0, Math.min(MAX_UFO_HEALTH, health)));
    }

    public int getWeaponHealth() {
        return this.field_6011.method_12789(WEAPON_HEALTH);
    }

    public void setWeaponHealth(int health) {
        this.field_6011.method_12778(WEAPON_HEALTH, Math.max(0, Math.min(MAX_WEAPON_HEALTH, health)));
    }

    /**
     * Called with each control packet. The toggle bit runs once here and is then stripped, so the
     * stored flags do not flip the weapon again on every tick. A new aim point is accepted only if
     * every coordinate is finite and it lies within 512 blocks of the ship (262144 = 512²);
     * otherwise the previous aim stays.
     */
    public void setPilotInput(int flags, float yaw, float pitch, double aimX, double aimY, double aimZ) {
        if ((flags & UFOControlPayload.TOGGLE_WEAPON) != 0) {
            this.toggleWeapon();
            flags &= ~UFOControlPayload.TOGGLE_WEAPON;
        }
        this.pilotInputFlags = flags;
        this.pilotYaw = yaw;
        this.pilotPitch = pitch;
        class_243 candidate = new class_243(aimX, aimY, aimZ);
        if (Double.isFinite(aimX) && Double.isFinite(aimY) && Double.isFinite(aimZ) && candidate.method_1025(this.method_73189()) <= 262144.0) {
            this.pilotAimTarget = candidate;
        }
        this.ticksWithoutPilotPacket = 0;
    }

    /**
     * Client-side prediction for the piloting player: tilts toward 13 degrees of roll per strafe
     * direction and 5.5 of pitch per forward direction, then runs the same movement code the
     * server uses, so the ship responds before the server's position arrives.
     */
    public void applyClientPilotInput(int flags, float yaw) {
        if (!this.method_73183().method_8608()) return;
        double forwardInput = flag(flags, UFOControlPayload.FORWARD) - flag(flags, UFOControlPayload.BACK);
        double strafeInput = flag(flags, UFOControlPayload.RIGHT) - flag(flags, UFOControlPayload.LEFT);
        float targetRoll = (float) (-strafeInput * 13.0);
        float targetPitch = (float) (-forwardInput * 5.5);
        this.field_6011.method_12778(VISUAL_ROLL, class_3532.method_16439(0.20F, this.field_6011.method_12789(VISUAL_ROLL), targetRoll));
        this.field_6011.method_12778(VISUAL_PITCH, class_3532.method_16439(0.18F, this.field_6011.method_12789(VISUAL_PITCH), targetPitch));
        this.applyPilotMovement(flags, yaw);
    }

    public float getClientVisualRoll() {
        return this.field_6011.method_12789(VISUAL_ROLL);
    }

    public float getClientVisualPitch() {
        return this.field_6011.method_12789(VISUAL_PITCH);
    }

    /**
     * Blends the previous and current tick's progress by partialTick, so the weapon animates
     * smoothly between ticks.
     */
    public float getClientWeaponDeployProgress(float partialTick) {
        return class_3532.method_16439(partialTick, this.prevClientWeaponDeployProgress, this.clientWeaponDeployProgress);
    }

    @Override
    protected void method_5652(class_11372 output) {
        output.method_71472("HasWeapon", this.hasWeapon());
        output.method_71472("WeaponDeployed", this.isWeaponDeployed());
        output.method_71465("UfoHealth", this.getUfoHealth());
        output.method_71465("WeaponHealth", this.getWeaponHealth());
    }

    @Override
    protected void method_5749(class_11368 input) {
        this.setHasWeapon(input.method_71433("HasWeapon", false));
        this.setWeaponHealth(input.method_71424("WeaponHealth", MAX_WEAPON_HEALTH));
        this.setWeaponDeployed(input.method_71433("WeaponDeployed", false));
        this.weaponDeployTicks = this.isWeaponDeployed() ? WEAPON_DEPLOY_TICKS : 0;
        this.clientWeaponDeployProgress = this.isWeaponDeployed() ? 1.0F : 0.0F;
        this.prevClientWeaponDeployProgress = this.clientWeaponDeployProgress;
        this.setUfoHealth(input.method_71424("UfoHealth", MAX_UFO_HEALTH));
    }

    @Override
    protected class_1792 method_7557() {
        return ModItems.UFO_ITEM;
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
    public class_4048 method_18377(class_4050 pose) {
        // Returns the same 7.8 by 5.9 size whatever the pose.
        return class_4048.method_18385(7.8F, 5.9F);
    }

    @Override
    public class_243 method_52538(class_1297 passenger) {
        int index = this.method_5685().indexOf(passenger);
        if (index < 0) index = 0;
        double seatHeight = MODEL_Y_NO_WEAPON + SEAT_OFFSET_INSIDE_DOME;
        double[][] seatOffsets = new double[][]{
                {0.0, seatHeight, 0.75},
                {-1.15, seatHeight, -0.15},
                {1.15, seatHeight, -0.15},
                {0.0, seatHeight, -1.20}
        };
        double[] seat = seatOffsets[Math.min(index, seatOffsets.length - 1)];
        return this.transformLocalPoint(seat[0], seat[1], seat[2]);
    }

    /**
     * Rotates a hull-local point by roll about Z, then pitch about X, then yaw about Y, and
     * offsets it from the ship position. With yaw 90 and no tilt, local (0, 0, 1) becomes (−1, 0,
     * 0), matching the forward direction used for movement.
     */
    private class_243 transformLocalPoint(double localX, double localY, double localZ) {
        double roll = Math.toRadians(-this.getClientVisualRoll());
        double pitch = Math.toRadians(-this.getClientVisualPitch());
        double yaw = Math.toRadians(-this.method_36454());

        double x1 = localX * Math.cos(roll) - localY * Math.sin(roll);
        double y1 = localX * Math.sin(roll) + localY * Math.cos(roll);
        double z1 = localZ;

        double x2 = x1;
        double y2 = y1 * Math.cos(pitch) - z1 * Math.sin(pitch);
        double z2 = y1 * Math.sin(pitch) + z1 * Math.cos(pitch);

        double worldX = x2 * Math.cos(yaw) + z2 * Math.sin(yaw);
        double worldY = y2;
        double worldZ = -x2 * Math.sin(yaw) + z2 * Math.cos(yaw);

        return this.method_73189().method_1031(worldX, worldY, worldZ);
    }

    @Override
    public class_243 method_24829(class_1309 passenger) {
        int baseY = class_3532.method_15357(this.method_23318());
        int centerX = class_3532.method_15357(this.method_23317());
        int centerZ = class_3532.method_15357(this.method_23321());
        int[] radii = new int[]{5, 6, 7};
        int[][] directions = new int[][]{{1, 0}, {-1, 0}, {0, 1}, {0, -1}, {1, 1}, {1, -1}, {-1, 1}, {-1, -1}};

        for (int radius : radii) {
            for (int[] dir : directions) {
                int x = centerX + dir[0] * radius;
                int z = centerZ + dir[1] * radius;
                for (int dy = 3; dy >= -14; dy--) {
                    class_2338 candidate = new class_2338(x, baseY + dy, z);
                    class_243 safe = class_5275.method_30769(passenger.method_5864(), this.method_73183(), candidate, true);
                    if (safe != null) {
                        passenger.field_6017 = 0.0;
                        return safe;
                    }
                }
            }
        }

        passenger.field_6017 = 0.0;
        return super.method_24829(passenger);
    }

    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        class_1799 heldStack = player.method_5998(hand);
        if (player.method_5715() && isPickupTool(heldStack)) {
            // The ship cannot be packed while anyone is aboard, so no rider is left riding a
            // removed entity.
            if (!this.method_5685().isEmpty()) {
                if (this.method_73183().method_8608()) {
                    player.method_7353(class_2561.method_43471("message.ufo.pickup_passengers"), true);
                }
                return class_1269.field_5812;
            }

            if (!this.method_73183().method_8608()) {
                class_1799 packed = UFOItem.createPackedStack(this);
                // The packed item goes into the inventory if it fits, otherwise it drops at the
                // ship; the hitbox is removed before the ship so it does not stay behind.
                if (!player.method_31548().method_7394(packed)) {
                    this.method_5775((class_3218) this.method_73183(), packed);
                }
                this.removeGunHitbox();
                this.method_31472();
            }
            return class_1269.field_5812;
        }

        if (heldStack.method_31574(ModItems.UFO_WEAPON_MODULE)) {
            if (this.hasWeapon()) {
                if (this.method_73183().method_8608()) {
                    player.method_7353(class_2561.method_43471("message.ufo.weapon_already_installed"), true);
                }
                return class_1269.field_5812;
            }
            if (!this.method_73183().method_8608()) {
                this.setHasWeapon(true);
                this.setWeaponHealth(MAX_WEAPON_HEALTH);
                this.setWeaponDeployed(false);
                // One module is used up unless the player's ability flag field_7477 is set.
                if (!player.method_31549().field_7477) heldStack.method_7934(1);
                this.method_73183().method_43128(null, this.method_23317(), this.method_23318() + 1.5, this.method_23321(), class_3417.field_14785, class_3419.field_15245, 0.75F, 1.25F);
            }
            if (this.method_73183().method_8608()) player.method_7353(class_2561.method_43471("message.ufo.weapon_installed"), true);
            return class_1269.field_5812;
        }

        if (!player.method_5765()) {
            if (this.method_5685().size() >= MAX_PASSENGERS) {
                if (this.method_73183().method_8608()) player.method_7353(class_2561.method_43471("message.ufo.full"), true);
                return class_1269.field_5812;
            }
            if (!this.method_73183().method_8608()) player.method_5804(this);
            return class_1269.field_5812;
        }

        return super.method_5688(player, hand);
    }

    /**
     * A stack counts as a pickup tool if it is not empty and it carries the field_50077 component,
     * has the field_42611 tag, or is one of two specific items.
     */
    private static boolean isPickupTool(class_1799 stack) {
        if (stack.method_7960()) return false;
        return stack.method_58694(class_9334.field_50077) != null
                || stack.method_31573(class_3489.field_42611)
                || stack.method_31574(class_1802.field_8868)
                || stack.method_31574(class_1802.field_8884);
    }

    /**
     * Only a rider of this ship can repair, using the main-hand stack, and one item is used per
     * call. A damaged installed weapon takes priority and accepts three items worth 160, 260 or
     * 520. If no weapon repair happened, including when the held item does not repair weapons, the
     * ship accepts four other items worth 100 to 180. Example: weapon at 1900 plus 520 clamps to
     * 2000.
     */
    public boolean tryRepair(class_1657 player) {
        if (player == null || player.method_5854() != this) return false;
        class_1799 stack = player.method_6047();
        if (stack.method_7960()) return false;

        int repaired = 0;
        boolean weaponRepair = false;
        if (this.hasWeapon() && this.getWeaponHealth() < MAX_WEAPON_HEALTH) {
            if (stack.method_31574(class_1802.field_8620)) repaired = 160;
            else if (stack.method_31574(class_1802.field_8894)) repaired = 260;
            else if (stack.method_31574(class_1802.field_8477)) repaired = 520;
            if (repaired > 0) {
                this.setWeaponHealth(this.getWeaponHealth() + repaired);
                weaponRepair = true;
            }
        }
        if (!weaponRepair && this.getUfoHealth() < MAX_UFO_HEALTH) {
            if (stack.method_31574(class_1802.field_27022)) repaired = 140;
            else if (stack.method_31574(class_1802.field_8155)) repaired = 120;
            else if (stack.method_31574(class_1802.field_27063)) repaired = 180;
            else if (stack.method_31574(class_1802.field_8759)) repaired = 100;
            if (repaired > 0) this.setUfoHealth(this.getUfoHealth() + repaired);
        }

        if (repaired <= 0) return false;
        if (!player.method_31549().field_7477) stack.method_7934(1);
        if (!this.method_73183().method_8608()) {
            player.method_7353(class_2561.method_43471(weaponRepair ? "message.ufo.weapon_repaired" : "message.ufo.ship_repaired"), true);
        }
        return true;
    }

    /**
     * Hits count as friendly when they come from the ship itself, from any rider, from this ship's
     * own energy balls, or from a projectile owned by a rider; any other projectile is decided by
     * that last check alone.
     */
    private boolean isFriendlyDamage(class_1282 source) {
        class_1297 attacker = source.method_5529();
        class_1297 direct = source.method_5526();
        if (attacker == this || direct == this) return true;
        if (this.isOwnPassenger(attacker) || this.isOwnPassenger(direct)) return true;
        if (direct instanceof UFOEnergyBallEntity directBall && directBall.wasFiredBy(this)) return true;
        if (attacker instanceof UFOEnergyBallEntity attackerBall && attackerBall.wasFiredBy(this)) return true;
        if (direct instanceof class_1676 projectile) {
            class_1297 owner = projectile.method_24921();
            return this.isOwnPassenger(owner);
        }
        return false;
    }

    /**
     * Matches either by the entity's vehicle or by list membership, so a rider found by either
     * test counts; null is never a rider.
     */
    private boolean isOwnPassenger(class_1297 entity) {
        if (entity == null) return false;
        return entity.method_5854() == this || this.method_5685().contains(entity);
    }

    @Override
    protected boolean method_5818(class_1297 passenger) {
        return this.method_5685().size() < MAX_PASSENGERS;
    }

    @Override
    public boolean method_64397(class_3218 level, class_1282 source, float amount) {
        if (this.method_31481()) return false;
        if (this.method_5655()) return false;
        if (this.isFriendlyDamage(source)) return false;

        int appliedDamage = Math.max(1, Math.round(amount * 10.0F));
        this.setUfoHealth(this.getUfoHealth() - appliedDamage);
        this.method_54299(10);
        this.method_54300(-this.method_54296());
        this.method_54297(Math.min(10.0F, this.method_54294() + amount));
        if (this.getUfoHealth() <= 0) this.method_7516(level, source);
        return true;
    }

    /**
     * The gun only takes damage while it is installed and deployed, using the same times-ten
     * scaling. When it breaks, the blast point is read before the hitbox reference is cleared,
     * then the weapon is removed with a small explosion and particles at that point, falling back
     * to 1.2 above the origin when there is no hitbox.
     */
    public boolean damageWeapon(class_3218 level, class_1282 source, float amount) {
        if (!this.hasWeapon() || !this.isWeaponDeployed()) return false;
        if (this.isFriendlyDamage(source)) return false;

        int appliedDamage = Math.max(1, Math.round(amount * 10.0F));
        this.setWeaponHealth(this.getWeaponHealth() - appliedDamage);
        if (this.getWeaponHealth() <= 0) {
            class_243 blast = this.gunHitbox != null ? this.gunHitbox.method_73189() : this.method_73189().method_1031(0.0, 1.2, 0.0);
            this.removeGunHitbox();
            this.setHasWeapon(false);
            this.setWeaponHealth(0);
            level.method_8537(this, blast.field_1352, blast.field_1351, blast.field_1350, 1.6F, false, class_1937.class_7867.field_40888);
            level.method_65096(class_2398.field_11237, blast.field_1352, blast.field_1351, blast.field_1350, 12, 0.5, 0.5, 0.5, 0.04);
        }
        return true;
    }

    @Override
    protected void method_7516(class_3218 level, class_1282 source) {
        this.removeGunHitbox();
        for (class_1297 passenger : List.copyOf(this.method_5685())) {
            if (passenger instanceof class_1309 living && (!(passenger instanceof class_1657 player) || !player.method_31549().field_7477)) {
                living.method_5684(false);
                living.method_64397(level, ModDamageTypes.explosion(level, this), 1000.0F);
            }
        }

        this.method_5772();
        boolean weaponWasInstalled = this.hasWeapon();
        // Blocks within radius 9 of the blast centre are recorded and shielded before the
        // explosion, and the finally block restores them even if the explosion throws, so terrain
        // survives.
        Map<class_2338, class_2680> protectedBlocks = UFOExplosionProtection.snapshot(
                level,
                this.method_23317(),
                this.method_23318() + 2.0,
                this.method_23321(),
                9
        );
        UFOExplosionProtection.shield(level, protectedBlocks);
        try {
            level.method_8537(this, this.method_23317(), this.method_23318() + 2.0, this.method_23321(), 4.5F, false, class_1937.class_7867.field_40890);
        } finally {
            UFOExplosionProtection.restore(level, protectedBlocks);
        }

        level.method_65096(class_2398.field_11237, this.method_23317(), this.method_23318() + 2.0, this.method_23321(), 35, 1.7, 1.2, 1.7, 0.08);
        level.method_65096(class_2398.field_11240, this.method_23317(), this.method_23318() + 2.0, this.method_23321(), 18, 1.0, 0.8, 1.0, 0.05);
        // The module drops only if a weapon was still installed when destruction began.
        if (weaponWasInstalled) this.method_5775(level, new class_1799(ModItems.UFO_WEAPON_MODULE));
        this.method_31472();
    }

    /**
     * With a weapon installed, the beam is allowed only once it is retracted and the deploy
     * counter has run back to zero, which takes up to 12 ticks after stowing.
     */
    private boolean canAbduct() {
        if (!this.hasWeapon()) return true;
        return !this.isWeaponDeployed() && this.weaponDeployTicks <= 0;
    }

    /**
     * Runs once per press of the beam key. The caller must be riding and controlling the ship, or
     * the beam stops. A press while a live target is held releases it; otherwise a new target is
     * searched for and the start sound plays only if one is found.
     */
    private void toggleAbduction(class_3222 pilot) {
        if (!this.canAbduct() || pilot == null || pilot.method_5854() != this || this.method_31483() != pilot) {
            this.stopAbduction();
            return;
        }

        if (this.abductionTarget != null && this.abductionTarget.method_5805() && !this.abductionTarget.method_31481()) {
            this.stopAbduction();
            return;
        }

        class_1309 target = this.findAbductionTarget(pilot);
        if (target == null) return;
        this.abductionTarget = target;
        if (this.method_73183() instanceof class_3218 serverLevel) {
            serverLevel.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_14703, class_3419.field_15245, 0.75F, 1.45F);
        }
    }

    /**
     * Plays the release sound only when a target was actually held, so repeated calls stay silent.
     */
    private void stopAbduction() {
        if (this.abductionTarget != null && this.method_73183() instanceof class_3218 serverLevel) {
            serverLevel.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_19344, class_3419.field_15245, 0.45F, 1.65F);
        }
        this.abductionTarget = null;
    }

    /**
     * Casts a 32-block ray from the pilot's eye toward the aim point. If no aim point is set, or
     * it lies within 0.1 blocks of the eye, the pilot's look direction is used instead. The search
     * box is the pilot's box swept along the ray and grown by 1.5, and the hit distance is limited
     * to 32 squared.
     */
    private class_1309 findAbductionTarget(class_3222 pilot) {
        if (!(this.method_73183() instanceof class_3218)) return null;
        class_243 start = pilot.method_33571();
        class_243 aim = this.pilotAimTarget;
        class_243 direction;
        if (aim == null || aim == class_243.field_1353 || aim.method_1025(start) <= 0.01) {
            direction = pilot.method_5828(1.0F).method_1029();
        } else {
            direction = aim.method_1020(start).method_1029();
        }

        class_243 end = start.method_1019(direction.method_1021(ABDUCTION_RANGE));
        class_238 searchBox = pilot.method_5829().method_18804(direction.method_1021(ABDUCTION_RANGE)).method_1014(1.5);
        class_3966 hit = class_1675.method_18075(pilot, start, end, searchBox, entity -> this.isValidAbductionTarget(entity, pilot), ABDUCTION_RANGE * ABDUCTION_RANGE);
        if (hit == null) return null;
        return hit.method_17782() instanceof class_1309 living ? living : null;
    }

    /**
     * Only living, present entities qualify, and never the pilot, the ship, its riders, another
     * ship or a gun hitbox.
     */
    private boolean isValidAbductionTarget(class_1297 entity, class_3222 pilot) {
        if (!(entity instanceof class_1309 living) || !living.method_5805() || living.method_31481()) return false;
        if (entity == pilot || entity == this || entity.method_5854() == this || this.method_5685().contains(entity)) return false;
        if (entity instanceof UFOEntity || entity instanceof UFOGunHitboxEntity) return false;
        return true;
    }

    /**
     * Runs every piloted server tick. The beam drops if the target dies, changes level or ends up
     * more than 44 blocks from the hold point. Within capture distance the target is pinned so its
     * centre sits on the hold point: a target 1.8 tall gets feet at origin −1.85 −0.9 = −2.75.
     * Farther away its velocity is replaced by a 0.72 pull toward the hold point, and field_6017
     * is reset so the target is not hurt by the drop.
     */
    private void tickAbduction(class_3218 level, class_3222 pilot) {
        if (!this.canAbduct() || pilot == null || pilot.method_5854() != this || this.method_31483() != pilot) {
            this.stopAbduction();
            return;
        }

        class_1309 target = this.abductionTarget;
        if (target == null) return;
        if (!target.method_5805() || target.method_31481() || target.method_73183() != this.method_73183()) {
            this.stopAbduction();
            return;
        }

        class_243 holdPoint = this.method_73189().method_1031(0.0, ABDUCTION_HOLD_Y, 0.0);
        class_243 targetCenter = target.method_73189().method_1031(0.0, target.method_17682() * 0.5, 0.0);
        class_243 delta = holdPoint.method_1020(targetCenter);
        double distance = delta.method_1033();
        if (distance > 44.0) {
            this.stopAbduction();
            return;
        }

        this.drawAbductionBeam(level, targetCenter);
        if (distance <= ABDUCTION_CAPTURE_DISTANCE) {
            double targetY = holdPoint.field_1351 - target.method_17682() * 0.5;
            target.method_5814(holdPoint.field_1352, targetY, holdPoint.field_1350);
            target.method_18799(class_243.field_1353);
            target.field_6017 = 0.0;
            return;
        }

        class_243 pull = delta.method_1029().method_1021(ABDUCTION_PULL_SPEED);
        target.method_18799(pull);
        target.field_6017 = 0.0;
    }

    /**
     * Drawn only on even values of field_6012, from 0.9 below the ship to the target centre in 15
     * points. Every third point from i = 3 adds a spiral particle whose radius widens with
     * distance: at i = 6, t ≈ 0.43 and the radius is about 0.32.
     */
    private void drawAbductionBeam(class_3218 level, class_243 targetCenter) {
        if ((this.field_6012 & 0x1) != 0) return;
        class_243 source = this.method_73189().method_1031(0.0, -0.9, 0.0);
        class_243 line = targetCenter.method_1020(source);
        int steps = 14;
        for (int i = 0; i <= steps; i++) {
            double t = i / (double) steps;
            class_243 p = source.method_1019(line.method_1021(t));
            level.method_65096(class_2398.field_22246, p.field_1352, p.field_1351, p.field_1350, 1, 0.015, 0.015, 0.015, 0.0);
            if ((i & 0x1) == 0) level.method_65096(class_2398.field_11207, p.field_1352, p.field_1351, p.field_1350, 1, 0.025, 0.025, 0.025, 0.0);
            if (i >= 3 && i % 3 == 0) {
                double radius = 0.08 + 0.55 * t;
                double angle = this.field_6012 * 0.24 + i * 1.45;
                double ox = Math.cos(angle) * radius;
                double oz = Math.sin(angle) * radius;
                level.method_65096(class_2398.field_22246, p.field_1352 + ox, p.field_1351, p.field_1350 + oz, 1, 0.0, 0.0, 0.0, 0.0);
            }
        }
    }

    @Override
    public void method_5773() {
        super.method_5773();

        if (this.method_73183().method_8608()) {
            this.prevClientWeaponDeployProgress = this.clientWeaponDeployProgress;
            float target = this.isWeaponDeployed() ? 1.0F : 0.0F;
            this.clientWeaponDeployProgress = class_3532.method_16439(0.26F, this.clientWeaponDeployProgress, target);
            if (Math.abs(this.clientWeaponDeployProgress - target) < 0.002F) this.clientWeaponDeployProgress = target;
            return;
        }

        this.tickWeaponDeployment();
        if (this.method_73183() instanceof class_3218 serverLevel) {
            this.updateDamageParticles(serverLevel);
            this.updateGunHitbox(serverLevel);
        }

        // Only a server player counts as pilot. The fire cooldown is lowered before firing is
        // tried, so a shot that sets it to 6 allows the next one six ticks later.
        if (this.method_31483() instanceof class_3222 pilot) {
            this.ticksWithoutPilotPacket++;
            if (this.fireCooldown > 0) this.fireCooldown--;
            if (this.ticksWithoutPilotPacket > 10) this.pilotInputFlags = 0;
            this.applyPilotMovement(this.pilotInputFlags, this.pilotYaw);
            boolean fireDown = (this.pilotInputFlags & UFOControlPayload.FIRE) != 0;
            if (this.hasWeapon() && fireDown) this.tryFireEnergyBall(pilot);
            boolean abductDown = (this.pilotInputFlags & UFOControlPayload.ABDUCT) != 0;
            // The beam reacts only to the press edge, so holding the key toggles once; a press
            // while the beam is not allowed releases any target.
            if (abductDown && !this.abductionWasDown) {
                if (this.canAbduct()) this.toggleAbduction(pilot);
                else this.stopAbduction();
            }
            this.abductionWasDown = abductDown;
            if (this.method_73183() instanceof class_3218 serverLevel) this.tickAbduction(serverLevel, pilot);
            return;
        }

        // Without a pilot all input and beam state is cleared, then gravity of 0.04 per tick
        // applies with drag of 0.91 horizontally and 0.98 vertically, and vertical speed is zeroed
        // on the ground.
        this.pilotInputFlags = 0;
        this.ticksWithoutPilotPacket = 0;
        this.abductionWasDown = false;
        if (this.abductionTarget != null) this.stopAbduction();
        class_243 velocity = this.method_18798();
        if (!this.method_24828()) velocity = velocity.method_1031(0.0, -0.04, 0.0);
        this.method_18799(velocity);
        this.method_5784(class_1313.field_6308, this.method_18798());
        this.method_18799(this.method_18798().method_18805(0.91, 0.98, 0.91));
        if (this.method_24828()) this.method_18800(this.method_18798().field_1352, 0.0, this.method_18798().field_1350);
    }

    /**
     * Smoke starts below 35% health (700) every 5 ticks. At or below 15% (300) it appears every 2
     * ticks with 4 particles per burst, plus an extra particle on ticks divisible by 4, all at
     * random points in a 4.5-wide box 2.7 to 4.5 blocks above the origin.
     */
    private void updateDamageParticles(class_3218 level) {
        float fraction = this.getUfoHealth() / (float) MAX_UFO_HEALTH;
        if (fraction > 0.35F) return;
        int interval = fraction <= 0.15F ? 2 : 5;
        if (this.field_6012 % interval != 0) return;

        double y = this.method_23318() + 2.7 + this.field_5974.method_43058() * 1.8;
        double x = this.method_23317() + (this.field_5974.method_43058() - 0.5) * 4.5;
        double z = this.method_23321() + (this.field_5974.method_43058() - 0.5) * 4.5;
        level.method_65096(class_2398.field_11237, x, y, z, fraction <= 0.15F ? 4 : 2, 0.25, 0.25, 0.25, 0.02);
        if (fraction <= 0.15F && this.field_6012 % 4 == 0) {
            level.method_65096(class_2398.field_11240, x, y, z, 1, 0.1, 0.1, 0.1, 0.01);
        }
    }

    /**
     * Moves the counter one step per tick toward 12 while deployed or toward 0 while stowed, so
     * both deploying and retracting take up to 12 ticks.
     */
    private void tickWeaponDeployment() {
        if (!this.hasWeapon()) {
            this.weaponDeployTicks = 0;
            this.removeGunHitbox();
            return;
        }

        if (this.isWeaponDeployed()) {
            if (this.weaponDeployTicks < WEAPON_DEPLOY_TICKS) this.weaponDeployTicks++;
        } else if (this.weaponDeployTicks > 0) {
            this.weaponDeployTicks--;
        }
    }

    /**
     * Server-side deploy fraction from 0 to 1, for example 6 ticks gives 0.5.
     */
    public float getServerWeaponDeployProgress() {
        return this.weaponDeployTicks / (float) WEAPON_DEPLOY_TICKS;
    }

    /**
     * The hitbox exists while a weapon is installed and the counter is at 11 or more; it is
     * respawned if something removed it, and it stays until retraction drops the counter below 11.
     */
    private void updateGunHitbox(class_3218 level) {
        boolean shouldHaveHitbox = this.hasWeapon() && this.weaponDeployTicks >= WEAPON_DEPLOY_TICKS - 1;
        if (!shouldHaveHitbox) {
            this.removeGunHitbox();
            return;
        }

        if (this.gunHitbox == null || this.gunHitbox.method_31481()) {
            this.gunHitbox = new UFOGunHitboxEntity(ModEntities.UFO_GUN_HITBOX, level);
            this.gunHitbox.setParentUfo(this);
            level.method_8649(this.gunHitbox);
        }
    }

    /**
     * Safe to call repeatedly; it always clears the reference.
     */
    private void removeGunHitbox() {
        if (this.gunHitbox != null && !this.gunHitbox.method_31481()) this.gunHitbox.method_31472();
        this.gunHitbox = null;
    }

    /**
     * Smooths yaw toward the pilot's yaw by YAW_SMOOTHING and builds direction vectors from it: at
     * yaw 0, forward is (0, 1) and right is (−1, 0). Input is not normalised, so forward plus
     * strafe moves about 1.41 times as fast. With no input, velocity decays by 0.72 horizontally
     * and 0.62 vertically instead of easing toward a target, so a piloted ship hovers without
     * gravity. field_6017 is reset so flying builds no fall damage.
     */
    private void applyPilotMovement(int flags, float yaw) {
        float smoothedYaw = class_3532.method_17821(YAW_SMOOTHING, this.method_36454(), yaw);
        this.method_36456(smoothedYaw);

        double forwardInput = flag(flags, UFOControlPayload.FORWARD) - flag(flags, UFOControlPayload.BACK);
        double strafeInput = flag(flags, UFOControlPayload.RIGHT) - flag(flags, UFOControlPayload.LEFT);
        double verticalInput = flag(flags, UFOControlPayload.UP) - flag(flags, UFOControlPayload.DOWN);

        float targetRoll = (float) (-strafeInput * 13.0);
        float targetPitch = (float) (-forwardInput * 5.5);
        this.field_6011.method_12778(VISUAL_ROLL, class_3532.method_16439(0.20F, this.field_6011.method_12789(VISUAL_ROLL), targetRoll));
        this.field_6011.method_12778(VISUAL_PITCH, class_3532.method_16439(0.18F, this.field_6011.method_12789(VISUAL_PITCH), targetPitch));

        boolean turbo = (flags & UFOControlPayload.TURBO) != 0;
        double speed = turbo ? TURBO_SPEED : MOVE_SPEED;
        double acceleration = turbo ? TURBO_ACCELERATION : ACCELERATION;
        double yawRad = Math.toRadians(smoothedYaw);
        double forwardX = -Math.sin(yawRad);
        double forwardZ = Math.cos(yawRad);
        double rightX = -Math.cos(yawRad);
        double rightZ = -Math.sin(yawRad);

        double targetX = (forwardX * forwardInput + rightX * strafeInput) * speed;
        double targetZ = (forwardZ * forwardInput + rightZ * strafeInput) * speed;
        double targetY = verticalInput * VERTICAL_SPEED;
        class_243 current = this.method_18798();
        class_243 wanted;
        if (forwardInput == 0.0 && strafeInput == 0.0 && verticalInput == 0.0) {
            wanted = current.method_18805(IDLE_BRAKE, 0.62, IDLE_BRAKE);
        } else {
            wanted = new class_243(
                    class_3532.method_16436(acceleration, current.field_1352, targetX),
                    class_3532.method_16436(acceleration, current.field_1351, targetY),
                    class_3532.method_16436(acceleration, current.field_1350, targetZ)
            );
        }

        this.method_18799(wanted);
        this.method_5784(class_1313.field_6308, wanted);
        this.field_6017 = 0.0;
    }

    /**
     * Fires only with an installed, deployed weapon whose counter is at 11 or more and whose
     * cooldown has run out.
     */
    private void tryFireEnergyBall(class_3222 pilot) {
        if (!this.hasWeapon() || !this.isWeaponDeployed() || this.weaponDeployTicks < WEAPON_DEPLOY_TICKS - 1 || this.fireCooldown > 0) return;
        if (!(this.method_73183() instanceof class_3218 serverLevel)) return;

        // Tir mob-like : la boule part depuis la zone du canon/bouche
        // (située en dessous du dôme, vers l'avant du vaisseau), puis prend
        // un vecteur direct vers le point visé.
        class_243 viewDirection = class_243.method_1030(this.pilotPitch, this.pilotYaw).method_1029();
        // The muzzle follows the ship's own yaw, not the pilot's view, so the shot leaves the nose
        // even while the pilot looks elsewhere.
        class_243 gunForward = class_243.method_1030(0.0F, this.method_36454()).method_1029();

        // Position de sortie du canon :
        // - descendue sous le centre du hitbox principal ;
        // - avancée devant le vaisseau pour qu'elle ne parte pas depuis le dôme.
        class_243 spawnPos = this.method_73189()
                .method_1031(0.0, -1.05, 0.0)
                .method_1019(gunForward.method_1021(3.55));

        // Aims from the muzzle at the aim point when one is set and lies at least 1 block from the
        // muzzle; otherwise the pilot's pitch and yaw give the direction.
        class_243 target = this.pilotAimTarget;
        class_243 direction;
        if (target != null && target != class_243.field_1353 && target.method_1025(spawnPos) >= 1.0) {
            direction = target.method_1020(spawnPos).method_1029();
        } else {
            direction = viewDirection;
        }

        UFOEnergyBallEntity energyBall = new UFOEnergyBallEntity(ModEntities.UFO_ENERGY_BALL, serverLevel);
        energyBall.method_5814(spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350);
        // The pilot and the ship are both passed, which lets isFriendlyDamage ignore this ball
        // when it hits the ship.
        energyBall.launch(pilot, this, direction, 3.25);
        serverLevel.method_8649(energyBall);
        serverLevel.method_43128(null, spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350,
                ModSounds.UFO_SHOT, class_3419.field_15248, 1.15F, 1.0F);
        this.fireCooldown = 6;
    }

    /**
     * Returns 1.0 or 0.0 so that opposite keys subtract to −1, 0 or 1; pressing both cancels out.
     */
    private static double flag(int flags, int flag) {
        return (flags & flag) != 0 ? 1.0 : 0.0;
    }
}
