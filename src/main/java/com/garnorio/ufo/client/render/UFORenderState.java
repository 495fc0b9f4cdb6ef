/*
 * Adds the values a UFO draw needs on top of the base render state: weapon and pilot-view flags,
 * plus angles, offsets and weapon deploy progress as floats.
 */
package com.garnorio.ufo.client.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10017;

@Environment(EnvType.CLIENT)
public class UFORenderState extends class_10017 {
	public boolean hasWeapon;
	public boolean weaponDeployed;
	public boolean firstPersonPilot;
	public float bodyYaw;
	public float rotorAngle;
	public float modelYOffset;
	public float visualRoll;
	public float visualPitch;
	public float weaponDeployProgress;
}
