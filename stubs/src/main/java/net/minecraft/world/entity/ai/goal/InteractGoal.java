// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/** Looks at a nearby entity and holds still meanwhile. */
public class InteractGoal extends LookAtPlayerGoal {
    public InteractGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance, float probability) {
        super(mob, lookAtType, lookDistance, probability);
        setFlags(EnumSet.of(Flag.LOOK, Flag.MOVE));
    }
}
