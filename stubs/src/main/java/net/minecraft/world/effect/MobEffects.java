// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public class MobEffects {
    /**
     * Direct holders, not registered; the game's are registry references.
     */
    public static final Holder<MobEffect> LEVITATION = Holder.direct(new MobEffect("effect.minecraft.levitation"));
    public static final Holder<MobEffect> SLOW_FALLING = Holder.direct(new MobEffect("effect.minecraft.slow_falling"));
    public static final Holder<MobEffect> GLOWING = Holder.direct(new MobEffect("effect.minecraft.glowing"));
    public static final Holder<MobEffect> LUCK = Holder.direct(new MobEffect("effect.minecraft.luck"));
}
