package com.garnorio.ufo.network;

import com.garnorio.ufo.UFOMod;
import com.garnorio.ufo.entity.UFOEntity;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;

/** Red del mod: declaracion y receptor de los paquetes cliente -> servidor. */
public final class UFONetworking {
    private UFONetworking() {}

    public static void initialize() {
        // The type is registered with its codec before the receiver that handles it is registered.
        PayloadTypeRegistry.playC2S().register(UFOControlPayload.TYPE, UFOControlPayload.CODEC);

        ServerPlayNetworking.registerGlobalReceiver(UFOControlPayload.TYPE, (payload, context) -> {
            // Validacion servidor: solo se aceptan inputs de quien va montado en un UFO.
            class_1297 vehicle = context.player().method_5854();
            // Packets from players who are not riding a UFO are ignored without any reply.
            if (vehicle instanceof UFOEntity ufo) {
                // Repair is accepted from any rider and is checked before the pilot check.
                if (payload.has(UFOControlPayload.REPAIR)) {
                    ufo.tryRepair(context.player());
                }
                // Solo el pasajero que controla la nave puede volarla.
                if (ufo.method_31483() == context.player()) {
                    // REPAIR se gestiona aparte y no pasa al estado de vuelo.
                    int flags = payload.flags() & ~UFOControlPayload.REPAIR;
                    ufo.setPilotInput(flags, payload.yaw(), payload.pitch(),
                            payload.aimX(), payload.aimY(), payload.aimZ());
                }
            }
        });

        UFOMod.LOGGER.info("Networking de controles UFO registrado.");
    }
}
