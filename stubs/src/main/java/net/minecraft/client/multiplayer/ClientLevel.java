// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(Level world) {
        super(world, true);
    }

    public Iterable<Entity> entitiesForRendering() {
        return getAllEntities();
    }

    @Override
    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        Particle made = Minecraft.getInstance().particleEngine.createParticle(particle, x, y, z, dx, dy, dz);
        // Prints each particle request to standard output, which Minecraft's ClientLevel does not
        // do.
        System.out.printf("[particle] %s at (%.1f, %.1f, %.1f)%s%n", particleName(particle), x, y, z, made == null ? "" : " made " + made);
    }
}
