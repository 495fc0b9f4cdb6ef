package com.garnorio.ufo.network;

import com.garnorio.ufo.UFOMod;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Paquete de entrada del piloto: cliente -> servidor.
 *
 * @param flags  mascara de bits con las teclas pulsadas
 * @param yaw    rotacion horizontal deseada
 * @param pitch  inclinacion vertical deseada
 * @param aimX   coordenada X del punto de punteria
 * @param aimY   coordenada Y del punto de punteria
 * @param aimZ   coordenada Z del punto de punteria
 */
public record UFOControlPayload(int flags, float yaw, float pitch,
                                double aimX, double aimY, double aimZ) implements class_8710 {
    /**
     * Each flag is a separate bit, so several keys travel together in one int. Bits 11 and above
     * are unused, and any new flag needs a bit of its own.
     */
    public static final int FORWARD = 1;
    public static final int BACK = 1 << 1;
    public static final int LEFT = 1 << 2;
    public static final int RIGHT = 1 << 3;
    public static final int UP = 1 << 4;
    public static final int DOWN = 1 << 5;
    public static final int TURBO = 1 << 6;
    public static final int FIRE = 1 << 7;
    public static final int TOGGLE_WEAPON = 1 << 8;
    public static final int REPAIR = 1 << 9;
    public static final int ABDUCT = 1 << 10;

    public static final class_8710.class_9154<UFOControlPayload> TYPE = new class_8710.class_9154<>(UFOMod.id("controls"));
    /**
     * The field order here is the order on the wire and must match the constructor arguments. The
     * client and the server must use this same codec.
     */
    public static final class_9139<class_9129, UFOControlPayload> CODEC = class_9139.method_58025(
            class_9135.field_48550, UFOControlPayload::flags,
            class_9135.field_48552, UFOControlPayload::yaw,
            class_9135.field_48552, UFOControlPayload::pitch,
            class_9135.field_48553, UFOControlPayload::aimX,
            class_9135.field_48553, UFOControlPayload::aimY,
            class_9135.field_48553, UFOControlPayload::aimZ,
            UFOControlPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    /**
     * Returns true if any bit of flag is set, so a combined mask such as FORWARD | BACK matches
     * either key. A flag of 0 always gives false.
     */
    public boolean has(int flag) {
        return (flags & flag) != 0;
    }
}
