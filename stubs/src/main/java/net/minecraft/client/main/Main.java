// Stand-in for Minecraft's client entry point (net.minecraft.client.main.Main): the single-player game, driven by one
// console command a line (shared/PLAN.md, "The start"); what the player sees or hears is printed as lines.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_10442;
import net.minecraft.class_10444;
import net.minecraft.class_11659;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_357;
import net.minecraft.class_364;
import net.minecraft.class_3730;
import net.minecraft.class_4185;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_5498;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_811;

import org.joml.Quaternionf;

public class Main {
	private static final StringBuilder OUT = new StringBuilder();
	private static final Map<String, Integer> PARTICLES = new TreeMap<>();
	private static final List<String> DISPLAY_CONTEXTS = List.of("none", "thirdperson_lefthand", "thirdperson_righthand",
			"firstperson_lefthand", "firstperson_righthand", "head", "gui", "ground", "fixed", "on_shelf");

	public final class_310 client = new class_310();
	private List<Saved> saved;

	/**
	 * Ignores its arguments and answers console commands read from standard input until end of
	 * input, while Minecraft's main parses launch options and opens the game window.
	 */
	public static void main(String[] args) throws IOException {
		Main game = new Main();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null; ) {
			System.out.print(game.run(line));
			System.out.flush();
		}
	}

	public static void print(String line) { OUT.append(line).append('\n'); }
	public static void particles(String type, int count) { PARTICLES.merge(type, count, Integer::sum); }

	public static String format(class_243 v) {
		return String.format(Locale.ROOT, "%.2f %.2f %.2f", v.field_1352, v.field_1351, v.field_1350);
	}

	/** Runs one command line and answers all it printed. */
	public String run(String line) {
		String[] a = line.trim().split("\\s+");
		try {
			if (!a[0].isEmpty()) this.command(a);
		} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
			print("bad argument in '" + line.trim() + "'" + (e.getMessage() == null ? "" : ": " + e.getMessage()));
		}
		client.server.syncTo(client.field_1687);
		if (!PARTICLES.isEmpty()) print("[particles] " + PARTICLES);
		PARTICLES.clear();
		String printed = OUT.toString();
		OUT.setLength(0);
		return printed;
	}

	private void command(String[] a) {
		class_3222 player = client.serverPlayer();
		class_746 clientPlayer = client.field_1724;
		class_3218 server = client.server;
		switch (a[0]) {
			case "give" -> {
				class_1799 stack = new class_1799(registered(class_7923.field_41178, a[1]), a.length > 2 ? Integer.parseInt(a[2]) : 1);
				player.method_31548().method_5447(player.method_31548().selectedSlot, stack);
				print("gave " + stack);
			}
			case "slot" -> {
				int slot = Integer.parseInt(a[1]);
				if (slot < 0 || slot > 8) throw new IllegalArgumentException("hotbar slots are 0 to 8");
				player.method_31548().selectedSlot = slot;
			}
			case "gamemode" -> player.method_31549().field_7477 = choice(a[1], "creative", "survival");
			case "block" -> {
				if (a.length > 4) server.method_8652(pos(a), registered(class_7923.field_41175, a[4]).method_9564(), 3);
				else print(server.method_8320(pos(a)).toString());
			}
			case "tp" -> {
				for (class_1657 p : List.of(clientPlayer, player)) p.method_5814(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
			}
			case "look" -> {
				for (class_1657 p : List.of(clientPlayer, player)) {
					p.method_36456(Float.parseFloat(a[1]));
					p.method_36457(Float.parseFloat(a[2]));
				}
				client.render();
			}
			case "sneak" -> {
				boolean on = choice(a[1], "on", "off");
				for (class_1657 p : List.of(clientPlayer, player)) p.method_5660(on);
			}
			case "use" -> {
				class_2338 pos = pos(a);
				for (class_1657 p : List.of(clientPlayer, player)) {
					class_1799 stack = p.method_6047();
					if (!stack.method_7960()) stack.method_7909().method_7884(new class_1838(p.method_73183(), p, stack, pos));
				}
			}
			case "interact" -> {
				class_1297 target = entity(Integer.parseInt(a[1]));
				class_1297 copy = client.field_1687.method_8469(target.method_5628());
				if (copy != null) copy.method_5688(clientPlayer, class_1268.field_5808);
				target.method_5688(player, class_1268.field_5808);
			}
			case "attack" -> {
				class_1297 target = entity(Integer.parseInt(a[1]));
				if (!target.method_5732()) throw new IllegalArgumentException(target + " cannot be attacked");
				target.method_64397(server, new class_1282(server.method_30349().method_30530(class_7924.field_42534)
						.method_10223(class_2960.method_60655("minecraft", "player_attack")).orElseThrow(), player), Float.parseFloat(a[2]));
			}
			case "spawn" -> {
				class_1297 entity = registered(class_7923.field_41177, a[1]).method_5883(server, class_3730.field_16462);
				if (entity == null) throw new IllegalArgumentException(a[1] + " cannot be spawned");
				entity.method_5814(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
				server.method_8649(entity);
				print("spawned " + entity);
			}
			case "dismount" -> {
				class_1297 vehicle = player.method_5854();
				if (vehicle == null) throw new IllegalArgumentException("not riding");
				clientPlayer.method_5848();
				class_243 spot = vehicle.method_24829(player);
				player.method_5848();
				player.method_5814(spot.field_1352, spot.field_1351, spot.field_1350);
				print("dismounted at " + format(spot));
			}
			case "ride" -> print(entity(Integer.parseInt(a[1])).method_5804(entity(Integer.parseInt(a[2]))) ? "riding" : "cannot ride");
			case "key" -> key(a[1]).method_23481(choice(a[2], "down", "up"));
			case "press" -> key(a[1]).tap();
			case "tick" -> {
				for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) client.tick();
			}
			case "perspective" -> client.field_1690.method_31043(class_5498.values()[List.of("first", "back", "front").indexOf(a[1])]);
			case "screen" -> {
				print(client.field_1755 == null ? "no screen" : "screen \"" + client.field_1755.method_25440().getString() + "\"");
				if (client.field_1755 != null) for (int i = 0; i < client.field_1755.children.size(); i++) print(i + ": " + client.field_1755.children.get(i));
			}
			case "slider" -> {
				((class_357) widget(a[1])).method_25347(Double.parseDouble(a[2]));
				print(widget(a[1]).toString());
			}
			case "button" -> ((class_4185) widget(a[1])).method_25306();
			case "esc" -> {
				if (client.field_1755 == null) throw new IllegalArgumentException("no screen");
				client.field_1755.method_25419();
			}
			case "items" -> {
				for (class_1761 tab : class_7923.field_44687) {
					print("tab " + class_7923.field_44687.method_10221(tab) + " \"" + tab.method_7737().getString() + "\" icon " + tab.method_7747());
					tab.method_47313().forEach(stack -> print("  " + stack));
				}
			}
			case "inventory" -> {
				class_1799[] slots = player.method_31548().main;
				for (int i = 0; i < slots.length; i++) if (!slots[i].method_7960()) print("slot " + i + ": " + slots[i]);
			}
			case "entities" -> server.entities.values().stream().filter(e -> !e.method_31481()).forEach(e -> print(describe(e)));
			case "camera" -> {
				class_4184 camera = client.field_1773.method_19418();
				Quaternionf q = camera.method_23767();
				print("camera at " + format(camera.method_71156()) + String.format(Locale.ROOT, " rotation %.3f %.3f %.3f %.3f", q.x, q.y, q.z, q.w));
			}
			case "hud" -> client.hud.draws.forEach(draw -> print(draw.toString()));
			case "frame" -> client.frame.forEach(Main::print);
			case "render" -> {
				class_10444 state = new class_10444();
				new class_10442().method_65596(state, new class_1799(registered(class_7923.field_41178, a[1])), class_811.values()[DISPLAY_CONTEXTS.indexOf(a[2])], client.field_1687, null, 0);
				class_11659.Recording queue = new class_11659.Recording();
				state.method_65604(new class_4587(), queue, 15728880, class_4608.field_21444, 0);
				print(queue.draws.isEmpty() ? "nothing drawn" : String.join("\n", queue.draws));
			}
			case "save" -> this.save();
			case "load" -> this.load();
			default -> print("unknown command: " + a[0]);
		}
	}

	private static <T> T registered(class_2378<T> registry, String id) {
		T entry = registry.method_63535(class_2960.method_60654(id));
		if (entry == null) throw new IllegalArgumentException("unknown id " + id);
		return entry;
	}

	private static boolean choice(String value, String yes, String no) {
		if (!value.equals(yes) && !value.equals(no)) throw new IllegalArgumentException("expected " + yes + " or " + no);
		return value.equals(yes);
	}

	private static class_2338 pos(String[] a) {
		return new class_2338(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
	}

	private class_1297 entity(int id) {
		class_1297 entity = client.server.method_8469(id);
		if (entity == null) throw new IllegalArgumentException("no entity " + id);
		return entity;
	}

	private static class_304 key(String id) {
		return KeyBindingHelper.KEYS.stream().filter(k -> k.method_1431().equals(id)).findFirst().orElseThrow(() -> new IllegalArgumentException("unknown key " + id));
	}

	private class_364 widget(String index) {
		if (client.field_1755 == null) throw new IllegalArgumentException("no screen");
		return client.field_1755.children.get(Integer.parseInt(index));
	}

	/** One entity: id, type, position, health, riders, and its saved data (as /data get entity shows it). */
	private static String describe(class_1297 e) {
		class_2487 data = new class_2487();
		e.saveCustomData(data.view());
		return "#" + e.method_5628() + " " + class_7923.field_41177.method_10221(e.method_5864()) + " at " + format(e.method_73189())
				+ String.format(Locale.ROOT, " yaw %.1f", e.method_36454())
				+ (e instanceof class_1309 living ? " health " + living.method_6032() : "")
				+ (e.method_5685().isEmpty() ? "" : " passengers " + e.method_5685().stream().map(p -> "#" + p.method_5628()).toList())
				+ (data.method_33133() ? "" : " " + data);
	}

	private record Saved(class_1299<?> type, int id, class_243 pos, float yaw, float pitch, class_243 velocity, float health,
						 class_2487 data, class_1799 stack, int vehicle) {
	}

	/** Writes every entity: its place and motion, and its own data through its save hook. */
	private void save() {
		saved = new ArrayList<>();
		for (class_1297 e : client.server.entities.values()) {
			if (e.method_31481()) continue;
			class_2487 data = new class_2487();
			e.saveCustomData(data.view());
			saved.add(new Saved(e.method_5864(), e.method_5628(), e.method_73189(), e.method_36454(), e.method_36455(), e.method_18798(),
					e instanceof class_1309 living ? living.method_6032() : 0.0F, data, e instanceof class_1542 item ? item.method_6983() : null,
					e.method_5854() == null ? -1 : e.method_5854().method_5628()));
		}
		print("saved " + saved.size() + " entities");
	}

	/** The world reloads: every entity but the players is made anew from its type under a new id and reads its data back. */
	private void load() {
		if (saved == null) throw new IllegalArgumentException("nothing saved");
		for (class_1937 world : List.of(client.server, client.field_1687)) {
			for (class_1297 e : List.copyOf(world.entities.values())) if (!(e instanceof class_1657)) e.method_31472();
			world.entities.values().removeIf(class_1297::method_31481);
		}
		Map<Integer, class_1297> loaded = new TreeMap<>();
		for (Saved s : saved) {
			class_1297 e = s.type() == class_1299.field_6097 ? client.server.method_8469(s.id()) : s.type().method_5883(client.server, class_3730.field_16474);
			if (e == null) continue;
			loaded.put(s.id(), e);
			e.method_5814(s.pos().field_1352, s.pos().field_1351, s.pos().field_1350);
			e.method_36456(s.yaw());
			e.method_36457(s.pitch());
			e.method_18799(s.velocity());
			if (e instanceof class_1309 living) living.method_6033(s.health());
			if (e instanceof class_1542 item) item.method_6979(s.stack());
			e.loadCustomData(s.data().view());
			client.server.method_8649(e);
		}
		for (Saved s : saved) {
			if (s.vehicle() >= 0) loaded.get(s.id()).method_5804(loaded.get(s.vehicle()));
		}
		print("loaded " + saved.size() + " entities");
	}
}
