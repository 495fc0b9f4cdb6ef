/*
 * Checks the repair key and the abduction beam through console commands. Repairs take the held
 * item, mend the weapon before the hull, heal by an amount that depends on the material, and stop
 * at 2000. They take nothing when nothing needs mending or when the player is in creative. The
 * beam pulls an aimed pig under the ship and holds it there, and lets go on a second press or when
 * the weapon deploys.
 */
package com.garnorio.ufo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnorio.ufo.entity.UFOEntity;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_243;

import org.junit.jupiter.api.Test;

class RepairAbductionTest extends UfoTest {
	private static final String REPAIR = "press key.ufo.repair";
	private static final String ABDUCT = "press key.ufo.abduct";

	@Test
	void anyRiderRepairsTheWeaponFirstThenTheHull() {
		UFOEntity ufo = place("ufo:ufo_armed");
		ufo.setUfoHealth(1500);
		ufo.setWeaponHealth(1000);
		run("spawn minecraft:pig 3 64 3");
		// The pig boards first, so the player who repairs is a passenger, not the pilot.
		run("ride " + id(all(class_1309.class).get(1)) + " " + id(ufo), "interact " + id(ufo));
		// One iron ingot raises the weapon from 1000 to 1160 while the hull stays at 1500; one of
		// the two ingots is left.
		assertTrue(run("give minecraft:iron_ingot 2", REPAIR, "tick").contains("[message] Arma reparada."));
		assertEquals(List.of(1160, 1500, "minecraft:iron_ingot x1"), List.of(ufo.getWeaponHealth(), ufo.getUfoHealth(), player().method_6047().toString()));
		// One copper ingot raises the hull from 1500 to 1640 while the weapon stays at 1160.
		assertTrue(run("give minecraft:copper_ingot 3", REPAIR, "tick").contains("[message] Nave reparada."));
		assertEquals(List.of(1160, 1640, "minecraft:copper_ingot x2"), List.of(ufo.getWeaponHealth(), ufo.getUfoHealth(), player().method_6047().toString()));
		ufo.setUfoHealth(1990);
		// At 1990 the hull only reaches 2000.
		run("give minecraft:amethyst_shard", REPAIR, "tick");
		assertEquals(2000, ufo.getUfoHealth());
	}

	@Test
	void repairUsesNothingWhenNothingIsRepairedAndNothingInCreative() {
		UFOEntity ufo = place("ufo:ufo");
		// With nothing to mend, both copper ingots are kept.
		run("interact " + id(ufo), "give minecraft:copper_ingot 2", REPAIR, "tick");
		assertEquals("minecraft:copper_ingot x2", player().method_6047().toString());
		ufo.setUfoHealth(1000);
		// A diamond mends nothing, so the health and the stack are unchanged.
		run("give minecraft:diamond", REPAIR, "tick");
		assertEquals(List.of(1000, "minecraft:diamond x1"), List.of(ufo.getUfoHealth(), player().method_6047().toString()));
		run("gamemode creative", "give minecraft:quartz", REPAIR, "tick");
		// In creative, quartz heals 120 and the single quartz stays in hand.
		assertEquals(List.of(1120, "minecraft:quartz x1"), List.of(ufo.getUfoHealth(), player().method_6047().toString()));
	}

	@Test
	void theBeamPullsALivingTargetUnderTheShipAndHoldsIt() {
		class_1309 pig = aimAtAPig(fly("ufo:ufo"));
		UFOEntity ufo = all(UFOEntity.class).get(0);
		String out = run(ABDUCT, "tick 30");
		assertTrue(out.contains("[sound] minecraft:block.beacon.activate") && out.contains("minecraft:soul_fire_flame"), out);
		// The hold point lies 1.85 plus 0.45 blocks under the ship's position, and the pig must be
		// within 0.1 of it.
		class_243 hold = ufo.method_73189().method_1031(0.0, -1.85 - 0.45, 0.0);
		assertEquals(0.0, hold.method_1022(pig.method_73189()), 0.1);
		assertEquals(0.0, pig.field_6017);
	}

	@Test
	void aSecondPressOrDeployingTheWeaponReleasesTheTarget() {
		class_1309 pig = aimAtAPig(fly("ufo:ufo_armed"));
		assertTrue(run(ABDUCT, "tick 4").contains("[sound] minecraft:block.beacon.activate"));
		assertTrue(run(ABDUCT, "tick 2").contains("[sound] minecraft:block.beacon.deactivate"));
		// Once released, no more flame particles appear.
		assertFalse(run("tick 4").contains("soul_fire_flame"));
		aim(pig);
		assertTrue(run(ABDUCT, "tick 4").contains("[sound] minecraft:block.beacon.activate"));
		// Deploying the weapon also ends the beam.
		assertTrue(run("press key.ufo.toggle_weapon", "tick 2").contains("[sound] minecraft:block.beacon.deactivate"));
		assertFalse(run("tick 4").contains("soul_fire_flame"));
	}

	/** Spawns a pig ahead of the ship and turns the pilot's view to it. */
	private class_1309 aimAtAPig(UFOEntity ufo) {
		// The pig spawns at x 0.5, in line with the ship, and 9 blocks along +Z; it is index 1 in
		// the list because the player comes first.
		run("spawn minecraft:pig 0.5 64 9");
		return aim(all(class_1309.class).get(1));
	}

	private class_1309 aim(class_1309 pig) {
		class_243 eye = player().method_33571();
		// The vertical drop from the eye to 0.45 above the pig's feet, set against the z distance,
		// gives the downward pitch through atan2, with yaw 0 facing +Z.
		double drop = eye.field_1351 - pig.method_23318() - 0.45;
		run("look 0 " + Math.toDegrees(Math.atan2(drop, pig.method_23321() - eye.field_1350)));
		return pig;
	}
}
