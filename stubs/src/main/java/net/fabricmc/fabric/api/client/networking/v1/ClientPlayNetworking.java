// Stand-in for Fabric API's ClientPlayNetworking: sends a payload to the integrated server through its codec.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ClientPlayNetworking {
	private ClientPlayNetworking() {}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void send(class_8710 payload) {
		class_9139 codec = PayloadTypeRegistry.playC2S().codecs.get(payload.method_56479());
		if (codec == null) throw new IllegalArgumentException("Payload type not registered: " + payload.method_56479());
		class_9129 buf = new class_9129();
		codec.encode(buf, payload);
		// Fabric sends the packet over the connection; here it is decoded at once, and the server
		// handler runs on the calling thread before send returns.
		class_8710 received = (class_8710) codec.decode(buf);
		ServerPlayNetworking.PlayPayloadHandler handler = ServerPlayNetworking.RECEIVERS.get(payload.method_56479());
		class_310 client = class_310.method_1551();
		class_3222 player = (class_3222) client.server.method_8469(client.field_1724.method_5628());
		if (handler != null && player != null) handler.receive(received, () -> player);
	}
}
