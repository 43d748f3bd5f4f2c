// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

public abstract class Particle {
    protected final ClientLevel level;
    protected final RandomSource random = RandomSource.create();
    protected double x, y, z, xd, yd, zd;
    protected int age, lifetime;
    protected float gravity, friction = 0.98f;
    protected float rCol = 1f, gCol = 1f, bCol = 1f, alpha = 1f;
    protected boolean hasPhysics = true, removed;
    protected boolean onGround;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        this.lifetime = (int) (4f / (random.nextFloat() * 0.9f + 0.1f));
    }

    public Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this(level, x, y, z);
        this.xd = xd;
        this.yd = yd;
        this.zd = zd;
    }

    public void tick() {
        if (age++ >= lifetime) {
            remove();
            return;
        }
        yd -= 0.04 * gravity;
        x += xd;
        y += yd;
        z += zd;
        // There is no collision-checked move as in Minecraft: a non-air block at the new point
        // lifts the particle onto it, with no ground slowdown.
        onGround = hasPhysics && !level.getBlockState(BlockPos.containing(x, y, z)).isAir();
        if (onGround) {
            y = Math.floor(y) + 1;
            yd = 0;
        }
        xd *= friction;
        yd *= friction;
        zd *= friction;
    }

    public abstract ParticleRenderType getRenderType();

    public void setColor(float r, float g, float b) { rCol = r; gCol = g; bCol = b; }

    /**
     * Always full bright, where Minecraft reads the light level at the particle.
     */
    protected int getLightColor(float partialTick) { return LightTexture.FULL_BRIGHT; }

    public void remove() { removed = true; }

    public boolean isAlive() { return !removed; }

    @Override
    public String toString() {
        return getClass().getSimpleName() + String.format("(%.2f, %.2f, %.2f) age %d/%d", x, y, z, age, lifetime);
    }
}
