/*
 * Checks the ship as an entity that is placed, ridden and carried. It covers placing from each
 * item, seating four riders, dismounting beside the ship, picking up into a stack that keeps
 * health and weapon data, and saving and reloading with the gun out. It also covers refusals when
 * there is no headroom, no free seat, or riders aboard. State comes from the server entity list
 * through UfoTest.
 */
package com.garnorio.ufo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnorio.ufo.entity.UFOEntity;
import com.garnorio.ufo.entity.UFOGunHitboxEntity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class ShipTest extends UfoTest {
	@Test
	void placesAShipFromEachItem() {
		run("look 45 0");
		UFOEntity ufo = place("ufo:ufo");
		// The ship is centred on the block under the player at y 64.25 and turned to the player's
		// yaw.
		assertEquals(new class_243(0.5, 64.25, 0.5), ufo.method_73189());
		assertEquals(45.0F, ufo.method_36454());
		assertEquals(2000, ufo.getUfoHealth());
		assertFalse(ufo.hasWeapon());
		// In survival, placing uses up the item; the creative placing below keeps it.
		assertTrue(player().method_6047().method_7960());
		run("gamemode creative", "give ufo:ufo_armed", "use 20 63 0");
		UFOEntity armed = all(UFOEntity.class).get(1);
		assertTrue(armed.hasWeapon());
		assertFalse(armed.isWeaponDeployed());
		assertEquals("ufo:ufo_armed x1", player().method_6047().toString());
	}

	@Test
	void fourRideAtTheirSeatsAndThePlayerDismountsBesideTheShip() {
		UFOEntity ufo = place("ufo:ufo");
		run("interact " + id(ufo));
		for (int i = 0; i < 3; i++) {
			run("spawn minecraft:pig 3 64 3");
			run("ride " + id(all(class_1309.class).get(i + 1)) + " " + id(ufo));
		}
		run("tick");
		assertSame(player(), ufo.method_31483());
		// The player boarded first and holds the pilot's seat at (0.5, 68.1, 1.25).
		assertEquals(0.0, new class_243(0.5, 68.1, 1.25).method_1022(player().method_73189()), 1.0E-6);
		HashSet<class_243> seats = new HashSet<>();
		for (class_1297 rider : ufo.method_5685()) {
			// Each rider sits exactly where method_52538 puts it, and four distinct positions mean
			// no two riders share a seat.
			assertEquals(ufo.method_52538(rider), rider.method_73189());
			seats.add(rider.method_73189());
		}
		assertEquals(4, seats.size());
		// A nonzero field_6017 set before dismounting must be back to zero afterwards.
		player().field_6017 = 3.0;
		run("dismount");
		assertNull(player().method_5854());
		assertEquals(64.0, player().method_23318());
		// The player lands on the ground at y 64, at least 5 blocks from the ship along x or z.
		assertTrue(Math.abs(player().method_23317() - 0.5) >= 5 || Math.abs(player().method_23321() - 0.5) >= 5);
		assertEquals(0.0, player().field_6017);
	}

	@Test
	void picksUpIntoAPackedStackThatPlacesTheSameShip() {
		UFOEntity ufo = place("ufo:ufo_armed");
		ufo.setUfoHealth(1500);
		ufo.setWeaponHealth(700);
		// Sneaking with an axe in hand picks the ship up; the axe holds slot 0, so the stack goes
		// to main[1].
		run("sneak on", "give minecraft:iron_axe", "interact " + id(ufo), "sneak off");
		assertTrue(ufo.method_31481());
		class_1799 packed = player().method_31548().main[1];
		// The stack carries hull health, the weapon flag and weapon health as data.
		assertEquals("ufo:ufo_armed x1 {UfoHealth:1500,HasWeapon:1b,WeaponHealth:700}", packed.toString());
		// Putting the stack in slot 0 makes it the held item for the use below.
		player().method_31548().method_5447(0, packed);
		run("use 0 63 0");
		UFOEntity again = all(UFOEntity.class).get(0);
		assertEquals(List.of(1500, true, 700), List.of(again.getUfoHealth(), again.hasWeapon(), again.getWeaponHealth()));
		// Once every slot is filled with sticks, a pickup with shears drops the packed stack into
		// the world instead.
		Arrays.fill(player().method_31548().main, new class_1799(class_7923.field_41178.method_63535(class_2960.method_60654("minecraft:stick"))));
		run("sneak on", "give minecraft:shears");
		assertTrue(run("interact " + id(again)).contains("[drop] ufo:ufo_armed x1 {UfoHealth:1500,HasWeapon:1b,WeaponHealth:700}"));
	}

	@Test
	void saveAndLoadKeepTheShipAndItsDeployedGun() {
		UFOEntity ufo = fly("ufo:ufo_armed");
		run("press key.ufo.toggle_weapon", "tick 14");
		ufo.setUfoHealth(1234);
		ufo.setWeaponHealth(567);
		run("save", "load", "tick");
		UFOEntity loaded = all(UFOEntity.class).get(0);
		// Loading creates a new entity object rather than keeping the one from before the save.
		assertNotSame(ufo, loaded);
		assertEquals(List.of(1234, 567, true, 1.0F), List.of(loaded.getUfoHealth(), loaded.getWeaponHealth(), loaded.isWeaponDeployed(), loaded.getServerWeaponDeployProgress()));
		// Exactly one gun hitbox exists after the reload, and its parent is the reloaded ship.
		assertEquals(List.of(loaded), all(UFOGunHitboxEntity.class).stream().map(UFOGunHitboxEntity::getParentUfo).toList());
		assertSame(loaded, player().method_5854());
	}

	@Test
	void refusesWithoutRoomWhenFullAndWithPassengers() {
		// A stone block at y 67 over the target block stops placing, and the item stays in hand.
		run("block 0 67 0 minecraft:stone", "give ufo:ufo", "use 0 63 0");
		assertTrue(all(UFOEntity.class).isEmpty());
		assertFalse(player().method_6047().method_7960());
		run("block 0 67 0 minecraft:air");
		UFOEntity ufo = place("ufo:ufo");
		// Four pigs fill every seat.
		for (int i = 0; i < 4; i++) {
			run("spawn minecraft:pig 3 64 3");
			run("ride " + id(all(class_1309.class).get(i + 1)) + " " + id(ufo));
		}
		assertTrue(run("interact " + id(ufo)).contains("[message] El OVNI está lleno."));
		assertNull(player().method_5854());
		// Sneaking with shears would pick the ship up, but riders aboard prevent it.
		assertTrue(run("sneak on", "give minecraft:shears", "interact " + id(ufo)).contains("[message] No puedes recoger el OVNI con pasajeros dentro."));
		assertFalse(ufo.method_31481());
		// Once the ship is emptied, an interact with a stick in hand boards it.
		ufo.method_5772();
		run("give minecraft:stick", "interact " + id(ufo));
		assertSame(ufo, player().method_5854());
	}
}
