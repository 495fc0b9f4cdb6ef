/*
 * Draws a health HUD for a player riding a UFO entity: a hull bar always, and a weapon bar only
 * while the weapon is present and deployed. Each frame render turns both healths into 0..1
 * fractions and feeds them to one Trail per bar, which smooths them into a main level, a lagging
 * red level and a green target level. drawTrail then layers up to three textured fills over a
 * background, each cut into horizontal slices so its right edge slants. All static state is
 * cleared whenever no UFO is ridden, and both trails are re-seeded when the ridden entity id
 * changes.
 */
package com.garnorio.ufo.client;

import com.garnorio.ufo.UFOMod;
import com.garnorio.ufo.entity.UFOEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_10799;
import net.minecraft.class_156;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_9779;

/**
 * HUD con dos barras (nave y arma), fondo con relleno inclinado.
 * Cada barra usa:
 * - relleno principal: vida actual
 * - relleno rojo: daño reciente que baja despacio
 * - relleno verde: curación que sube rápido (lleno acelerado)
 */
@Environment(EnvType.CLIENT)
public final class UFOHud {
    private UFOHud() {}

    private static final class_2960 BAR_BG =
            UFOMod.id("textures/gui/ufo/bar_bg.png");

    private static final class_2960 FILL_SHIP =
            UFOMod.id("textures/gui/ufo/fill_ship.png");

    private static final class_2960 FILL_WEAPON =
            UFOMod.id("textures/gui/ufo/fill_weapon.png");

    private static final class_2960 FILL_DAMAGE =
            UFOMod.id("textures/gui/ufo/fill_damage.png");

    private static final class_2960 FILL_HEAL =
            UFOMod.id("textures/gui/ufo/fill_heal.png");

    private static final class_2960 FILL_WEAPON_DAMAGE =
            UFOMod.id("textures/gui/ufo/fill_weapon_damage.png");

    private static final class_2960 FILL_WEAPON_HEAL =
            UFOMod.id("textures/gui/ufo/fill_weapon_heal.png");

    /**
     * HUD_W and HUD_H equal the texture size, so drawFull shows the image unscaled in a 170x22
     * rectangle at (8,8).
     */
    private static final int TEX_W = 170;
    private static final int TEX_H = 22;

    private static final int HUD_X = 8;
    private static final int HUD_Y = 8;
    private static final int HUD_W = 170;
    private static final int HUD_H = 22;

    /**
     * Fractions of HUD_W where each fill's range begins and ends; the hull fill spans about 8 +
     * 170*0.066 ≈ 19.3 px to 8 + 170*0.958 ≈ 170.8 px, the weapon fill about 13.8 px to 157.1 px.
     */
    private static final float SHIP_START = 0.06633499F;
    private static final float SHIP_END = 0.95771146F;
    private static final float WEAPON_START = 0.033996683F;
    private static final float WEAPON_END = 0.8772803F;

    /**
     * The fill's right edge moves left by up to 18 px from top to bottom; 22 slices over a 22 px
     * bar give one pixel row per slice.
     */
    private static final float EDGE_SLANT_PX = 18.0F;
    private static final int EDGE_SLICES = 22;

    /**
     * One state per bar, kept across frames; only render and reset change it.
     */
    private static final Trail SHIP = new Trail();
    private static final Trail WEAPON = new Trail();
    /**
     * MIN_VALUE stands for no UFO seen yet, and a previousFrameMillis of 0 for no earlier frame,
     * which makes the next dt 0.
     */
    private static int lastUfoId = Integer.MIN_VALUE;
    private static long previousFrameMillis = 0L;

    public static void initialize() {
        HudElementRegistry.addLast(
                UFOMod.id("ufo_health"),
                UFOHud::render
        );
    }

