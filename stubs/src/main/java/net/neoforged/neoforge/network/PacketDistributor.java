// Stand-in for the NeoForge host API (plain behaviour for this project).
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;
import java.util.concurrent.CompletableFuture;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * No packet leaves the process: each payload passes through its codec in a local buffer and goes
 * straight to its handler, and enqueueWork runs at once on the calling thread.
 */
public final class PacketDistributor {
    private PacketDistributor() {
    }

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        Player sender = Minecraft.getInstance().player;
        deliver(PacketFlow.SERVERBOUND, sender.level().getPlayerByUUID(sender.getUUID()), payload, payloads);
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        Player client = Minecraft.getInstance().player;
        deliver(PacketFlow.CLIENTBOUND, client != null ? client : player, payload, payloads);
    }

    public static void sendToPlayersTrackingEntity(Entity entity, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        if (entity.level() instanceof ServerLevel level) {
            // Every player in the level except the entity gets the payload, not only the players
            // tracking it as in NeoForge.
            for (ServerPlayer player : level.players()) {
                if (player != entity) sendToPlayer(player, payload, payloads);
            }
        }
    }

    private static void deliver(PacketFlow flow, Player receiver, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        deliver(flow, receiver, payload);
        for (CustomPacketPayload p : payloads) deliver(flow, receiver, p);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(PacketFlow flow, Player receiver, CustomPacketPayload payload) {
        PayloadRegistrar.Registration<T> reg = (PayloadRegistrar.Registration<T>) PayloadRegistrar.PAYLOADS.get(payload.type().id());
        if (reg == null || reg.flow() != flow) {
            throw new UnsupportedOperationException("Payload " + payload.type().id() + " may not be sent to the "
                    + (flow.isClientbound() ? "client" : "server") + ": it is not registered for that direction");
        }
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        reg.codec().encode(buf, (T) payload);
        T received = reg.codec().decode(buf);
        reg.handler().handle(received, new IPayloadContext() {
            public Player player() { return receiver; }

            public PacketFlow flow() { return flow; }

            public CompletableFuture<Void> enqueueWork(Runnable work) {
                work.run();
                return CompletableFuture.completedFuture(null);
            }
        });
    }
}
