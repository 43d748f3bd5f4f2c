// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.network.protocol;

public enum PacketFlow {
    SERVERBOUND,
    CLIENTBOUND;

    public boolean isClientbound() { return this == CLIENTBOUND; }
}
