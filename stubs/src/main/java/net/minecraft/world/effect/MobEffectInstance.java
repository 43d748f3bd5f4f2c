// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

/** An effect on an entity, with the ticks left and its amplifier (0 = level I). */
public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private int duration;
    private final int amplifier;

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public MobEffectInstance(Holder<MobEffect> effect, int duration) { this(effect, duration, 0); }

    public Holder<MobEffect> getEffect() { return effect; }

    public int getAmplifier() { return amplifier; }

    /** Counts down one tick; false once it has run out. */
    public boolean tick() { return --duration > 0; }

    @Override
    public String toString() { return effect.value() + " x " + (amplifier + 1) + ", Duration: " + duration; }
}
