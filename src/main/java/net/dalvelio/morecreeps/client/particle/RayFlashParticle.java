package net.dalvelio.morecreeps.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * A short full-bright flash where a ray hits. It swells and fades over a few ticks and steps
 * through the sprite set as it ages.
 */
public class RayFlashParticle extends TextureSheetParticle {

    /**
     * Kept so the sprite can follow the particle's age each tick.
     */
    private final SpriteSet sprites;
    private final float startSize;

    protected RayFlashParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, SpriteSet sprites) {
        super(level, x, y, z);
        this.sprites = sprites;
        // A flash barely moves: a tenth of the given velocity, no gravity, and no collision.
        this.xd = xSpeed * 0.1D;
        this.yd = ySpeed * 0.1D;
        this.zd = zSpeed * 0.1D;
        this.gravity = 0.0F;
        this.hasPhysics = false;
        // 4 to 7 ticks.
        this.lifetime = 4 + this.random.nextInt(4);
        this.startSize = 0.3F + this.random.nextFloat() * 0.2F;
        this.quadSize = this.startSize;
        this.setSpriteFromAge(sprites);
    }

    @Override
    public void tick() {
        super.tick();
        if (this.isAlive()) {
            // Over its life the flash doubles in size while it fades to transparent.
            float progress = (float)this.age / this.lifetime;
            this.quadSize = this.startSize * (1.0F + progress);
            this.alpha = 1.0F - progress;
            this.setSpriteFromAge(this.sprites);
        }
    }

    /**
     * Full brightness (block and sky light 15), so the flash shows in the dark.
     */
    @Override
    public int getLightColor(float partialTick) {
        return LightTexture.FULL_BRIGHT;
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    /**
     * Registered with the sprite set loaded from the ray_flash particle description.
     */
    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new RayFlashParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
        }
    }
}
