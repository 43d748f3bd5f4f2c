// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.client.particle;

public interface ParticleRenderType {
    ParticleRenderType PARTICLE_SHEET_OPAQUE = () -> "PARTICLE_SHEET_OPAQUE";
    ParticleRenderType PARTICLE_SHEET_TRANSLUCENT = () -> "PARTICLE_SHEET_TRANSLUCENT";

    String name();
}
