// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Calms a neutral mob hurt by a player under the universalAnger game rule. That rule is off in
 * this world (its default), so the goal never starts.
 */
public class ResetUniversalAngerTargetGoal<T extends Mob & NeutralMob> extends Goal {
    public ResetUniversalAngerTargetGoal(T mob, boolean alertOthersOfSameType) {}

    @Override
    public boolean canUse() { return false; }
}
