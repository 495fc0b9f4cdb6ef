// Stand-in for Fabric API's ServerPlayNetworking: server-side receivers of client payloads.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_3222;
import net.minecraft.class_8710;

public final class ServerPlayNetworking {
	public static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

	private ServerPlayNetworking() {}

	public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
		return RECEIVERS.putIfAbsent(type, handler) == null;
	}

	@FunctionalInterface
	public interface PlayPayloadHandler<T extends class_8710> {
		void receive(T payload, Context context);
	}

	/**
	 * Only player(); Fabric API's context also offers server() and responseSender().
	 */
	@FunctionalInterface
	public interface Context {
		class_3222 player();
	}
}