    /**
     * Timing comes from class_156.method_658 read as milliseconds, not from the tick delta passed
     * in.
     */
    private static void render(
            class_332 graphics,
            class_9779 deltaTracker
    ) {
        class_310 minecraft = class_310.method_1551();
        // With field_1755 set the HUD is skipped without a reset, so trails keep their state;
        // previousFrameMillis is not advanced, so the first frame afterwards hits the 0.1 s dt
        // cap.
        if (minecraft.field_1755 != null) return;
        // Not riding a UFO clears everything, so boarding again starts with full, idle trails.
        if (minecraft.field_1724 == null
                || !(minecraft.field_1724.method_5854() instanceof UFOEntity ufo)) {
            reset();
            return;
        }

        long now = class_156.method_658();
        // dt is 0 on the first frame after a reset and capped at 0.1 s, so a 2 s gap moves the
        // animations only as far as 100 ms would.
        float dt = previousFrameMillis == 0L
                ? 0.0F
                : Math.min(0.1F, (now - previousFrameMillis) / 1000.0F);
        previousFrameMillis = now;

        // Clamped health fractions; health at half the maximum gives 0.5, while values above the
        // maximum or below zero are pinned to 1 or 0.
        float shipActual = class_3532.method_15363(ufo.getUfoHealth() / (float) UFOEntity.MAX_UFO_HEALTH, 0.0F, 1.0F);
        float weaponActual = class_3532.method_15363(ufo.getWeaponHealth() / (float) UFOEntity.MAX_WEAPON_HEALTH, 0.0F, 1.0F);

        // A new entity id, including the first frame after a reset, re-seeds both trails at the
        // current values so switching UFOs plays no damage or heal animation.
        if (ufo.method_5628() != lastUfoId) {
            lastUfoId = ufo.method_5628();
            SHIP.reset(shipActual, now);
            WEAPON.reset(weaponActual, now);
        }

        // After a re-seed, update sees no change and only settles; the weapon trail updates every
        // frame even while its bar is hidden.
        SHIP.update(shipActual, now, dt);
        WEAPON.update(weaponActual, now, dt);

        // Both bars are drawn into the same rectangle over one background, told apart only by
        // their textures and fraction ranges.
        drawFull(graphics, BAR_BG);
        drawTrail(graphics, SHIP, FILL_SHIP, FILL_DAMAGE, FILL_HEAL, SHIP_START, SHIP_END);
        // Drawn after the hull bar, so where the two overlap the weapon fills cover it.
        if (ufo.hasWeapon() && ufo.isWeaponDeployed()) {
            drawTrail(
                    graphics,
                    WEAPON,
                    FILL_WEAPON,
                    FILL_WEAPON_DAMAGE,
                    FILL_WEAPON_HEAL,
                    WEAPON_START,
                    WEAPON_END
            );
        }
    }

    /**
     * Clearing the id and frame time makes the next ridden UFO re-seed and the next dt start at 0.
     */
    private static void reset() {
        lastUfoId = Integer.MIN_VALUE;
        previousFrameMillis = 0L;
        SHIP.clear();
        WEAPON.clear();
    }

    /**
     * Animation state for one bar, all levels in 0..1: actual is the latest health, displayed the
     * main fill, damageTrail the red level and previous the value from the last update, used to
     * detect changes.
     */
    @Environment(EnvType.CLIENT)
    private static final class Trail {
        // Tiempo que pasa sin nuevo daño antes de que la franja roja empiece a bajar.
        private static final long DAMAGE_HOLD_MS = 650L;

        // Más lento = se nota más, más rápido = más arcade.
        private static final float DAMAGE_DRAIN_SECONDS = 1.65F;

        // Más corto = arranca más rápido.
        private static final float HEAL_FILL_SECONDS = 1.35F;

        float previous = 1.0F;
        float actual = 1.0F;
        float displayed = 1.0F;
        float damageTrail = 1.0F;
        /**
         * Rates are fractions per second, fixed when a damage or heal event happens, so each
         * animation lasts about DAMAGE_DRAIN_SECONDS or HEAL_FILL_SECONDS whatever its size.
         */
        float damageDrainRate = 0.0F;
        float healFillRate = 0.0F;
        long lastDamageMillis = 0L;

        /**
         * Seeds every level at value with no animation pending.
         */
        void reset(float value, long now) {
            this.previous = value;
            this.actual = value;
            this.displayed = value;
            this.damageTrail = value;
            this.damageDrainRate = 0.0F;
            this.healFillRate = 0.0F;
            this.lastDamageMillis = now;
        }

        /**
         * Back to a full, idle bar; unlike reset, lastDamageMillis goes to 0.
         */
        void clear() {
            this.previous = 1.0F;
            this.actual = 1.0F;
            this.displayed = 1.0F;
            this.damageTrail = 1.0F;
            this.damageDrainRate = 0.0F;
            this.healFillRate = 0.0F;
            this.lastDamageMillis = 0L;
        }

        /**
         * Changes smaller than 0.0001 against previous trigger neither branch, so float jitter
         * starts no animation.
         */
        void update(float value, long now, float dt) {
            this.actual = value;

            if (value < this.previous - 0.0001F) {
                // Daño nuevo: la barra principal se queda clavada en la vida real.
                // La barra roja NO baja de golpe: guarda la vida antes del daño y se queda congelada.
                this.damageTrail = Math.max(this.damageTrail, this.previous);
                this.displayed = value;
                // E.g. the hull drops from 0.8 to 0.5: damageTrail becomes 0.8 and the rate
                // 0.3/1.65 ≈ 0.18 per second, so after the hold the red strip empties in about
                // 1.65 s. Quick repeated hits keep the older, higher red level and recompute the
                // rate from it; the 0.0005 floor keeps the rate above zero.
                this.damageDrainRate = Math.max(0.0005F, (this.damageTrail - this.actual) / DAMAGE_DRAIN_SECONDS);
                // Damage cancels any heal in progress; displayed already equals actual, so no
                // green strip is left.
                this.healFillRate = 0.0F;
                this.lastDamageMillis = now;
            } else if (value > this.previous + 0.0001F) {
                // Curación: la franja verde sube acelerada desde la vida principal antigua.
                this.displayed = Math.min(this.displayed, this.previous);
                // E.g. healing from 0.5 to 0.8: rate 0.3/1.35 ≈ 0.22 per second, so the main fill
                // reaches 0.8 in about 1.35 s. A heal that lands during an unfinished fill starts
                // from the current displayed level, not the old health.
                this.healFillRate = Math.max(0.0005F, (this.actual - this.displayed) / HEAL_FILL_SECONDS);
                if (this.damageTrail < this.actual) {
                    this.damageTrail = this.actual;
                }
            }

            this.previous = value;

            // The main fill eases up at healFillRate but drops at once; a dt of 0 leaves it where
            // it is for that frame.
            if (this.displayed < this.actual) {
                this.displayed = Math.min(this.actual, this.displayed + dt * this.healFillRate);
            } else if (this.displayed > this.actual) {
                this.displayed = this.actual;
            }

            // After this step displayed ≤ actual ≤ damageTrail holds, which is what lets drawTrail
            // show red and green only to the right of the main fill.
            if (this.damageTrail < this.actual) {
                this.damageTrail = this.actual;
            }

            // Red drains only after 650 ms without new damage and never below actual.
            if (now - this.lastDamageMillis > DAMAGE_HOLD_MS
                    && this.damageTrail > this.actual) {
                this.damageTrail = Math.max(this.actual, this.damageTrail - dt * this.damageDrainRate);
            }
        }
    }

