// Stand-in for the NeoForge host API (plain behaviour for this project).
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.world.entity.player.Player;

/** What a payload handler knows about the payload it was given. */
public interface IPayloadContext {
    /** The player on the receiving side: the sender on the server, the local player on the client. */
    Player player();

    PacketFlow flow();

    /** Runs the work on the receiving side's main thread (here: the one thread, at once). */
    CompletableFuture<Void> enqueueWork(Runnable work);
}
