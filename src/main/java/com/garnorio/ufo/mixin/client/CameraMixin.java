/*
 * Changes the camera while its entity rides a UFOEntity, using two hooks into method_19321. A
 * ModifyArg raises the distance argument passed to method_19318. A TAIL injection then lifts a
 * detached camera by a configured height and tilts it by the UFO's client-side pitch and roll.
 * Both hooks check method_5854 and leave every other camera unchanged.
 */
package com.garnorio.ufo.mixin.client;

import com.garnorio.ufo.client.UFOClientConfig;
import com.garnorio.ufo.entity.UFOEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_4184;
import net.minecraft.class_7833;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_4184.class)
public abstract class CameraMixin {
	@Shadow
	private class_1297 field_18711;
	@Shadow
	private class_243 field_18712;
	@Shadow
	@Final
	private Quaternionf field_21518;
	@Shadow
	@Final
	private Vector3f field_18714;
	@Shadow
	@Final
	private Vector3f field_18715;
	@Shadow
	@Final
	private Vector3f field_18716;

	@Shadow
	protected abstract void method_19322(class_243 position);

	@ModifyArg(
			method = "method_19321",
			at = @At(value = "INVOKE", target = "Lnet/minecraft/class_4184;method_19318(F)F"),
			index = 0
	)
	private float ufo$increaseThirdPersonDistance(float originalDistance) {
		if (this.field_18711 != null && this.field_18711.method_5854() instanceof UFOEntity) {
			// The configured distance acts as a floor: an original of 4 with a config of 8 gives
			// 8, while 10 stays 10.
			return Math.max(originalDistance, UFOClientConfig.getThirdPersonDistance());
		}
		return originalDistance;
	}

	@Inject(method = "method_19321", at = @At("TAIL"))
	private void ufo$applyCameraAdjustments(
			class_1937 level,
			class_1297 entity,
			boolean detached,
			boolean mirror,
			float partialTick,
			CallbackInfo ci
	) {
		if (entity == null || !(entity.method_5854() instanceof UFOEntity ufo)) {
			return;
		}

		// Only a detached camera is shifted up, by the configured height added to field_18712.
		if (detached) {
			this.method_19322(this.field_18712.method_1031(0.0D, UFOClientConfig.getThirdPersonHeight(), 0.0D));
		}

		float pitch = ufo.getClientVisualPitch();
		float roll = ufo.getClientVisualRoll();
		// Pitch is applied first about field_40714 and roll second about field_40718; quaternion
		// multiplication does not commute, so swapping these changes the final tilt.
		this.field_21518.mul(class_7833.field_40714.rotationDegrees(pitch));
		this.field_21518.mul(class_7833.field_40718.rotationDegrees(roll));

		// The three direction vectors are rebuilt from the tilted quaternion; without this step
		// they would not reflect the added pitch and roll.
		this.field_18714.set(0.0F, 0.0F, -1.0F).rotate(this.field_21518, this.field_18714);
		this.field_18715.set(0.0F, 1.0F, 0.0F).rotate(this.field_21518, this.field_18715);
		this.field_18716.set(-1.0F, 0.0F, 0.0F).rotate(this.field_21518, this.field_18716);
	}
}
