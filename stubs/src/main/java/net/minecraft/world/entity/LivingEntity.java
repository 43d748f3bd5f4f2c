// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** An entity with health, attributes, effects and equipment; it walks by travel and dies with drops and experience. */
public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private float lastScale = -1.0F;
    private ItemStack useItem = ItemStack.EMPTY;
    private int useItemRemaining;
    private InteractionHand usedItemHand = InteractionHand.MAIN_HAND;
    protected boolean dead;
    public int hurtTime;
    public int deathTime;
    protected boolean jumping;
    private int noJumpDelay;
    protected int noActionTime;
    public float xxa, yya, zza;
    private float speed;
    public float yBodyRot, yBodyRotO, yHeadRot, yHeadRotO;
    public boolean swinging;
    public int swingTime;
    public float attackAnim, oAttackAnim;
    private LivingEntity lastHurtByMob, lastHurtMob;
    private int lastHurtByMobTimestamp, lastHurtMobTimestamp;
    protected int lastHurtByPlayerTime;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        this.health = getMaxHealth();
        this.blocksBuilding = true;
        refreshDimensions();
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {}

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.KNOCKBACK_RESISTANCE).add(Attributes.MOVEMENT_SPEED)
                .add(Attributes.ARMOR).add(Attributes.SAFE_FALL_DISTANCE).add(Attributes.FALL_DAMAGE_MULTIPLIER).add(Attributes.SCALE)
                .add(Attributes.STEP_HEIGHT).add(Attributes.GRAVITY).add(Attributes.JUMP_STRENGTH);
    }


    public AttributeMap getAttributes() { return attributes; }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.getInstance(attribute); }

    public double getAttributeValue(Holder<Attribute> attribute) { return attributes.getValue(attribute); }

    private double attributeOr(Holder<Attribute> attribute, double fallback) {
        return attributes.hasAttribute(attribute) ? getAttributeValue(attribute) : fallback;
    }

    public float getHealth() { return health; }

    public void setHealth(float health) { this.health = Mth.clamp(health, 0.0F, getMaxHealth()); }

    public final float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }

    public void heal(float amount) {
        if (health > 0.0F) setHealth(health + amount);
    }

    public boolean isDeadOrDying() { return health <= 0.0F; }

    @Override
    public boolean isAlive() { return !isRemoved() && health > 0.0F; }

    public boolean isBaby() { return false; }

    public float getScale() { return (float) attributeOr(Attributes.SCALE, 1.0); }

    @Override
    protected float getDimensionScale() { return getScale(); }

    @Override
    protected double getDefaultGravity() { return attributeOr(Attributes.GRAVITY, 0.08); }


    public boolean hasEffect(Holder<MobEffect> effect) { return activeEffects.containsKey(effect); }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return activeEffects.get(effect); }

    public boolean addEffect(MobEffectInstance instance) {
        // Always replaces any instance of the same effect and returns true, whereas Minecraft
        // merges the new instance with an existing one, keeping the stronger or longer, and
        // refuses effects the entity cannot take.
        activeEffects.put(instance.getEffect(), instance);
        return true;
    }

    public boolean removeEffect(Holder<MobEffect> effect) { return activeEffects.remove(effect) != null; }


    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    private static EquipmentSlot slot(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND; }

    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(slot(hand)); }

    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(slot(hand), stack); }

    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }

    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }

    /** The hand holding the stack: the off hand when it is there, else the main hand. */
    public EquipmentSlot getEquipmentSlotForItem(ItemStack stack) {
        // Only ever picks a hand, whereas Minecraft gives armour and other wearable items the slot
        // they are worn in.
        return stack == getOffhandItem() && !stack.isEmpty() ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
    }

    public HumanoidArm getMainArm() { return HumanoidArm.RIGHT; }

    public boolean hasInfiniteMaterials() { return false; }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.isEmpty() || isUsingItem()) return;
        this.useItem = stack;
        this.usedItemHand = hand;
        this.useItemRemaining = stack.getUseDuration(this);
    }

    public boolean isUsingItem() { return !useItem.isEmpty(); }

    public void stopUsingItem() { this.useItem = ItemStack.EMPTY; }

    /** Counts down the item in use; when done, the hand gets what finishUsingItem gives back. */
    private void updateUsingItem() {
        if (!isUsingItem()) return;
        if (getItemInHand(usedItemHand) != useItem) {
            stopUsingItem();
        } else if (--useItemRemaining <= 0) {
            ItemStack result = useItem.finishUsingItem(level(), this);
            if (result != useItem || result.isEmpty()) setItemInHand(usedItemHand, result);
            stopUsingItem();
        }
    }

    /** Eating: plays the item's eating sound and uses one up. */
    public ItemStack eat(Level level, ItemStack stack, FoodProperties food) {
        SoundEvent sound = stack.getItem().getEatingSound();
        if (sound != null) playSound(sound, 1.0F, 1.0F + (random.nextFloat() - random.nextFloat()) * 0.4F);
        // Applies none of the food's effects, which Minecraft's eat does before using the item up.
        stack.consume(1, this);
        return stack;
    }

    public void swing(InteractionHand hand) {
        // The hand is ignored and the swing always lasts 6 ticks (see tick), whereas Minecraft
        // records which arm swings and lets effects such as Haste change the swing's length.
        this.swinging = true;
        this.swingTime = 0;
    }

    public float getAttackAnim(float partialTick) { return oAttackAnim + (attackAnim - oAttackAnim) * partialTick; }


    protected SoundEvent getHurtSound(DamageSource source) { return null; }

    protected SoundEvent getDeathSound() { return null; }

    protected float getSoundVolume() { return 1.0F; }

    public float getVoicePitch() { return (random.nextFloat() - random.nextFloat()) * 0.2F + (isBaby() ? 1.5F : 1.0F); }

    private void playVoice(SoundEvent sound) {
        if (sound != null) playSound(sound, getSoundVolume(), getVoicePitch());
    }


    public LivingEntity getLastHurtByMob() { return lastHurtByMob; }

    public int getLastHurtByMobTimestamp() { return lastHurtByMobTimestamp; }

    public void setLastHurtByMob(LivingEntity entity) {
        this.lastHurtByMob = entity;
        this.lastHurtByMobTimestamp = tickCount;
    }

    public LivingEntity getLastHurtMob() { return lastHurtMob; }

    public int getLastHurtMobTimestamp() { return lastHurtMobTimestamp; }

    public void setLastHurtMob(Entity entity) {
        this.lastHurtMob = entity instanceof LivingEntity living ? living : null;
        this.lastHurtMobTimestamp = tickCount;
    }

    public boolean canAttack(LivingEntity target) { return target.canBeSeenAsEnemy(); }

    public boolean canBeSeenAsEnemy() { return isAlive() && !isSpectator(); }

    /** Takes the damage unless still shielded by an earlier hit (20 ticks; /kill goes through); knocks back from the hitter; dies at zero health. */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Any hit during the cooldown is refused outright, whereas Minecraft lets a stronger hit
        // through for the amount by which it exceeds the last one.
        if (isInvulnerableTo(source) || level().isClientSide || isDeadOrDying() || invulnerableTime > 10 && !source.is(DamageTypes.GENERIC_KILL)) return false;
        this.invulnerableTime = 20;
        this.hurtTime = 10;
        this.noActionTime = 0;
        // Armour, resistance and absorption don't reduce the damage here, as they do in Minecraft.
        setHealth(health - amount);
        if (source.getEntity() instanceof LivingEntity attacker) setLastHurtByMob(attacker);
        if (source.getEntity() instanceof Player) this.lastHurtByPlayerTime = 100;
        Entity direct = source.getDirectEntity();
        if (direct != null && direct != this) knockback(0.4, direct.getX() - getX(), direct.getZ() - getZ());
        this.hurtMarked = true;
        if (isDeadOrDying()) {
            playVoice(getDeathSound());
            die(source);
        } else {
            playVoice(getHurtSound(source));
        }
        return true;
    }

    @Override
    public void kill() { hurt(damageSources().genericKill(), Float.MAX_VALUE); }

    public void knockback(double strength, double x, double z) {
        strength *= 1.0 - attributeOr(Attributes.KNOCKBACK_RESISTANCE, 0.0);
        if (strength <= 0.0) return;
        this.hasImpulse = true;
        Vec3 push = new Vec3(x, 0.0, z).normalize().scale(strength);
        Vec3 dm = getDeltaMovement();
        setDeltaMovement(dm.x / 2.0 - push.x, onGround() ? Math.min(0.4, dm.y / 2.0 + strength) : dm.y, dm.z / 2.0 - push.z);
    }

    protected int calculateFallDamage(float distance, float multiplier) {
        double safe = attributeOr(Attributes.SAFE_FALL_DISTANCE, 3.0);
        return Mth.ceil(Math.max(0.0, distance - safe) * multiplier * attributeOr(Attributes.FALL_DAMAGE_MULTIPLIER, 1.0));
    }

    @Override
    public boolean causeFallDamage(float distance, float multiplier, DamageSource source) {
        int damage = calculateFallDamage(distance, multiplier);
        return damage > 0 && hurt(source, damage);
    }

    /** Marks the entity dead and, on the server, drops its loot and experience. */
    public void die(DamageSource source) {
        if (isRemoved() || dead) return;
        this.dead = true;
        if (source.getEntity() instanceof LivingEntity killer) killer.setLastHurtMob(this);
        if (level() instanceof ServerLevel server) {
            dropCustomDeathLoot(server, source, lastHurtByPlayerTime > 0);
            if (isAlwaysExperienceDropper() || lastHurtByPlayerTime > 0 && shouldDropExperience()) {
                ExperienceOrb.award(server, position(), getExperienceReward(server, source.getEntity()));
            }
        }
        level().broadcastEntityEvent(this, (byte) 3);
    }

    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {}

    protected boolean shouldDropExperience() { return !isBaby(); }

    protected boolean isAlwaysExperienceDropper() { return false; }

    protected int getBaseExperienceReward() { return 0; }

    public final int getExperienceReward(ServerLevel level, Entity killer) { return getBaseExperienceReward(); }

    /** Whether no motion-blocking block lies on the line from this entity's eyes to the other's. */
    public boolean hasLineOfSight(Entity other) {
        Vec3 from = getEyePosition(), to = other.getEyePosition();
        double dist = from.distanceTo(to);
        if (other.level() != level() || dist > 128.0) return false;
        // Samples points 0.25 apart along the line instead of tracing the ray against block shapes
        // as Minecraft does.
        for (double d = 0.0; d < dist; d += 0.25) {
            Vec3 p = from.add(to.subtract(from).scale(d / dist));
            if (level().getBlockState(BlockPos.containing(p.x, p.y, p.z)).blocksMotion()) return false;
        }
        return true;
    }


    public float getSpeed() { return speed; }

    public void setSpeed(float speed) { this.speed = speed; }

    public void setJumping(boolean jumping) { this.jumping = jumping; }

    protected float getJumpPower() { return (float) attributeOr(Attributes.JUMP_STRENGTH, 0.42); }

    public void jumpFromGround() {
        Vec3 dm = getDeltaMovement();
        setDeltaMovement(dm.x, Math.max(getJumpPower(), dm.y), dm.z);
        this.hasImpulse = true;
    }

    public boolean canBreatheUnderwater() { return false; }

    public boolean onClimbable() { return false; }

    @Override
    public boolean isPickable() { return !isRemoved(); }

    @Override
    public boolean isPushable() { return isAlive() && !isSpectator() && !onClimbable(); }

    @Override
    public float getYHeadRot() { return yHeadRot; }

    @Override
    public void setYHeadRot(float yHeadRot) { this.yHeadRot = yHeadRot; }

    /** Walking (ground friction 0.6), falling (with slow falling and levitation) and swimming by the input in the entity's frame. */
    public void travel(Vec3 input) {
        if (isInWater() || isInLava()) {
            moveRelative(0.02F, input);
            move(MoverType.SELF, getDeltaMovement());
            setDeltaMovement(getDeltaMovement().scale(0.8).add(0.0, -getGravity() / 4.0, 0.0));
            return;
        }
        // The fixed 0.6 ignores the block underfoot, whereas Minecraft takes the friction of that
        // block, so ice slides farther.
        float friction = onGround() ? 0.6F * 0.91F : 0.91F;
        moveRelative(onGround() ? getSpeed() * (0.21600002F / (friction * friction * friction)) : getControllingPassenger() instanceof Player ? getSpeed() * 0.1F : 0.02F, input);
        move(MoverType.SELF, getDeltaMovement());
        Vec3 dm = getDeltaMovement();
        double gravity = getGravity();
        if (dm.y <= 0.0 && hasEffect(MobEffects.SLOW_FALLING)) gravity = Math.min(gravity, 0.01);
        MobEffectInstance levitation = getEffect(MobEffects.LEVITATION);
        double dy = levitation != null ? dm.y + (0.05 * (levitation.getAmplifier() + 1) - dm.y) * 0.2 : dm.y - gravity;
        if (levitation != null || hasEffect(MobEffects.SLOW_FALLING)) this.fallDistance = 0.0F;
        setDeltaMovement(dm.x * friction, dy * 0.98, dm.z * friction);
    }

    protected void serverAiStep() {}

    public void aiStep() {
        if (noJumpDelay > 0) noJumpDelay--;
        if (isDeadOrDying()) {
            this.jumping = false;
            this.xxa = this.zza = 0.0F;
        } else if (!level().isClientSide) {
            serverAiStep();
        }
        if (jumping && (isInWater() || isInLava())) {
            setDeltaMovement(getDeltaMovement().add(0.0, 0.04, 0.0));
        } else if (jumping && onGround() && noJumpDelay == 0) {
            jumpFromGround();
            this.noJumpDelay = 10;
        }
        if (!isPassenger()) {
            Vec3 input = new Vec3(xxa *= 0.98F, yya, zza *= 0.98F);
            if (getControllingPassenger() instanceof Player rider && isAlive()) {
                tickRidden(rider, input);
                setSpeed(getRiddenSpeed(rider));
                travel(getRiddenInput(rider, input));
            } else {
                travel(input);
            }
        }
        for (Entity other : level().getEntitiesOfClass(Entity.class, getBoundingBox())) {
            if (other != this && other.isPushable() && !isPassengerOfSameVehicle(other) && other != getVehicle() && !hasPassenger(other)) doPush(other);
        }
    }

    /** Called each step while a player steers, before it moves. */
    protected void tickRidden(Player rider, Vec3 input) {}

    protected Vec3 getRiddenInput(Player rider, Vec3 input) { return input; }

    protected float getRiddenSpeed(Player rider) { return getSpeed(); }

    protected void doPush(Entity other) { other.push(this); }

    @Override
    public void baseTick() {
        super.baseTick();
        if (hurtTime > 0) hurtTime--;
        if (lastHurtByPlayerTime > 0) lastHurtByPlayerTime--;
        if (lastHurtByMob != null && (!lastHurtByMob.isAlive() || tickCount - lastHurtByMobTimestamp > 100)) setLastHurtByMob(null);
        activeEffects.values().removeIf(effect -> !effect.tick());
        if (isDeadOrDying() && !isRemoved()) tickDeath();
    }

    protected void tickDeath() {
        if (++deathTime >= 20) discard();
    }

    /** Also keeps the box to the scale and health within the maximum, both of which attributes may change. */
    @Override
    public void tick() {
        super.tick();
        if (isRemoved()) return;
        if (getScale() != lastScale) {
            this.lastScale = getScale();
            refreshDimensions();
        }
        if (health > getMaxHealth()) setHealth(getMaxHealth());
        updateUsingItem();
        aiStep();
        this.oAttackAnim = attackAnim;
        if (swinging && ++swingTime >= 6) this.swinging = false;
        this.attackAnim = swinging ? swingTime / 6.0F : 0.0F;
        this.yBodyRotO = yBodyRot;
        this.yHeadRotO = yHeadRot;
        if (getDeltaMovement().horizontalDistance() > 0.01 && !isPassenger()) this.yBodyRot = getYRot();
    }


    @Override
    public CompoundTag saveWithoutId(CompoundTag tag) {
        tag.putFloat("Health", health);
        tag.put("attributes", attributes.save());
        ListTag items = new ListTag();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            CompoundTag entry = new CompoundTag();
            if (!getItemBySlot(slot).isEmpty()) entry.put("item", getItemBySlot(slot).save(registryAccess()));
            items.add(entry);
        }
        tag.put("Equipment", items);
        return super.saveWithoutId(tag);
    }

    @Override
    public void load(CompoundTag tag) {
        attributes.load(tag.getList("attributes", Tag.TAG_COMPOUND));
        ListTag items = tag.getList("Equipment", Tag.TAG_COMPOUND);
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.ordinal() < items.size()) setItemSlot(slot, ItemStack.parseOptional(registryAccess(), items.getCompound(slot.ordinal()).getCompound("item")));
        }
        super.load(tag);
        if (tag.contains("Health")) this.health = tag.getFloat("Health");
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {}

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {}
}
