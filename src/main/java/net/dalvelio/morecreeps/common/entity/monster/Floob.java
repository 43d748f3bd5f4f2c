/*
 * A ranged hostile mob that spawns holding a ray gun and fires Ray projectiles at players through
 * the moving-ranged-attack goal. finalizeSpawn equips it before the base spawn setup runs,
 * registerGoals ranks the ranged attack above wandering, and performMovingRangedAttack builds and
 * launches each shot. When a player on the server kills it, die raises that player's kill counter,
 * stored as a data attachment, and passes the new count to the kill-count advancement trigger
 * before the normal death handling.
 */
package net.dalvelio.morecreeps.common.entity.monster;

import net.dalvelio.morecreeps.common.advancements.KillCountTrigger;
import net.dalvelio.morecreeps.common.entity.CreepBase;
import net.dalvelio.morecreeps.common.entity.ai.MovingRangedAttackGoal;
import net.dalvelio.morecreeps.common.entity.ai.mob.MovingRangedAttackMob;
import net.dalvelio.morecreeps.common.entity.projectile.Ray;
import net.dalvelio.morecreeps.common.init.MoreCreepsAdvancements;
import net.dalvelio.morecreeps.common.init.MoreCreepsAttachments;
import net.dalvelio.morecreeps.common.init.MoreCreepsEntities;
import net.dalvelio.morecreeps.common.init.MoreCreepsItems;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

public class Floob extends CreepBase implements Enemy, MovingRangedAttackMob {
    public Floob(EntityType<? extends Floob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * 16 health, 0.3 speed and 2 attack damage on top of the standard monster attributes.
     */
    public static AttributeSupplier.Builder registerAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 16.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.3D)
                .add(Attributes.ATTACK_DAMAGE, 2.0D);
    }

    @Override
    protected void registerGoals() {
        super.registerGoals();
        // Lower numbers win, so floating outranks attacking, which outranks strolling and looking
        // at players.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new MovingRangedAttackGoal(this, 1.0D, 40, 60, 15.0F));
        this.goalSelector.addGoal(2, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.goalSelector.addGoal(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        // Being hurt makes it target the attacker first and alerts nearby mobs of the same type;
        // otherwise it picks the nearest player it can see.
        this.targetSelector.addGoal(1, (new HurtByTargetGoal(this)).setAlertOthers());
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }


    @Override
    protected boolean shouldAttackRevengeTarget() {
        return false;
    }

    @Override
    protected void populateDefaultEquipmentSlots(RandomSource source, DifficultyInstance difficultyInstance) {
        this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(MoreCreepsItems.RAYGUN.get()));
    }

    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor serverLevelAccessor, DifficultyInstance difficultyInstance, MobSpawnType mobSpawnType, @Nullable SpawnGroupData spawnGroupData) {
        // Called here explicitly so each Floob that passes through finalizeSpawn holds the ray
        // gun; the main hand gets it whatever the random source and difficulty.
        this.populateDefaultEquipmentSlots(serverLevelAccessor.getRandom(), difficultyInstance);
        return super.finalizeSpawn(serverLevelAccessor, difficultyInstance, mobSpawnType, spawnGroupData);
    }


    @Override
    protected SoundEvent getAmbientSound() {
        return MoreCreepsSounds.FLOOB_AMBIENT.get();
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return MoreCreepsSounds.FLOOB_HURT.get();
    }

    @Override
    protected SoundEvent getDeathSound() {
        return MoreCreepsSounds.FLOOB_DEATH.get();
    }

    @Override
    public int getExperienceReward() {
        return 8;
    }

    @Override
    public void performMovingRangedAttack(LivingEntity target, float inaccuracyModifier) {
        var ray = new Ray(this.level(), this);

        double dx = target.getX() - this.getX();
        // Aims at one third of the target's height above its feet, measured from the ray's own
        // starting height, while x and z come from the two mobs' positions.
        double dy = target.getBoundingBox().minY + target.getBbHeight() / 3.0F - ray.getY();
        double dz = target.getZ() - this.getZ();

        // Spread shrinks with the difficulty id at speed 1.6: 14 on Peaceful, 10 on Easy, 6 on
        // Normal and 2 on Hard.
        ray.shoot(dx, dy, dz, 1.6F, 14 - this.level().getDifficulty().getId() * 4);
        // The ray only exists in the world once it is added to the level; the sound then plays at
        // this mob's own volume and pitch.
        this.level().addFreshEntity(ray);
        this.playSound(MoreCreepsSounds.RAY_GUN.get(), this.getSoundVolume(), this.getVoicePitch());

    }

    @Override
    public boolean shouldDropExperience() {
        return true;
    }

    @Override
    public void die(DamageSource cause) {
        // Only a server-side kill by a ServerPlayer counts; any other death goes straight to the
        // base handling.
        if (!this.level().isClientSide() && cause.getEntity() instanceof ServerPlayer player) {
            int killCount = player.getData(MoreCreepsAttachments.FLOOB_KILLS);
            killCount++;
            // The incremented value is stored before the trigger sees it, so a stored 4 becomes 5,
            // and 5 is the count the trigger checks.
            player.setData(MoreCreepsAttachments.FLOOB_KILLS, killCount);

            MoreCreepsAdvancements.KILL_COUNT.get().trigger(player, MoreCreepsEntities.FLOOB.get(), killCount);
        }

        super.die(cause);
    }

    @Override
    public float getMinSize()
    {
        return 0.4F;
    }

    @Override
    public float getMaxSize()
    {
        return 5.0F;
    }

    @Override
    public float getScaleInterval()
    {
        return 0.4F;
    }
}