    /**
     * Draws back to front: red up to damageTrail, green up to actual, then the main fill up to
     * displayed, all from the same left edge, so each later, shorter fill covers the one before
     * and only the red and green margins stay visible. The 0.001 checks skip strips too thin to
     * show.
     */
    private static void drawTrail(
            class_332 graphics,
            Trail trail,
            class_2960 mainTexture,
            class_2960 damageTexture,
            class_2960 healTexture,
            float startFraction,
            float endFraction
    ) {
        if (trail.damageTrail > trail.displayed + 0.001F) {
            drawAngledFill(
                    graphics,
                    damageTexture,
                    trail.damageTrail,
                    startFraction,
                    endFraction
            );
        }
        if (trail.actual > trail.displayed + 0.001F) {
            drawAngledFill(
                    graphics,
                    healTexture,
                    trail.actual,
                    startFraction,
                    endFraction
            );
        }
        drawAngledFill(
                graphics,
                mainTexture,
                trail.displayed,
                startFraction,
                endFraction
        );
    }

    /**
     * Draws the whole texture over the HUD rectangle; drawAngledFill narrows it by clipping rather
     * than by changing the texture coordinates.
     */
    private static void drawFull(
            class_332 graphics,
            class_2960 texture
    ) {
        graphics.method_25302(
                class_10799.field_56883,
                texture,
                HUD_X, HUD_Y,
                0.0F, 0.0F,
                HUD_W, HUD_H,
                TEX_W, TEX_H,
                TEX_W, TEX_H
        );
    }

    private static void drawAngledFill(
            class_332 graphics,
            class_2960 texture,
            float fraction,
            float startFraction,
            float endFraction
    ) {
        fraction = class_3532.method_15363(fraction, 0.0F, 1.0F);

        // Zero draws nothing; 0.999 or more draws the full texture in one call, with no slant, so
        // a full bar ends square.
        if (fraction <= 0.0F) return;
        if (fraction >= 0.999F) {
            drawFull(graphics, texture);
            return;
        }

        // For the hull bar at 0.5, startX ≈ 19.3 and fullEndX ≈ 170.8, so the interpolated endX ≈
        // 95.0.
        float startX = HUD_X + HUD_W * startFraction;
        float fullEndX = HUD_X + HUD_W * endFraction;
        float endX = class_3532.method_16439(fraction, startX, fullEndX);

        // Draw in horizontal slices, each clipped a bit shorter, to get a slanted right edge.
        for (int i = 0; i < EDGE_SLICES; i++) {
            // Row bounds are rounded fractions of the 22 px height, and a slice that rounds to
            // zero height is skipped.
            int y0 = HUD_Y + Math.round(HUD_H * (i / (float) EDGE_SLICES));
            int y1 = HUD_Y + Math.round(HUD_H * ((i + 1) / (float) EDGE_SLICES));

            if (y1 <= y0) continue;

            // t is the slice's vertical midpoint, so the top slice ends about 0.4 px and the
            // bottom one about 17.6 px left of endX.
            float t = (i + 0.5F) / EDGE_SLICES;
            int right = Math.round(endX - EDGE_SLANT_PX * t);

            // Every slice is clipped from HUD_X, not startX, so the texture left of startX is
            // drawn whenever any fill shows.
            int left = HUD_X;
            // Near zero the slant passes the left edge; e.g. with endX ≈ 19.3 only slices with t
            // below about 0.63 remain, so the lower rows drop out first.
            if (right <= left) continue;

            // Limits the full-texture draw to this slice's rectangle; the call after the draw ends
            // the clip for the next slice.
            graphics.method_44379(left, y0, right, y1);
            drawFull(graphics, texture);
            graphics.method_44380();
        }
    }
}
