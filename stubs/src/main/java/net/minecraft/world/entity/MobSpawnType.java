// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.entity;

public enum MobSpawnType {
    NATURAL, CHUNK_GENERATION, SPAWNER, BREEDING, SPAWN_EGG, COMMAND, EVENT, CONVERSION, MOB_SUMMONED
}
