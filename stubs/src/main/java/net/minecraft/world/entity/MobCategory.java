// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER(70), CREATURE(10), AMBIENT(15), MISC(-1);

    private final int max;

    MobCategory(int max) { this.max = max; }

    public int getMaxInstancesPerChunk() { return max; }
}
