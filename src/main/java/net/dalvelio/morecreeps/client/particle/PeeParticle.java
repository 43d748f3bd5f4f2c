package net.dalvelio.morecreeps.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * A yellow drop thrown with the velocity it is given. It falls under gravity and is gone as soon
 * as it lands.
 */
public class PeeParticle extends TextureSheetParticle {

    protected PeeParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, SpriteSet sprites) {
        super(level, x, y, z);
        this.xd = xSpeed;
        this.yd = ySpeed;
        this.zd = zSpeed;
        // Each tick takes 0.04 * gravity off the vertical speed, so 0.8 gives a fall a little
        // slower than a dropped item. Air friction 0.98 per tick.
        this.gravity = 0.8F;
        this.friction = 0.98F;
        // 20 to 29 ticks, unless it lands first.
        this.lifetime = 20 + this.random.nextInt(10);
        this.quadSize = 0.05F + this.random.nextFloat() * 0.03F;
        // Tinted yellow, so even a grey sprite reads as pee.
        this.setColor(1.0F, 0.9F, 0.2F);
        this.pickSprite(sprites);
    }

    @Override
    public void tick() {
        super.tick();
        if (this.onGround) {
            this.remove();
        }
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_OPAQUE;
    }

    /**
     * Registered with the sprite set loaded from the pee particle description.
     */
    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new PeeParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
        }
    }
}
