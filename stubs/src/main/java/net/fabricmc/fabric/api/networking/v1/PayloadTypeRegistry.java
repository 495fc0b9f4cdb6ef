// Stand-in for Fabric API's PayloadTypeRegistry: the codec of each custom payload type.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.ByteBuf;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry<B extends ByteBuf> {
	private static final PayloadTypeRegistry<class_9129> PLAY_C2S = new PayloadTypeRegistry<>();
	public final Map<class_8710.class_9154<?>, class_9139<? super B, ? extends class_8710>> codecs = new HashMap<>();
	/**
	 * Only play client-to-server here; Fabric API also offers server-to-client and configuration
	 * registries.
	 */
	public static PayloadTypeRegistry<class_9129> playC2S() { return PLAY_C2S; }

	public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
		if (codecs.putIfAbsent(id, codec) != null) throw new IllegalArgumentException("Payload type already registered: " + id);
	}
}
