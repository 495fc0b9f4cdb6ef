/*
 * Checks flight on the server: pilot keys move, turn, tilt and lift the ship, and a ship with
 * nobody aboard settles back to rest. It also checks that the control payload survives its codec,
 * that only the controlling rider steers, and that UFOEntity.setPilotInput acts on a toggle at
 * once while keeping only usable aims. Private state is read by reflection through field().
 */
package com.garnorio.ufo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnorio.ufo.entity.UFOEntity;
import com.garnorio.ufo.network.UFOControlPayload;

import java.lang.reflect.Field;

import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_9129;

import org.junit.jupiter.api.Test;

class FlightTest extends UfoTest {
	@Test
	void pilotKeysFlyTheShipAndAnEmptyShipFallsToRest() {
		UFOEntity ufo = place("ufo:ufo");
		run("interact " + id(ufo), "look 90 0", "key key.ufo.forward down", "tick 20", "key key.ufo.forward up");
		assertTrue(ufo.method_23317() < -5.0, "moves along -X for yaw 90");
		assertEquals(90.0F, ufo.method_36454(), 1.0F);
		// Flying forward tilts the visual pitch below -5 degrees on both the server entity and its
		// client copy.
		assertTrue(ufo.getClientVisualPitch() < -5.0F && onClient(ufo).getClientVisualPitch() < -5.0F);
		double y = ufo.method_23318();
		run("key key.ufo.up down", "tick 10", "key key.ufo.up up");
		assertTrue(ufo.method_23318() > y + 2.0, "climbs");
		run("dismount", "tick 60");
		// Sixty ticks after the pilot leaves, the ship is back at y 64 with no horizontal speed
		// left.
		assertEquals(64.0, ufo.method_23318());
		assertEquals(0.0, ufo.method_18798().method_18805(1, 0, 1).method_1033(), 0.01);
	}

	@Test
	void onlyThePilotFliesAndTheServerKeepsOnlyValidInput() throws Exception {
		// Eleven low flag bits and extreme aim values, to show the codec carries every field
		// unchanged.
		UFOControlPayload payload = new UFOControlPayload(0x7FF, 12.5F, -30.25F, 1.5, -64.0, 1.0E7);
		class_9129 buf = new class_9129();
		UFOControlPayload.CODEC.encode(buf, payload);
		assertEquals(payload, UFOControlPayload.CODEC.decode(buf));

		UFOEntity ufo = place("ufo:ufo");
		run("spawn minecraft:pig 3 64 3");
		// The pig boards first; the player who boards after it is not what method_31483 returns,
		// and its forward key leaves z at 0.5.
		run("ride " + id(all(class_1309.class).get(1)) + " " + id(ufo), "interact " + id(ufo));
		assertSame(ufo, player().method_5854());
		assertNotSame(player(), ufo.method_31483());
		run("key key.ufo.forward down", "tick 10", "key key.ufo.forward up");
		assertEquals(0.5, ufo.method_23321());

		// Emptying the ship lets the player board again, this time as pilot.
		ufo.method_5772();
		run("interact " + id(ufo));
		ufo.setHasWeapon(true);
		// The first call's toggle deploys the gun at once; the NaN aim and the aim at x 600 are
		// not kept, so the stored aim stays (10, 70, 10).
		ufo.setPilotInput(UFOControlPayload.TOGGLE_WEAPON | UFOControlPayload.FORWARD | UFOControlPayload.TURBO, 0.0F, 0.0F, 10.0, 70.0, 10.0);
		ufo.setPilotInput(UFOControlPayload.FORWARD | UFOControlPayload.TURBO, 0.0F, 0.0F, Double.NaN, 70.0, 10.0);
		ufo.setPilotInput(UFOControlPayload.FORWARD | UFOControlPayload.TURBO, 0.0F, 0.0F, 600.0, 70.0, 10.0);
		assertTrue(ufo.isWeaponDeployed());
		assertEquals(UFOControlPayload.FORWARD | UFOControlPayload.TURBO, field(ufo, "pilotInputFlags"));
		assertEquals(new class_243(10.0, 70.0, 10.0), field(ufo, "pilotAimTarget"));
		// Ten server ticks of forward with turbo push the z speed above 0.95.
		for (int i = 0; i < 10; i++) client().server.tickEntities();
		assertTrue(ufo.method_18798().field_1350 > 0.95, "turbo speed, about twice the plain 0.5");
		client().server.tickEntities();
		// On the eleventh tick with no fresh input, the stored flags are zero.
		assertEquals(0, field(ufo, "pilotInputFlags"));
	}

	/**
	 * Reads a private UFOEntity field by name after opening access to it; an unknown name throws.
	 */
	private static Object field(UFOEntity ufo, String name) throws ReflectiveOperationException {
		Field field = UFOEntity.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(ufo);
	}
}
