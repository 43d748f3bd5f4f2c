// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.entity.player;

/** What a player may do; instabuild is creative mode. */
public class Abilities {
    public boolean invulnerable;
    public boolean instabuild;
}
