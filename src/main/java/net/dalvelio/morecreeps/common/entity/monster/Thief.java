/*
 * Defines a small, fast mob that looks for a victim, tries to steal from it and then flees. The
 * victim-finding target goal and the steal goal work with a stolen flag that the steal goal is
 * expected to set. Once the flag is true the thief avoids players and is kept from despawning, and
 * the flag is saved with the entity. Whatever the thief holds in its main hand is always dropped
 * on death, so killing it returns the loot.
 */
package net.dalvelio.morecreeps.common.entity.monster;

import java.util.List;

import net.dalvelio.morecreeps.common.entity.CreepBase;
import net.dalvelio.morecreeps.common.entity.ai.ThiefFindVictimGoal;
import net.dalvelio.morecreeps.common.entity.ai.ThiefStealGoal;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.AABB;

public class Thief extends CreepBase implements Enemy {
    /**
     * True once the thief holds loot; drives fleeing and despawn behaviour.
     */
    private boolean stolen;

    public Thief(EntityType<? extends Thief> type, Level level) {
        super(type, level);
        // The main-hand item always drops on death, which is where stolen items are held.
        this.setGuaranteedDrop(EquipmentSlot.MAINHAND);
    }

    public static AttributeSupplier.Builder registerAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 10.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.35D);
    }

    @Override
    public boolean removeWhenFarAway(double dist) {
        // A thief carrying loot stays in the world however far the player goes, so the item cannot
        // vanish.
        return !this.hasStolenItem();
    }

    @Override
    protected void registerGoals() {
        super.registerGoals();
        // Runs from any player within 15 blocks, walking at 0.8 and sprinting at 1.2 when close,
        // but only after a theft.
        this.goalSelector.addGoal(1, new AvoidEntityGoal<Player>(this, Player.class, 15.0F, 0.8, 1.2, (entity) -> this.hasStolenItem()));
        this.goalSelector.addGoal(3, new ThiefStealGoal(this));
        this.goalSelector.addGoal(5, new PanicGoal(this, 0.6D));
        this.targetSelector.addGoal(0, new ThiefFindVictimGoal(this));
    }

    public static boolean checkSpawnRules(EntityType<Thief> entityType, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        if (!checkMobSpawnRules(entityType, level, spawnType, pos, random)) {
            return false;
        }
        // Only one spawn attempt in four checks for another thief within 100 blocks; the rest
        // succeed once the standard rules pass.
        if (random.nextInt(4) != 0) {
            return true;
        }
        AABB searchArea = new AABB(pos).inflate(100);
        List<Thief> nearbyEntity = level.getLevel().getEntitiesOfClass(Thief.class, searchArea);
        return nearbyEntity.size() < 1;
    }

    @Override
    protected boolean attackPlayerAsEnemy() {
        return false;
    }

    @Override
    protected boolean shouldAttackRevengeTarget() {
        return false;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return MoreCreepsSounds.THIEF_AMBIENT.get();
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return MoreCreepsSounds.THIEF_HURT.get();
    }

    @Override
    protected SoundEvent getDeathSound() {
        return MoreCreepsSounds.THIEF_DEATH.get();
    }

    @Override
    public int getExperienceReward() {
        return 5;
    }

    @Override
    public int getMaxSpawnClusterSize() {
        return 1;
    }

    public boolean hasStolenItem() {
        return stolen;
    }

    public void setStolenItem(boolean stolen) {
        this.stolen = stolen;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        compound.putBoolean("Stolen", this.hasStolenItem());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
        this.setStolenItem(compound.getBoolean("Stolen"));
    }

    @Override
    public boolean shouldDropExperience() {
        return true;
    }

    @Override
    public void die(DamageSource source) {
        super.die(source);
    }
}
