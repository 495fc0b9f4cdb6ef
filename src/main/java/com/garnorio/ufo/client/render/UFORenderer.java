/*
 * Draws the UFO entity from four OBJ meshes, each paired with a texture, which are loaded lazily.
 * method_62354 copies per-frame values from the entity into a UFORenderState: weapon flags, yaw,
 * pitch, roll, rotor angle, deploy progress and a pilot flag. method_3936 then reads only that
 * state to build the transform and submit draw calls to the collector. When the local player rides
 * this UFO and the option check passes, the parts are submitted with alpha below 255; otherwise
 * they are drawn at full alpha through method_75994.
 */
package com.garnorio.ufo.client.render;

import com.garnorio.ufo.UFOMod;
import com.garnorio.ufo.entity.UFOEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_12249;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

@Environment(EnvType.CLIENT)
public class UFORenderer extends class_897<UFOEntity, UFORenderState> {

    /**
     * Uniform scale applied after the vertical offset, so mesh coordinates shrink to 0.4 while the
     * 2.15 offset does not.
     */
    private static final float MODEL_SCALE = 0.4F;
    /**
     * Rotor spin per tick; method_62354 multiplies it by the tick count plus the partial tick, so
     * 10.5 ticks gives 84 degrees.
     */
    private static final float ROTOR_SPEED_DEGREES = 8.0F;

    private static final class_2960 BODY_OBJ = UFOMod.id("models/mesh/body.obj");
    private static final class_2960 GLASS_OBJ = UFOMod.id("models/mesh/glass.obj");
    private static final class_2960 ROTOR_OBJ = UFOMod.id("models/mesh/rotor.obj");
    private static final class_2960 GUN_OBJ = UFOMod.id("models/mesh/gun.obj");

    private static final class_2960 BODY_TEXTURE = UFOMod.id("textures/entity/ufo/body.png");
    private static final class_2960 GLASS_TEXTURE = UFOMod.id("textures/entity/ufo/glass.png");
    private static final class_2960 ROTOR_TEXTURE = UFOMod.id("textures/entity/ufo/rotor.png");
    private static final class_2960 LIGHT_TEXTURE = UFOMod.id("textures/entity/ufo/light.png");
    private static final class_2960 GUN_TEXTURE = UFOMod.id("textures/entity/ufo/gun.png");

    /**
     * Mesh fields start null and are filled by ensureMeshesLoaded on the first render; every
     * submit path checks for null and skips that part.
     */
    private ObjMesh body;
    private ObjMesh glass;
    private ObjMesh rotor;
    private ObjMesh gun;

    public UFORenderer(class_5617.class_5618 context) {
        super(context);
        this.field_4673 = 0.0F;
    }

    @Override
    public UFORenderState method_55269() {
        return new UFORenderState();
    }

    @Override
    public void method_62354(UFOEntity entity, UFORenderState state, float partialTick) {
        // The base state is filled by the superclass before the UFO-specific fields are added on
        // top.
        super.method_62354(entity, state, partialTick);
        state.hasWeapon = entity.hasWeapon();
        state.weaponDeployed = entity.isWeaponDeployed();

        class_310 minecraft = class_310.method_1551();
        // True only when a local player exists, its root from method_5668 is not itself, that root
        // has this entity's id, and the option check chained from field_1690 returns true.
        state.firstPersonPilot = minecraft.field_1724 != null
                && minecraft.field_1724.method_5668() != minecraft.field_1724
                && minecraft.field_1724.method_5668().method_5628() == entity.method_5628()
                && minecraft.field_1690.method_31044().method_31034();

        state.bodyYaw = entity.method_61415(partialTick);
        // The angle is never wrapped, so it keeps growing with the entity's tick count; the
        // rotation it drives still repeats every 360 degrees.
        state.rotorAngle = (entity.field_6012 + partialTick) * ROTOR_SPEED_DEGREES;
        state.visualRoll = entity.getClientVisualRoll();
        state.visualPitch = entity.getClientVisualPitch();
        // The entity interpolates progress with the partial tick; submitAnimatedGun still clamps
        // it to 0..1 before use.
        state.weaponDeployProgress = entity.getClientWeaponDeployProgress(partialTick);

        // Desplazamiento vertical del modelo respecto al origen de la entidad.
        state.modelYOffset = 2.15F;
    }

