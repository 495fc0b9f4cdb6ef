/*
 * Checks the ship's weapon. It covers installing the module only once, the deploy with its gun
 * hitbox, the fire rate and where shots start, and whom energy balls hurt. It also covers which
 * blocks survive a blast, the tenfold hull damage and breaking at zero, the damage sources the
 * ship ignores, and gun damage through its hitbox. Most tests fly an armed ship, press
 * toggle_weapon and wait 14 ticks so the deploy is finished before firing.
 */
package com.garnorio.ufo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnorio.ufo.entity.UFOEnergyBallEntity;
import com.garnorio.ufo.entity.UFOEntity;
import com.garnorio.ufo.entity.UFOGunHitboxEntity;
import com.garnorio.ufo.registry.ModDamageTypes;
import com.garnorio.ufo.registry.ModEntities;

import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;

import org.junit.jupiter.api.Test;

class WeaponTest extends UfoTest {
	@Test
	void installsTheWeaponModuleOnce() {
		UFOEntity ufo = place("ufo:ufo");
		// Weapon health is set low first, so the install can be seen resetting it to 2000.
		ufo.setWeaponHealth(300);
		String out = run("give ufo:ufo_weapon_module", "interact " + id(ufo));
		assertEquals(List.of(true, false, 2000), List.of(ufo.hasWeapon(), ufo.isWeaponDeployed(), ufo.getWeaponHealth()));
		assertTrue(player().method_6047().method_7960());
		assertTrue(out.contains("[sound] minecraft:block.anvil.place") && out.contains("[message] Módulo de arma instalado."), out);
		// A second module is refused and stays in hand.
		assertTrue(run("give ufo:ufo_weapon_module", "interact " + id(ufo)).contains("[message] El OVNI ya tiene un arma instalada."));
		assertFalse(player().method_6047().method_7960());
	}

	@Test
	void deploysOverTwelveTicksWithItsGunHitboxAndStows() {
		UFOEntity ufo = fly("ufo:ufo_armed");
		assertTrue(run("press key.ufo.toggle_weapon", "tick 6").contains("[sound] minecraft:block.piston.extend"));
		// Six ticks in, the gun already counts as deployed while its progress is below 1, and no
		// hitbox exists yet.
		assertTrue(ufo.isWeaponDeployed() && ufo.getServerWeaponDeployProgress() < 1.0F);
		assertTrue(all(UFOGunHitboxEntity.class).isEmpty());
		run("tick 8");
		// After fourteen ticks in all, progress has reached 1.0.
		assertEquals(1.0F, ufo.getServerWeaponDeployProgress());
		// The client copy's interpolated progress at partial tick 1.0 is close behind.
		assertTrue(onClient(ufo).getClientWeaponDeployProgress(1.0F) > 0.95F);
		UFOGunHitboxEntity box = all(UFOGunHitboxEntity.class).get(0);
		// The hitbox hangs 2.48 below the ship's y.
		assertEquals(ufo.method_23318() - 2.48, box.method_23318(), 1.0E-9);
		assertTrue(run("press key.ufo.toggle_weapon", "tick 2").contains("[sound] minecraft:block.piston.contract"));
		// Stowing removes the hitbox within two ticks.
		assertTrue(box.method_31481());
	}

	@Test
	void firesAnEnergyBallEverySixTicksWhileHeld() {
		UFOEntity ufo = fly("ufo:ufo_armed");
		run("press key.ufo.toggle_weapon", "tick 14", "key key.ufo.fire down", "tick 2");
		UFOEnergyBallEntity ball = all(UFOEnergyBallEntity.class).get(0);
		// A ball leaves at speed 3.25 from 1.05 below and 3.55 along +Z of the ship; the player is
		// its owner and the ship its firing ship.
		assertEquals(3.25, ball.method_18798().method_1033(), 1.0E-6);
		assertEquals(0.0, ufo.method_73189().method_1031(0.0, -1.05, 3.55).method_1022(ball.method_73189()), 1.0E-9);
		assertSame(player(), ball.method_24921());
		assertTrue(ball.wasFiredBy(ufo));
		String out = run("tick 6", "key key.ufo.fire up");
		// The limit of -1 keeps trailing empty pieces, so length minus 1 counts the sounds;
		// exactly one more shot in the six ticks after the first means one shot every six ticks.
		assertEquals(1, out.split("\\[sound] ufo:ufo_shot", -1).length - 1, out);
	}

