// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/** Whether an entity may target another: alive and seen as an enemy, the filter, the range and the line of sight. */
public class TargetingConditions {
    public static final TargetingConditions DEFAULT = forCombat();
    private double range = -1.0;
    private boolean checkLineOfSight = true;
    private Predicate<LivingEntity> selector;

    public static TargetingConditions forCombat() { return new TargetingConditions(); }

    public TargetingConditions range(double range) {
        this.range = range;
        return this;
    }

    public TargetingConditions ignoreLineOfSight() {
        this.checkLineOfSight = false;
        return this;
    }

    public TargetingConditions selector(Predicate<LivingEntity> selector) {
        this.selector = selector;
        return this;
    }

    /**
     * A filter on targets. It is its own (non-generic) type so that a method reference such as
     * this::isAngryAt also fits where a goal is made from a raw type.
     */
    @FunctionalInterface
    public interface Selector extends Predicate<LivingEntity> {}

    public boolean test(LivingEntity attacker, LivingEntity target) {
        if (attacker == target || !target.isAlive() || target.isSpectator() || selector != null && !selector.test(target)) return false;
        if (attacker == null) return target.canBeSeenAsEnemy();
        if (!attacker.canAttack(target)) return false;
        double r = Math.max(range * (target.isInvisible() ? 0.07 : 1.0), 2.0);
        if (range > 0.0 && attacker.distanceToSqr(target) > r * r) return false;
        return !(checkLineOfSight && attacker instanceof Mob mob && !mob.hasLineOfSight(target));
    }
}
