// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.server.players;

import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public class OldUsersConverter {
    /** An owner saved as a UUID string is read back; an old-style player name has no UUID here (no profile lookup), so it gives null. */
    public static UUID convertMobOwnerIfNecessary(MinecraftServer server, String owner) {
        try {
            return UUID.fromString(owner);
        } catch (IllegalArgumentException notUuid) {
            return null;
        }
    }
}
