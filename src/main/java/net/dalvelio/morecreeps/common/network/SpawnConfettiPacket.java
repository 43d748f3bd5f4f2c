/*
 * Carries a world position as three doubles and, on receipt, queues a call that spawns confetti
 * particles there. The codec writes x, y and z in that order as eight-byte doubles, so both sides
 * must keep that order. The handler does not look at the sender or the level.
 */
package net.dalvelio.morecreeps.common.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SpawnConfettiPacket(double x, double y, double z) implements CustomPacketPayload {

    public static final Type<SpawnConfettiPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("morecreeps", "spawn_confetti"));

    public static final StreamCodec<ByteBuf, SpawnConfettiPacket> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.DOUBLE, SpawnConfettiPacket::x,
                    ByteBufCodecs.DOUBLE, SpawnConfettiPacket::y,
                    ByteBufCodecs.DOUBLE, SpawnConfettiPacket::z,
                    SpawnConfettiPacket::new
            ); 

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SpawnConfettiPacket packet, final IPayloadContext context) {
        // The spawn is queued onto the main thread rather than run where the handler is invoked.
        context.enqueueWork(() -> {
            ConfettiParticleHandler.spawnConfetti(packet.x, packet.y, packet.z);
        });
    }
}