    @Override
    public void method_3936(UFORenderState state, class_4587 poseStack, class_11659 collector, class_12075 cameraState) {
        super.method_3936(state, poseStack, collector, cameraState);
        // Loading happens on the render path, so the first frame after construction also pays for
        // reading the meshes.
        ensureMeshesLoaded();

        // Outer pair that closes with the last method_22909. Yaw, pitch, roll, offset and scale
        // are applied in that order, so the offset is tilted by pitch and roll but not shrunk by
        // the scale.
        poseStack.method_22903();
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(-state.bodyYaw));
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(-state.visualPitch));
        poseStack.method_22907(class_7833.field_40718.rotationDegrees(-state.visualRoll));
        poseStack.method_22904(0.0D, state.modelYOffset, 0.0D);
        poseStack.method_22905(MODEL_SCALE, MODEL_SCALE, MODEL_SCALE);

        // Every part shares this light and overlay except the rotor material named Luz, which gets
        // the constant 15728880 instead.
        int light = state.field_61820;
        int overlay = class_4608.field_21444;

        // First-person alphas are 125 for the body, 48 for the glass, 140 for the rotor, 165 for
        // the rotor light and 140 for the gun. The light pass alone uses method_75984; every other
        // part uses method_76008.
        if (state.firstPersonPilot) {
            submitFirstPersonTranslucent(collector, poseStack, body, BODY_TEXTURE, light, overlay, 125);
            submitFirstPersonTranslucent(collector, poseStack, glass, GLASS_TEXTURE, light, overlay, 48);

            // The inner pair scopes the rotor spin about field_40716, so the spin does not reach
            // the gun submitted afterwards.
            poseStack.method_22903();
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(state.rotorAngle));
            if (rotor != null) {
                // The rotor mesh is drawn twice with complementary filters: first every material
                // except Luz (ignoring case) with the rotor texture, then only Luz with the light
                // texture.
                collector.method_73483(poseStack, class_12249.method_76008(ROTOR_TEXTURE), (pose, consumer) ->
                        rotor.render(pose, consumer, light, overlay, 255, 255, 255, 140, material -> !material.equalsIgnoreCase("Luz")));
                collector.method_73483(poseStack, class_12249.method_75984(LIGHT_TEXTURE, false), (pose, consumer) ->
                        rotor.render(pose, consumer, 15728880, overlay, 255, 255, 255, 165, material -> material.equalsIgnoreCase("Luz")));
            }
            poseStack.method_22909();

            // Progress at or below 0.015 submits nothing, although submitAnimatedGun would
            // otherwise draw the gun at scale 0.22.
            if (state.hasWeapon && state.weaponDeployProgress > 0.015F) {
                submitAnimatedGun(collector, poseStack, state, light, overlay, true);
            }
        } else {
            // From outside, every part, including the rotor light pass, is drawn through
            // method_75994 at alpha 255.
            submitSolid(collector, poseStack, body, BODY_TEXTURE, light, overlay);
            submitSolid(collector, poseStack, glass, GLASS_TEXTURE, light, overlay);

            poseStack.method_22903();
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(state.rotorAngle));
            if (rotor != null) {
                collector.method_73483(poseStack, class_12249.method_75994(ROTOR_TEXTURE), (pose, consumer) ->
                        rotor.render(pose, consumer, light, overlay, 255, 255, 255, 255, material -> !material.equalsIgnoreCase("Luz")));
                collector.method_73483(poseStack, class_12249.method_75994(LIGHT_TEXTURE), (pose, consumer) ->
                        rotor.render(pose, consumer, 15728880, overlay, 255, 255, 255, 255, material -> material.equalsIgnoreCase("Luz")));
            }
            poseStack.method_22909();

            if (state.hasWeapon && state.weaponDeployProgress > 0.015F) {
                submitAnimatedGun(collector, poseStack, state, light, overlay, false);
            }
        }

        poseStack.method_22909();
    }

    /**
     * Smoothstep easing of the clamped progress drives offset, tilt and scale together. With p =
     * 0.5, eased and hidden are both 0.5, giving 2.175 up, 45 degrees about field_40714 and scale
     * 0.61. With p = 1 there is no offset, no tilt and scale 1.0. With p = 0 the gun sits 4.35 up
     * at 90 degrees and scale 0.22.
     */
    private void submitAnimatedGun(class_11659 collector, class_4587 poseStack, UFORenderState state, int light, int overlay, boolean translucent) {
        if (gun == null) {
            return;
        }

        float p = Math.max(0.0F, Math.min(1.0F, state.weaponDeployProgress));
        float eased = p * p * (3.0F - 2.0F * p);
        float hidden = 1.0F - eased;

        poseStack.method_22903();
        // Animación: el arma se desplaza, rota y crece hasta quedar desplegada.
        poseStack.method_46416(0.0F, 4.35F * hidden, 0.0F);
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(90.0F * hidden));
        float gunScale = 0.22F + 0.78F * eased;
        poseStack.method_22905(gunScale, gunScale, gunScale);

        if (translucent) {
            // En primera persona, traslúcida como el resto del UFO.
            submitFirstPersonTranslucent(collector, poseStack, gun, GUN_TEXTURE, light, overlay, 140);
        } else {
            // Desde fuera, sólida.
            submitSolid(collector, poseStack, gun, GUN_TEXTURE, light, overlay);
        }

        poseStack.method_22909();
    }

    /**
     * Returning early on a null mesh is how an unloaded part stays hidden; otherwise the lambda
     * draws every material of the mesh with a white tint at full alpha.
     */
    private static void submitSolid(class_11659 collector, class_4587 poseStack, ObjMesh mesh, class_2960 texture, int light, int overlay) {
        if (mesh == null) {
            return;
        }
        collector.method_73483(poseStack, class_12249.method_75994(texture), (pose, consumer) ->
                mesh.renderAll(pose, consumer, light, overlay, 255, 255, 255, 255));
    }

    private static void submitSolidCulled(class_11659 collector, class_4587 poseStack, ObjMesh mesh, class_2960 texture, int light, int overlay) {
        if (mesh == null) {
            return;
        }
        collector.method_73483(poseStack, class_12249.method_75990(texture), (pose, consumer) ->
                mesh.renderAll(pose, consumer, light, overlay, 255, 255, 255, 255));
    }

    private static void submitTranslucent(class_11659 collector, class_4587 poseStack, ObjMesh mesh, class_2960 texture, int light, int overlay, int alpha) {
        if (mesh == null) {
            return;
        }
        collector.method_73483(poseStack, class_12249.method_76000(texture), (pose, consumer) ->
                mesh.renderAll(pose, consumer, light, overlay, 255, 255, 255, alpha));
    }

    /**
     * Same shape as submitSolid but through method_76008 with the caller's alpha; the first-person
     * body, glass and gun all come through here.
     */
    private static void submitFirstPersonTranslucent(class_11659 collector, class_4587 poseStack, ObjMesh mesh, class_2960 texture, int light, int overlay, int alpha) {
        if (mesh == null) {
            return;
        }
        collector.method_73483(poseStack, class_12249.method_76008(texture), (pose, consumer) ->
                mesh.renderAll(pose, consumer, light, overlay, 255, 255, 255, alpha));
    }

    /**
     * Each field is checked on its own, so a mesh whose load leaves it null is tried again on
     * every later frame while the others stay cached.
     */
    private void ensureMeshesLoaded() {
        if (body == null) {
            body = ObjMesh.load(BODY_OBJ);
        }
        if (glass == null) {
            glass = ObjMesh.load(GLASS_OBJ);
        }
        if (rotor == null) {
            rotor = ObjMesh.load(ROTOR_OBJ);
        }
        if (gun == null) {
            gun = ObjMesh.load(GUN_OBJ);
        }
    }
}
