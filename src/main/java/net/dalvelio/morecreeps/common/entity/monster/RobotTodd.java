/*
 * A slow ground robot that hunts RobotTed in addition to whatever goals its superclass registers.
 * Its spawn rule keeps copies from crowding together.
 */
package net.dalvelio.morecreeps.common.entity.monster;

import java.util.List;

import net.dalvelio.morecreeps.common.entity.CreepBase;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.AABB;

public class RobotTodd extends CreepBase implements Enemy {
    public RobotTodd(EntityType<? extends RobotTodd> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder registerAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 25.0)
                .add(Attributes.MOVEMENT_SPEED, 0.25)
                .add(Attributes.ATTACK_DAMAGE, 2.0);
    }

    @Override
    protected void registerGoals() {
        super.registerGoals();
        // With the true flag, the target must be visible to be chosen.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, RobotTed.class, true));
    }

    /**
     * Used as a spawn predicate. The generic mob spawn check must pass first; then three attempts
     * in four pass at once, while the fourth spawns only when no RobotTodd is within 60 blocks on
     * any axis.
     */
    public static boolean checkSpawnRules(EntityType<RobotTodd> entityType, ServerLevelAccessor levelAccessor, MobSpawnType mobSpawnType, BlockPos blockPos, RandomSource randomSource) {
        if (!checkMobSpawnRules(entityType, levelAccessor, mobSpawnType, blockPos, randomSource)) {
            return false;
        }

        // Only one in four spawn attempts checks for another Robot Todd nearby
        if (randomSource.nextInt(4) != 0) {
            // nextInt(4) returns 0 to 3, so the values 1, 2 and 3 skip the search.
            return true;
        }

        // The one-block box grows by 60 on every side, giving a cube 121 blocks wide centred on
        // the spawn position; a single RobotTodd inside it is enough to block the spawn.
        AABB searchArea = new AABB(blockPos).inflate(60);
        List<RobotTodd> nearbyEntity = levelAccessor.getLevel().getEntitiesOfClass(RobotTodd.class, searchArea);

        return nearbyEntity.size() < 1;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return MoreCreepsSounds.TODD_INSULT.get();
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return MoreCreepsSounds.ROBOT_HURT.get();
    }

    @Override
    protected SoundEvent getDeathSound() {
        return MoreCreepsSounds.TODD_DEATH.get();
    }

    @Override
    public int getExperienceReward() { return 5; }

    @Override
    public float getMinSize() {
        return 0.4f;
    }

    @Override
    public float getScaleInterval() {
        return 0.4f;
    }

    @Override
    public boolean shouldDropExperience() { return true; }

    @Override
    public void die(DamageSource pCause) {
        super.die(pCause);
    }
}
