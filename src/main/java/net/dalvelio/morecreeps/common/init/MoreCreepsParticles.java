/*
 * Registers three simple particle types in the "morecreeps" namespace through a deferred register.
 * The register must be attached to the mod event bus before these types exist.
 */
package net.dalvelio.morecreeps.common.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@SuppressWarnings("unused")
public class MoreCreepsParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(Registries.PARTICLE_TYPE, "morecreeps");

    /**
     * The false argument means these particles do not override the client's particle limiter, so
     * lowered particle settings can skip them.
     */
    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> BUBBLE =
            PARTICLE_TYPES.register("bubble", () -> new SimpleParticleType(false));

    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> PEE =
            PARTICLE_TYPES.register("pee", () -> new SimpleParticleType(false));

    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> RAY_FLASH =
            PARTICLE_TYPES.register("ray_flash", () -> new SimpleParticleType(false));
}