	@Test
	void energyBallsBlastShipsInsteadOfTheirRidersButNeverTheirOwnShip() {
		// The target ship stands at z 14 with a pig riding it; a second pig at (4, 64, 10) is the
		// bystander near the path.
		run("give ufo:ufo", "use 0 63 14", "spawn minecraft:pig 3 64 3", "spawn minecraft:pig 4 64 10");
		UFOEntity target = all(UFOEntity.class).get(0);
		class_1309 rider = all(class_1309.class).get(1);
		class_1309 bystander = all(class_1309.class).get(2);
		run("ride " + id(rider) + " " + id(target));
		UFOEntity ufo = fly("ufo:ufo_armed");
		String out = run("press key.ufo.toggle_weapon", "tick 14", "key key.ufo.fire down", "tick 2", "key key.ufo.fire up", "tick 4");
		assertTrue(out.contains("[explosion]"), out);
		assertTrue(target.getUfoHealth() < 2000);
		// The target's rider keeps all 20 health, while the bystander is hurt and the firing ship
		// stays at 2000.
		assertEquals(20.0F, rider.method_6032());
		assertTrue(bystander.method_6032() < 20.0F);
		assertEquals(2000, ufo.getUfoHealth());
	}

	@Test
	void aDirectHitHurtsTheCreatureItStrikesBeforeTheBlast() {
		run("spawn minecraft:pig 0.5 64 10");
		class_1309 pig = all(class_1309.class).get(1);
		fly("ufo:ufo_armed");
		// Pitch 42 aims the ball down at the pig at z 10.
		String out = run("press key.ufo.toggle_weapon", "tick 14", "look 0 42", "key key.ufo.fire down", "tick 2", "key key.ufo.fire up", "tick 4");
		// The blast alone takes at most 18 of the pig's 20 health.
		assertTrue(out.contains("[explosion]") && !pig.method_5805(), out);
	}

	@Test
	void netheriteAndAncientDebrisSurviveTheBlast() {
		// The player stands at (20, 64, 20), away from the three blocks beside the origin.
		run("tp 20 64 20", "block 2 64 0 minecraft:netherite_block", "block 0 64 2 minecraft:ancient_debris", "block -2 64 0 minecraft:stone");
		class_3218 world = client().server;
		UFOEnergyBallEntity ball = new UFOEnergyBallEntity(ModEntities.UFO_ENERGY_BALL, world);
		ball.method_5814(0.5, 66.0, 0.5);
		// The ball is launched straight down from y 66 with 1.0 as the last argument; it explodes
		// within three ticks, clears the stone, and leaves the netherite block and the ancient
		// debris.
		ball.launch(player(), null, new class_243(0.0, -1.0, 0.0), 1.0);
		world.method_8649(ball);
		assertTrue(run("tick 3").contains("[explosion]"));
		assertTrue(world.method_8320(new class_2338(-2, 64, 0)).method_26215());
		assertTrue(world.method_8320(new class_2338(2, 64, 0)).method_27852(class_2246.field_22108));
		assertTrue(world.method_8320(new class_2338(0, 64, 2)).method_27852(class_2246.field_22109));
	}

