package net.dalvelio.morecreeps.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * A soap bubble that keeps the slow upward drift it is given, wobbles a little sideways and fades
 * out before it vanishes.
 */
public class BubbleParticle extends TextureSheetParticle {

    protected BubbleParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, SpriteSet sprites) {
        // The position-only super constructor adds no random jitter, so the emitter's velocity is
        // used exactly as given.
        super(level, x, y, z);
        this.xd = xSpeed;
        this.yd = ySpeed;
        this.zd = zSpeed;
        // Bubbles float: no gravity, and a friction of 0.96 per tick slows a 0.1 to 0.15 rise to
        // a drift over about 3 blocks.
        this.gravity = 0.0F;
        this.friction = 0.96F;
        // 30 to 49 ticks, 1.5 to 2.5 seconds.
        this.lifetime = 30 + this.random.nextInt(20);
        // 0.1 to 0.2 blocks across.
        this.quadSize = 0.1F + this.random.nextFloat() * 0.1F;
        this.pickSprite(sprites);
    }

    @Override
    public void tick() {
        super.tick();
        // Up to ±0.002 of sideways wobble each tick, and the last third of the life fades out.
        this.xd += (this.random.nextFloat() - 0.5F) * 0.004F;
        this.zd += (this.random.nextFloat() - 0.5F) * 0.004F;
        float left = (float)(this.lifetime - this.age) / this.lifetime;
        this.alpha = Math.min(1.0F, left * 3.0F);
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    /**
     * Registered with the sprite set loaded from the bubble particle description.
     */
    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new BubbleParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
        }
    }
}
