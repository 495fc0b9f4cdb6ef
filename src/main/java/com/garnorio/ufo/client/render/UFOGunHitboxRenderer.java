/*
 * Renderer for the gun hitbox entity that draws nothing of its own: it creates a plain base state,
 * and its draw only delegates to the superclass. Its constructor zeroes the same inherited field
 * that the energy ball renderer zeroes.
 */
package com.garnorio.ufo.client.render;

import com.garnorio.ufo.entity.UFOGunHitboxEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10017;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_897;

@Environment(EnvType.CLIENT)
public final class UFOGunHitboxRenderer extends class_897<UFOGunHitboxEntity, class_10017> {
	public UFOGunHitboxRenderer(class_5617.class_5618 context) {
		super(context);
		this.field_4673 = 0.0F;
	}

	@Override
	public class_10017 method_55269() {
		return new class_10017();
	}

	@Override
	public void method_3936(class_10017 state, class_4587 poseStack, class_11659 collector, class_12075 cameraState) {
		super.method_3936(state, poseStack, collector, cameraState);
	}
}