	@Test
	void theHullTakesTenfoldDamageAndTheShipBreaksAtZero() {
		UFOEntity ufo = place("ufo:ufo_armed");
		run("tp 30 64 0", "attack " + id(ufo) + " 10", "spawn minecraft:pig 3 64 3", "spawn minecraft:pig 30 64 30");
		// An attack of 10 takes 100 hull health, ten times the amount, and method_54294 reports
		// 10.
		assertEquals(1900, ufo.getUfoHealth());
		assertEquals(10.0F, ufo.method_54294());
		class_1309 pig = all(class_1309.class).get(1);
		// A pig boards first, then the creative player boards.
		run("ride " + id(pig) + " " + id(ufo), "gamemode creative", "interact " + id(ufo));
		// 200 times ten is 2000, more than the 1900 the hull has left.
		ufo.method_64397(client().server, ModDamageTypes.explosion(client().server, all(class_1309.class).get(2)), 200.0F);
		String out = run("tick");
		assertTrue(ufo.method_31481());
		assertFalse(pig.method_5805());
		assertTrue(player().method_5805());
		// Breaking makes a power 4.5 explosion 2 blocks above where the ship was placed, kills the
		// pig rider but not the creative player, and drops the weapon module as the only item.
		assertTrue(out.contains("[explosion] at 0.50 66.25 0.50 power 4.5") && out.contains("[drop] ufo:ufo_weapon_module x1"), out);
		assertEquals(1, all(class_1542.class).size());
	}

	@Test
	void ignoresDamageFromItselfItsRidersAndTheirShots() {
		UFOEntity ufo = place("ufo:ufo");
		run("interact " + id(ufo), "spawn minecraft:pig 3 64 3");
		class_3218 world = client().server;
		UFOEnergyBallEntity own = new UFOEnergyBallEntity(ModEntities.UFO_ENERGY_BALL, world);
		own.launch(all(class_1309.class).get(1), ufo, new class_243(0.0, 0.0, 1.0), 1.0);
		UFOEnergyBallEntity ridersShot = new UFOEnergyBallEntity(ModEntities.UFO_ENERGY_BALL, world);
		ridersShot.launch(player(), null, new class_243(0.0, 0.0, 1.0), 1.0);
		// Damage is refused from the ship itself, from its rider, from a shot the ship fired
		// (owned by the pig), and from the rider's own shot.
		for (class_1282 friendly : List.of(ModDamageTypes.explosion(world, ufo), ModDamageTypes.explosion(world, player()),
				ModDamageTypes.projectile(world, own, own), ModDamageTypes.projectile(world, ridersShot, ridersShot))) {
			assertFalse(ufo.method_64397(world, friendly, 5.0F));
		}
		assertEquals(2000, ufo.getUfoHealth());
		// An explosion credited to the pig, which is not aboard, goes through, and 5 becomes 50.
		assertTrue(ufo.method_64397(world, ModDamageTypes.explosion(world, all(class_1309.class).get(1)), 5.0F));
		assertEquals(1950, ufo.getUfoHealth());
	}

	@Test
	void theGunTakesDamageThroughItsHitboxAndBreaksAtZero() {
		UFOEntity ufo = fly("ufo:ufo_armed");
		run("press key.ufo.toggle_weapon", "tick 14", "dismount", "tick");
		UFOGunHitboxEntity box = all(UFOGunHitboxEntity.class).get(0);
		run("attack " + id(box) + " 100");
		// 100 damage to the hitbox takes the weapon from 2000 to 1000, so the gun gets no tenfold
		// scaling.
		assertEquals(1000, ufo.getWeaponHealth());
		// The block under the box is recorded before the second hit removes the box.
		class_2338 under = class_2338.method_49637(box.method_23317(), 63, box.method_23321());
		String out = run("attack " + id(box) + " 100");
		assertTrue(out.contains("[explosion]") && !ufo.hasWeapon() && box.method_31481(), out);
		// After the gun's explosion, that block is still class_2246.field_10340.
		assertTrue(client().server.method_8320(under).method_27852(class_2246.field_10340));
		// With the gun gone, a new module can be installed.
		assertTrue(run("give ufo:ufo_weapon_module", "interact " + id(ufo)).contains("[message] Módulo de arma instalado."));
	}
}
