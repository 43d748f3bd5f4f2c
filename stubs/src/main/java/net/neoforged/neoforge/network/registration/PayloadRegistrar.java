// Stand-in for the NeoForge host API (plain behaviour for this project).
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/**
 * The version string is dropped and optional() changes nothing, unlike NeoForge, where both affect
 * channel negotiation; registrations go into one shared static map read by PacketDistributor.
 */
public class PayloadRegistrar {
    public static final Map<ResourceLocation, Registration<?>> PAYLOADS = new HashMap<>();

    public PayloadRegistrar(String version) {
    }

    public PayloadRegistrar versioned(String version) { return new PayloadRegistrar(version); }

    public PayloadRegistrar optional() { return this; }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        return register(type, new Registration<>(codec, PacketFlow.CLIENTBOUND, handler));
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        return register(type, new Registration<>(codec, PacketFlow.SERVERBOUND, handler));
    }

    private PayloadRegistrar register(CustomPacketPayload.Type<?> type, Registration<?> registration) {
        if (PAYLOADS.putIfAbsent(type.id(), registration) != null) throw new IllegalStateException("Payload " + type.id() + " is already registered");
        return this;
    }

    public record Registration<T extends CustomPacketPayload>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, PacketFlow flow, IPayloadHandler<T> handler) {
    }
}
