/*
 * Draws the energy ball entity as one textured mesh, which is loaded on the first draw and kept in
 * an instance field. Each draw runs the inherited draw first. It then submits the mesh inside a
 * pushed pose, scaled down by SCALE, and pops the pose so the scale does not carry into later
 * draws.
 */
package com.garnorio.ufo.client.render;

import com.garnorio.ufo.UFOMod;
import com.garnorio.ufo.entity.UFOEnergyBallEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10017;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_12249;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_897;

@Environment(EnvType.CLIENT)
public final class UFOEnergyBallRenderer extends class_897<UFOEnergyBallEntity, class_10017> {
	private static final class_2960 BALL_OBJ = UFOMod.id("models/mesh/energy_ball.obj");
	private static final class_2960 BALL_TEXTURE = UFOMod.id("textures/entity/ufo/energy_ball.png");
	private static final float SCALE = 0.38F;

	/**
	 * Stays null until the first draw loads it, and stays null while loading returns null, so each
	 * later draw tries the load again.
	 */
	private ObjMesh ball;

	public UFOEnergyBallRenderer(class_5617.class_5618 context) {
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
		if (this.ball == null) {
			this.ball = ObjMesh.load(BALL_OBJ);
		}
		if (this.ball == null) {
			return;
		}
		poseStack.method_22903();
		// Uniform scale, so a mesh 2 units across is drawn 0.76 units across.
		poseStack.method_22905(SCALE, SCALE, SCALE);
		// 15728880 = full-bright packed light
		collector.method_73483(poseStack, class_12249.method_75994(BALL_TEXTURE),
				(pose, consumer) -> this.ball.renderAll(pose, consumer, 15728880, class_4608.field_21444, 255, 255, 255, 255));
		poseStack.method_22909();
	}
}
