// Stand-in for Minecraft's MinecraftClient (intermediary class_310): the single-player game. It holds the integrated server's
// world and the client world, the player in each (same id), and ticks them together: server entities, the sync to the
// client, client entities, the end-of-tick events, then one frame (camera, entity renderers, HUD elements).
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;

public class class_310 {
	private static final class_9779 TICK_COUNTER = new class_9779() {};
	private static class_310 instance;

	/** The integrated server's world. */
	public final class_3218 server;
	public class_638 field_1687;
	public class_746 field_1724;
	public class_437 field_1755;
	public final class_315 field_1690 = new class_315();
	public final class_757 field_1773 = new class_757();
	/** What the last frame drew: entity render submits, and the HUD's draw calls. */
	public final List<String> frame = new ArrayList<>();
	public class_332 hud = new class_332();
	private final Map<class_1299<?>, class_897<?, ?>> renderers = new HashMap<>();

	public class_310() {
		Map<class_2338, class_2680> blocks = new HashMap<>();
		this.server = new class_3218(blocks);
		this.field_1687 = new class_638(blocks);
		class_3222 serverPlayer = new class_3222(server);
		serverPlayer.method_5814(0.5, 64.0, 0.5);
		server.method_8649(serverPlayer);
		this.field_1724 = new class_746(field_1687, serverPlayer);
		field_1687.method_8649(field_1724);
		server.syncTo(field_1687);
		EntityRendererRegistry.FACTORIES.forEach((type, factory) -> renderers.put(type, factory.create(new class_5617.class_5618())));
		instance = this;
	}

	public static class_310 method_1551() { return instance; }
	public class_3222 serverPlayer() { return (class_3222) server.method_8469(field_1724.method_5628()); }

	public void method_1507(class_437 screen) {
		this.field_1755 = screen;
		if (screen != null) screen.method_25423(this, 427, 240);
	}

	public void tick() {
		server.tickEntities();
		server.syncTo(field_1687);
		field_1687.tickEntities();
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
		KeyBindingHelper.KEYS.forEach(class_304::endTick);
		this.render();
	}

	/** One frame; the game draws frames between ticks too, so a turn of the view shows before the next tick. */
	public void render() {
		class_5498 perspective = field_1690.method_31044();
		class_4184 camera = field_1773.method_19418();
		camera.method_19321(field_1687, field_1724, !perspective.method_31034(), perspective.method_31035(), 1.0F);
		frame.clear();
		for (class_1297 entity : field_1687.entities.values()) {
			class_897<?, ?> renderer = renderers.get(entity.method_5864());
			if (renderer != null) this.renderEntity(renderer, entity, camera.method_71156());
		}
		hud = new class_332();
		HudElementRegistry.ELEMENTS.values().forEach(element -> element.render(hud, TICK_COUNTER));
	}

	@SuppressWarnings("unchecked")
	private <T extends class_1297, S extends class_10017> void renderEntity(class_897<T, S> renderer, class_1297 entity, class_243 cameraPos) {
		S state = renderer.method_55269();
		renderer.method_62354((T) entity, state, 1.0F);
		class_4587 matrices = new class_4587();
		class_243 offset = entity.method_73189().method_1020(cameraPos);
		matrices.method_22904(offset.field_1352, offset.field_1351, offset.field_1350);
		class_11659.Recording queue = new class_11659.Recording();
		renderer.method_3936(state, matrices, queue, new class_12075());
		queue.draws.forEach(draw -> frame.add(entity + " " + draw));
	}
}
