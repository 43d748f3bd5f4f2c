// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
