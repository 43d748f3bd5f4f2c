// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.server.level;

import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

/** The server's player; its connection hands payloads to the client side of this same process. */
public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(this);

    public ServerPlayer(ServerLevel level) { super(level, "Player"); }
}
