// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.network.protocol;

/** The direction a packet travels. */
public enum PacketFlow {
    SERVERBOUND,
    CLIENTBOUND;

    public boolean isClientbound() { return this == CLIENTBOUND; }

    public boolean isServerbound() { return this == SERVERBOUND; }
}
