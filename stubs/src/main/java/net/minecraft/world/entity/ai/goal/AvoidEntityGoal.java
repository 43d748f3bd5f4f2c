// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.entity.ai.goal;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/** Runs away from the nearest entity of a class that the predicate picks; sprints when it is within 7 blocks. */
public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
    protected final PathfinderMob mob;
    private final double walkSpeedModifier, sprintSpeedModifier;
    protected T toAvoid;
    protected final float maxDist;
    protected final Class<T> avoidClass;
    private final TargetingConditions avoidEntityTargeting;

    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, float maxDist, double walkSpeedModifier, double sprintSpeedModifier, Predicate<LivingEntity> predicateOnAvoidEntity) {
        this.mob = mob;
        this.avoidClass = avoidClass;
        this.maxDist = maxDist;
        this.walkSpeedModifier = walkSpeedModifier;
        this.sprintSpeedModifier = sprintSpeedModifier;
        this.avoidEntityTargeting = TargetingConditions.forCombat().range(maxDist).selector(predicateOnAvoidEntity.and(e -> !(e instanceof Player p && p.isCreative())));
        setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        this.toAvoid = mob.level().getEntitiesOfClass(avoidClass, mob.getBoundingBox().inflate(maxDist, 3.0, maxDist), e -> avoidEntityTargeting.test(mob, e))
                .stream().min(Comparator.comparingDouble(mob::distanceToSqr)).orElse(null);
        if (toAvoid == null) return false;
        Vec3 pos = DefaultRandomPos.getPosAway(mob, 16, 7, toAvoid.position());
        if (pos == null || toAvoid.distanceToSqr(pos) < toAvoid.distanceToSqr(mob)) return false;
        // The game asks for a path here, refuses the goal when none is found, and moves only in
        // start; this moves at once and takes the goal regardless.
        mob.getNavigation().moveTo(pos.x, pos.y, pos.z, walkSpeedModifier);
        return true;
    }

    @Override
    public boolean canContinueToUse() { return !mob.getNavigation().isDone(); }

    @Override
    public void stop() { this.toAvoid = null; }

    @Override
    public void tick() { mob.getNavigation().setSpeedModifier(mob.distanceToSqr(toAvoid) < 49.0 ? sprintSpeedModifier : walkSpeedModifier); }
}
