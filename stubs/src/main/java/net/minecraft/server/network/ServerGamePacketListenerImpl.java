// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.server.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;

/** A player's connection: a payload sent here goes to that player's client. */
public class ServerGamePacketListenerImpl {
    public final ServerPlayer player;

    public ServerGamePacketListenerImpl(ServerPlayer player) { this.player = player; }

    public void send(CustomPacketPayload payload) { PacketDistributor.sendToPlayer(player, payload); }
}
