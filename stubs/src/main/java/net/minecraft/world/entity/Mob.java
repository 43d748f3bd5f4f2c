// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.Control;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;

/** A living entity run by goals: goal and target selectors, navigation, move/look/jump controls, drops and despawning. */
public abstract class Mob extends LivingEntity {
    protected final GoalSelector goalSelector = new GoalSelector();
    protected final GoalSelector targetSelector = new GoalSelector();
    protected MoveControl moveControl = new MoveControl(this);
    protected LookControl lookControl = new LookControl(this);
    protected JumpControl jumpControl = new JumpControl(this);
    protected PathNavigation navigation;
    private final Sensing sensing = new Sensing(this);
    protected int xpReward;
    private LivingEntity target;
    private boolean persistenceRequired, aggressive;
    private int ambientSoundTime;
    private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.navigation = createNavigation(level);
        if (level != null && !level.isClientSide) registerGoals();
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0).add(Attributes.ATTACK_KNOCKBACK);
    }

    /** Spawns above a block that stops motion (or anywhere from a spawner). */
    public static boolean checkMobSpawnRules(EntityType<? extends Mob> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        // The game asks the block below whether this type may spawn on it, so glass and leaves
        // refuse most types; here any block below that blocks motion lets the spawn pass.
        return reason == MobSpawnType.SPAWNER || level.getBlockState(pos.below()).blocksMotion();
    }

    protected void registerGoals() {}

    protected PathNavigation createNavigation(Level level) { return new GroundPathNavigation(this, level); }

    public PathNavigation getNavigation() { return navigation; }

    public MoveControl getMoveControl() { return moveControl; }

    public LookControl getLookControl() { return lookControl; }

    public JumpControl getJumpControl() { return jumpControl; }

    public Sensing getSensing() { return sensing; }

    /** No leads in this world. */
    public boolean isLeashed() { return false; }

    public LivingEntity getTarget() { return target; }

    public void setTarget(LivingEntity target) { this.target = target; }

    public boolean isAggressive() { return aggressive; }

    public void setAggressive(boolean aggressive) { this.aggressive = aggressive; }

    public void setXxa(float xxa) { this.xxa = xxa; }

    public void setYya(float yya) { this.yya = yya; }

    public void setZza(float zza) { this.zza = zza; }

    @Override
    public void setSpeed(float speed) {
        super.setSpeed(speed);
        setZza(speed);
    }

    public int getMaxHeadXRot() { return 40; }

    public int getHeadRotSpeed() { return 10; }

    /** Turns body and pitch towards the entity, by at most the given degrees. */
    public void lookAt(Entity entity, float maxYRotIncrease, float maxXRotIncrease) {
        double dx = entity.getX() - getX(), dz = entity.getZ() - getZ(), dy = entity.getEyeY() - getEyeY();
        setXRot(Control.rotlerp(getXRot(), (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))), maxXRotIncrease));
        setYRot(Control.rotlerp(getYRot(), (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F, maxYRotIncrease));
    }

    public boolean isWithinMeleeAttackRange(LivingEntity target) {
        return getBoundingBox().inflate(0.8284, 0.0, 0.8284).intersects(target.getBoundingBox());
    }

    /** Hits with the ATTACK_DAMAGE attribute and knocks back by ATTACK_KNOCKBACK. */
    public boolean doHurtTarget(Entity target) {
        boolean hurt = target.hurt(damageSources().mobAttack(this), getAttributes().hasAttribute(Attributes.ATTACK_DAMAGE) ? (float) getAttributeValue(Attributes.ATTACK_DAMAGE) : 0.0F);
        if (hurt) {
            double knockback = getAttributes().hasAttribute(Attributes.ATTACK_KNOCKBACK) ? getAttributeValue(Attributes.ATTACK_KNOCKBACK) : 0.0;
            // The game also lets weapon enchantments add damage and slows the attacker's own
            // horizontal motion after a knockback; this stub does neither.
            if (knockback > 0.0 && target instanceof LivingEntity living) living.knockback(knockback * 0.5, Mth.sin(getYRot() * Mth.DEG_TO_RAD), -Mth.cos(getYRot() * Mth.DEG_TO_RAD));
            setLastHurtMob(target);
        }
        return hurt;
    }

    protected SoundEvent getAmbientSound() { return null; }

    public int getAmbientSoundInterval() { return 80; }

    public int getMaxSpawnClusterSize() { return 4; }

    /**
     * Returns the data untouched; the game also gives the mob a random follow-range bonus and may
     * make it left-handed.
     */
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData spawnData) { return spawnData; }

    protected void populateDefaultEquipmentSlots(RandomSource random, DifficultyInstance difficulty) {}

    public void setDropChance(EquipmentSlot slot, float chance) { dropChances.put(slot, chance); }

    public void setGuaranteedDrop(EquipmentSlot slot) { dropChances.put(slot, 2.0F); }

    /** Drops each equipped stack: always when guaranteed, else by its chance (8.5% by default) if a player hit lately. */
    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = getItemBySlot(slot);
            float chance = dropChances.getOrDefault(slot, 0.085F);
            // Looting and Curse of Vanishing are ignored here, and non-guaranteed drops keep full
            // durability, unlike the game, which damages them at random.
            if (!stack.isEmpty() && (chance > 1.0F || recentlyHit && random.nextFloat() < chance)) {
                spawnAtLocation(stack);
                setItemSlot(slot, ItemStack.EMPTY);
            }
        }
    }

    /**
     * Returns xpReward as is; the game adds a few points for each equipped item that is not a
     * guaranteed drop.
     */
    @Override
    protected int getBaseExperienceReward() { return xpReward; }

    public boolean removeWhenFarAway(double distanceToClosestPlayer) { return true; }

    public boolean isPersistenceRequired() { return persistenceRequired; }

    public void setPersistenceRequired() { this.persistenceRequired = true; }

    protected boolean shouldDespawnInPeaceful() { return false; }

    /** Removes the mob in peaceful when it should, or when far from every player unless persistent or riding. */
    public void checkDespawn() {
        if (level().getDifficulty() == Difficulty.PEACEFUL && shouldDespawnInPeaceful()) {
            discard();
            return;
        }
        if (isPersistenceRequired() || isPassenger()) {
            this.noActionTime = 0;
            return;
        }
        double nearest = -1.0;
        for (Player player : level().players()) {
            if (!player.isSpectator() && (nearest < 0.0 || player.distanceToSqr(this) < nearest)) nearest = player.distanceToSqr(this);
        }
        if (nearest < 0.0) return;
        // The 128 and 32 block radii are fixed here; the game reads them from the type's category.
        if (nearest > 128.0 * 128.0 && removeWhenFarAway(nearest)) discard();
        else if (noActionTime > 600 && random.nextInt(800) == 0 && nearest > 32.0 * 32.0 && removeWhenFarAway(nearest)) discard();
        else if (nearest < 32.0 * 32.0) this.noActionTime = 0;
    }

    protected void customServerAiStep() {}

    @Override
    protected void serverAiStep() {
        this.noActionTime++;
        checkDespawn();
        if (isRemoved()) return;
        targetSelector.tick();
        goalSelector.tick();
        navigation.tick();
        customServerAiStep();
        moveControl.tick();
        lookControl.tick();
        jumpControl.tick();
    }

    /** Now and then (and never soon after being hurt) plays the ambient sound. */
    @Override
    public void baseTick() {
        super.baseTick();
        if (isAlive() && random.nextInt(1000) < ambientSoundTime++) {
            this.ambientSoundTime = -getAmbientSoundInterval();
            SoundEvent sound = getAmbientSound();
            if (sound != null) playSound(sound, getSoundVolume(), getVoicePitch());
        }
        if (hurtTime > 0) this.ambientSoundTime = -getAmbientSoundInterval();
    }

    @Override
    public final InteractionResult interact(Player player, InteractionHand hand) {
        // Goes straight to mobInteract; the game first handles leads and items such as name tags
        // and spawn eggs.
        return isAlive() ? mobInteract(player, hand) : InteractionResult.PASS;
    }

    protected InteractionResult mobInteract(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public void spawnAnim() {
        for (int i = 0; i < 20; i++) {
            level().addParticle(ParticleTypes.POOF, getX() + (random.nextDouble() - 0.5) * getBbWidth(), getY() + random.nextDouble() * getBbHeight(),
                    getZ() + (random.nextDouble() - 0.5) * getBbWidth(), random.nextGaussian() * 0.02, random.nextGaussian() * 0.02, random.nextGaussian() * 0.02);
        }
    }

    @Override
    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Only this flag is saved, so drop chances set on the mob reset on reload; the game saves
        // them along with other mob data.
        tag.putBoolean("PersistenceRequired", persistenceRequired);
        return super.saveWithoutId(tag);
    }

    @Override
    public void load(CompoundTag tag) {
        super.load(tag);
        this.persistenceRequired = tag.getBoolean("PersistenceRequired");
    }
}
