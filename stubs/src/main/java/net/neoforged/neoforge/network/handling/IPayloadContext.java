// Stand-in for the NeoForge host API (plain behaviour for this project).
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    Player player();

    PacketFlow flow();

    CompletableFuture<Void> enqueueWork(Runnable work);
}
