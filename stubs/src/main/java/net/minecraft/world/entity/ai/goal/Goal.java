// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

/**
 * Something a mob does. The selector starts it when canUse, ticks it while canContinueToUse, and
 * stops it; its flags say which controls it holds. Every goal is checked and ticked each tick, so
 * tick delays are taken as given.
 */
public abstract class Goal {
    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    public abstract boolean canUse();

    public boolean canContinueToUse() { return canUse(); }

    public boolean isInterruptable() { return true; }

    public void start() {}

    public void stop() {}

    /** Every goal is ticked each tick here, so this only answers what the goal asks for. */
    public boolean requiresUpdateEveryTick() { return false; }

    public void tick() {}

    public void setFlags(EnumSet<Flag> flags) {
        this.flags.clear();
        this.flags.addAll(flags);
    }

    public EnumSet<Flag> getFlags() { return flags; }

    protected int adjustedTickDelay(int ticks) { return ticks; }

    public enum Flag {
        MOVE, LOOK, JUMP, TARGET
    }
}
