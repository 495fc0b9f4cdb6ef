package com.garnorio.ufo;

import com.garnorio.ufo.entity.UFOEntity;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.extension.ExtendWith;

/** A fresh single-player game a test, driven through the console's commands as the start drives it. */
@ExtendWith(InGame.class)
abstract class UfoTest {
	private Main game;

	Main game() {
		return game == null ? game = new Main() : game;
	}

	class_310 client() {
		return game().client;
	}

	class_3222 player() {
		return client().serverPlayer();
	}

	String run(String... commands) {
		StringBuilder out = new StringBuilder();
		for (String command : commands) out.append(game().run(command));
		return out.toString();
	}

	<T> List<T> all(Class<T> type) {
		return client().server.entities.values().stream().filter(e -> !e.method_31481()).filter(type::isInstance).map(type::cast).toList();
	}

	/** Places a UFO from that item on the block under the player and answers it. */
	UFOEntity place(String item) {
		run("give " + item, "use 0 63 0");
		List<UFOEntity> ufos = all(UFOEntity.class);
		return ufos.get(ufos.size() - 1);
	}

	/** Places a UFO, boards it as its pilot and lifts it a few blocks. */
	UFOEntity fly(String item) {
		UFOEntity ufo = place(item);
		run("interact " + ufo.method_5628(), "key key.ufo.up down", "tick 8", "key key.ufo.up up", "tick 2");
		return ufo;
	}

	static String id(class_1297 entity) {
		return String.valueOf(entity.method_5628());
	}

	<T extends class_1297> T onClient(T entity) {
		@SuppressWarnings("unchecked") T copy = (T) client().field_1687.method_8469(entity.method_5628());
		return copy;
	}
}
