// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.level.biome;

/** A biome; the stand-in keeps its base temperature (plains: 0.8, snowy biomes: 0 or below). */
public class Biome {
    private final float baseTemperature;

    public Biome(float baseTemperature) { this.baseTemperature = baseTemperature; }

    public float getBaseTemperature() { return baseTemperature; }
}
