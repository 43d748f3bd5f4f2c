package net.dalvelio.morecreeps.common.entity;

import java.util.EnumSet;
import java.util.List;

import javax.annotation.Nullable;

import net.dalvelio.morecreeps.MoreCreeps;
import net.dalvelio.morecreeps.common.entity.ai.FollowOwnerGoal;
import net.dalvelio.morecreeps.common.entity.ai.OwnerHurtByTargetGoal;
import net.dalvelio.morecreeps.common.entity.ai.OwnerHurtTargetGoal;
import net.dalvelio.morecreeps.common.init.MoreCreepsAdvancements;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.dalvelio.morecreeps.common.item.PetArmorItem;
import net.dalvelio.morecreeps.common.network.OpenPetScreenPacket;
import net.dalvelio.morecreeps.util.InventoryHelper;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.items.ItemHandlerHelper;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * A pet its owner can command: fed to tame and heal, bred, carried, dressed in pet armour, told to
 * follow, wander or stay, and trained. It levels up from the damage it deals, and spends skill
 * items on five skills.
 */
public abstract class CommandableCreepPet extends CreepPet implements LevelableCreature {
    /**
     * Wander states sent by the pet screen.
     */
    public static final int FOLLOW_STATE = 0;
    public static final int WANDER_STATE = 1;
    public static final int STAY_STATE = 2;

    /**
     * Skill numbers sent by the pet screen, in this order.
     */
    public static final int SPEED_SKILL = 0;
    public static final int FIRE_SKILL = 1;
    public static final int GLOWING_SKILL = 2;
    public static final int UNDERWATER_SKILL = 3;
    public static final int JUMP_SKILL = 4;
    public static final int MAX_SKILL_LEVEL = 5;

    /**
     * Food interest needed to tame the pet. Beef gives a Hotdog 50, so two beef tame it.
     */
    private static final int TAME_INTEREST = 100;
    /**
     * A baby starts here and grows up at 0. After breeding, the parents wait BREED_COOLDOWN ticks.
     */
    private static final int BABY_AGE = -24000;
    private static final int BREED_COOLDOWN = 6000;

    private static final EntityDataAccessor<Integer> CREEP_LEVEL = SynchedEntityData.defineId(CommandableCreepPet.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Float> TOTAL_DAMAGE = SynchedEntityData.defineId(CommandableCreepPet.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Integer> WANDER = SynchedEntityData.defineId(CommandableCreepPet.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> AGE = SynchedEntityData.defineId(CommandableCreepPet.class, EntityDataSerializers.INT);
    private static final List<EntityDataAccessor<Integer>> SKILLS = List.of(
            SynchedEntityData.defineId(CommandableCreepPet.class, EntityDataSerializers.INT),
            SynchedEntityData.defineId(CommandableCreepPet.class, EntityDataSerializers.INT),
            SynchedEntityData.defineId(CommandableCreepPet.class, EntityDataSerializers.INT),
            SynchedEntityData.defineId(CommandableCreepPet.class, EntityDataSerializers.INT),
            SynchedEntityData.defineId(CommandableCreepPet.class, EntityDataSerializers.INT));
    private static final String[] SKILL_KEYS = {"SpeedSkill", "FireSkill", "GlowingSkill", "UnderwaterSkill", "JumpSkill"};

    private int interest;
    private int loveTicks;

    protected CommandableCreepPet(EntityType<? extends CommandableCreepPet> type, Level level) {
        super(type, level);
        // Pet armour always drops when the pet dies.
        this.setGuaranteedDrop(EquipmentSlot.HEAD);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(CREEP_LEVEL, 1);
        builder.define(TOTAL_DAMAGE, 0.0F);
        builder.define(WANDER, FOLLOW_STATE);
        builder.define(AGE, 0);
        for (EntityDataAccessor<Integer> skill : SKILLS) {
            builder.define(skill, 0);
        }
    }

    @Override
    protected void registerGoals() {
        super.registerGoals();
        // Holds movement while the pet is told to stay, which also keeps it from fighting.
        this.goalSelector.addGoal(1, new Goal() {
            {
                this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.JUMP));
            }

            @Override
            public boolean canUse() {
                return isTame() && getWanderState() == STAY_STATE && !isInWater();
            }

            @Override
            public void start() {
                getNavigation().stop();
            }
        });
        this.goalSelector.addGoal(3, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
        this.targetSelector.addGoal(2, new OwnerHurtByTargetGoal(this));
        this.targetSelector.addGoal(3, new OwnerHurtTargetGoal(this));
    }

    /**
     * Makes a new pet of the same kind when two pets breed.
     */
    @Nullable
    protected abstract CommandableCreepPet createBaby(ServerLevel level);

    public abstract int getMaxLevel();

    /**
     * Total damage needed for each level, the first entry being level 1.
     */
    public abstract int[] getLevelDamages();

    public abstract String[] getLevelNames();

    /**
     * Food tames a wild pet and heals a tame one.
     */
    protected abstract boolean isFood(ItemStack stack);

    /**
     * Taming progress from one piece of food; a tame pet heals a fifth of it.
     */
    protected abstract int getFoodInterestValue(ItemStack stack);

    /**
     * The item a skill upgrade costs.
     */
    public abstract Item getSkillItem();

    protected boolean isBreedingFood(ItemStack stack) {
        return false;
    }

    /**
     * Whether the fire skill sets attacked targets alight.
     */
    protected boolean applyFireAttacks() {
        return false;
    }

    @Nullable
    protected SoundEvent getMountSound() {
        return null;
    }

    @Nullable
    protected SoundEvent getUnmountSound() {
        return null;
    }

    @Nullable
    protected SoundEvent getEquipSound() {
        return null;
    }

    @Nullable
    protected SoundEvent getEatSound() {
        return null;
    }

    @Nullable
    protected SoundEvent getFullSound() {
        return null;
    }

    @Nullable
    protected SoundEvent getAngrySound() {
        return null;
    }

    @Nullable
    protected SoundEvent getCriticalHitSound() {
        return null;
    }

    @Nullable
    protected SoundEvent getTrainingSound() {
        return null;
    }

    @Nullable
    protected SoundEvent getMissingItemSound() {
        return null;
    }

    private void playPetSound(@Nullable SoundEvent sound) {
        if (sound != null) {
            this.playSound(sound, this.getSoundVolume(), this.getVoicePitch());
        }
    }

    @Override
    public int getCreepLevel() {
        return this.getEntityData().get(CREEP_LEVEL);
    }

    /**
     * Sets the level directly, kept between 1 and getMaxLevel(), and refreshes the level bonuses.
     */
    @Override
    public void setCreepLevel(int level) {
        this.getEntityData().set(CREEP_LEVEL, Mth.clamp(level, 1, this.getMaxLevel()));
        this.updateBonuses();
    }

    /**
     * The title for the current level. Past the end of the list the last title is kept.
     */
    public String getLevelName() {
        String[] names = this.getLevelNames();
        return names.length == 0 ? "" : names[Mth.clamp(this.getCreepLevel() - 1, 0, names.length - 1)];
    }

    /**
     * Damage dealt so far, compared against getLevelDamages().
     */
    public float getTotalDamage() {
        return this.getEntityData().get(TOTAL_DAMAGE);
    }

    public int getWanderState() {
        return this.getEntityData().get(WANDER);
    }

    /**
     * Unknown states from the network are ignored.
     */
    public void setWanderState(int state) {
        if (state >= FOLLOW_STATE && state <= STAY_STATE) {
            this.getEntityData().set(WANDER, state);
            if (state == STAY_STATE) {
                this.getNavigation().stop();
            }
        }
    }

    @Override
    public boolean isFollowingOwner() {
        return super.isFollowingOwner() && this.getWanderState() == FOLLOW_STATE;
    }

    /**
     * Level of a skill, 0 to MAX_SKILL_LEVEL; 0 for an unknown skill number.
     */
    public int getSkillLevel(int skill) {
        return skill >= 0 && skill < SKILLS.size() ? this.getEntityData().get(SKILLS.get(skill)) : 0;
    }

    /**
     * Raises a skill by one for its owner, at a cost of as many skill items as the new level. The
     * skill number comes straight from the network, so unknown numbers are ignored.
     */
    public void tryToLevelUpSkillFromInt(int skill) {
        if (skill < 0 || skill >= SKILLS.size() || !(this.getOwner() instanceof Player owner)) {
            return;
        }
        int next = this.getSkillLevel(skill) + 1;
        if (next > MAX_SKILL_LEVEL) {
            return;
        }
        if (!owner.getAbilities().instabuild && !InventoryHelper.takeItem(owner.getInventory(), this.getSkillItem(), next)) {
            this.playPetSound(this.getMissingItemSound());
            return;
        }
        this.getEntityData().set(SKILLS.get(skill), next);
        this.updateBonuses();
        this.playPetSound(this.getTrainingSound());
    }

    public int getAge() {
        return this.getEntityData().get(AGE);
    }

    /**
     * Negative for a baby, which grows up at 0; positive while a parent waits to breed again.
     */
    public void setAge(int age) {
        this.getEntityData().set(AGE, age);
    }

    @Override
    public boolean isBaby() {
        return this.getAge() < 0;
    }

    @Override
    public boolean canBreatheUnderwater() {
        return this.getSkillLevel(UNDERWATER_SKILL) > 0 || super.canBreatheUnderwater();
    }

    /**
     * Applies level, pet armour and skill bonuses as fixed modifiers, so each call replaces the last.
     */
    protected void updateBonuses() {
        float extraHealth = 0.0F;
        float extraDamage = 0.0F;
        if (this.getItemBySlot(EquipmentSlot.HEAD).getItem() instanceof PetArmorItem armor) {
            extraHealth = armor.getExtraHealth();
            extraDamage = armor.getExtraDamage();
        }
        int levels = this.getCreepLevel() - 1;
        this.setBonus(Attributes.MAX_HEALTH, "pet_health", levels + extraHealth, AttributeModifier.Operation.ADD_VALUE);
        this.setBonus(Attributes.ATTACK_DAMAGE, "pet_damage", levels * 0.25F + extraDamage, AttributeModifier.Operation.ADD_VALUE);
        this.setBonus(Attributes.MOVEMENT_SPEED, "pet_speed", this.getSkillLevel(SPEED_SKILL) * 0.1F, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
        this.setBonus(Attributes.JUMP_STRENGTH, "pet_jump", this.getSkillLevel(JUMP_SKILL) * 0.1F, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
        this.setGlowingTag(this.getSkillLevel(GLOWING_SKILL) > 0);
        if (this.getHealth() > this.getMaxHealth()) {
            this.setHealth(this.getMaxHealth());
        }
    }

    private void setBonus(Holder<Attribute> attribute, String id, double amount, AttributeModifier.Operation operation) {
        AttributeInstance instance = this.getAttribute(attribute);
        if (instance != null) {
            instance.addOrReplacePermanentModifier(new AttributeModifier(MoreCreeps.prefix(id), amount, operation));
        }
    }

    @Override
    public InteractionResult interactAt(Player player, Vec3 vec, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        boolean server = !this.level().isClientSide();

        // A wild pet only cares for food, and enough of it tames the pet.
        if (!this.isTame()) {
            if (!this.isFood(stack)) {
                return super.interactAt(player, vec, hand);
            }
            this.playPetSound(this.getEatSound());
            if (server) {
                this.interest += this.getFoodInterestValue(stack);
                if (this.interest >= TAME_INTEREST) {
                    this.tame(player);
                }
            }
            this.useItem(player, stack);
            return InteractionResult.sidedSuccess(!server);
        }

        if (this.getOwner() != player) {
            return super.interactAt(player, vec, hand);
        }

        if (stack.isEmpty()) {
            if (player.isShiftKeyDown()) {
                if (player instanceof ServerPlayer serverPlayer) {
                    PacketDistributor.sendToPlayer(serverPlayer, new OpenPetScreenPacket(this.getId()));
                }
            } else if (server) {
                // An empty hand picks the pet up, or puts it down again.
                if (this.isPassenger()) {
                    this.stopRiding();
                    this.playPetSound(this.getUnmountSound());
                } else if (this.startRiding(player)) {
                    this.playPetSound(this.getMountSound());
                }
            }
            return InteractionResult.sidedSuccess(!server);
        }

        if (stack.getItem() instanceof PetArmorItem) {
            if (server) {
                ItemStack old = this.getItemBySlot(EquipmentSlot.HEAD);
                this.setItemSlot(EquipmentSlot.HEAD, stack.split(1));
                if (!old.isEmpty()) {
                    ItemHandlerHelper.giveItemToPlayer(player, old);
                }
                this.updateBonuses();
                this.playPetSound(this.getEquipSound());
            }
            return InteractionResult.sidedSuccess(!server);
        }

        if (this.isFood(stack)) {
            if (this.getHealth() >= this.getMaxHealth()) {
                this.playPetSound(this.getFullSound());
                return InteractionResult.PASS;
            }
            this.playPetSound(this.getEatSound());
            if (server) {
                this.heal(this.getFoodInterestValue(stack) / 5.0F);
            }
            this.useItem(player, stack);
            return InteractionResult.sidedSuccess(!server);
        }

        if (this.isBreedingFood(stack) && this.getAge() == 0 && this.loveTicks <= 0) {
            if (server) {
                this.loveTicks = 600;
            }
            this.useItem(player, stack);
            return InteractionResult.sidedSuccess(!server);
        }

        return super.interactAt(player, vec, hand);
    }

    private void useItem(Player player, ItemStack stack) {
        if (!player.getAbilities().instabuild) {
            stack.shrink(1);
        }
    }

    @Override
    public void setTarget(@Nullable LivingEntity target) {
        if (target != null && target != this.getTarget()) {
            this.playPetSound(this.getAngrySound());
        }
        super.setTarget(target);
    }

    @Override
    public boolean doHurtTarget(Entity target) {
        float before = target instanceof LivingEntity living ? living.getHealth() : 0.0F;
        boolean hit = super.doHurtTarget(target);
        if (!hit || !(target instanceof LivingEntity living)) {
            return hit;
        }
        int fire = this.getSkillLevel(FIRE_SKILL);
        if (fire > 0 && this.applyFireAttacks()) {
            living.setRemainingFireTicks(fire * 40);
        }
        // One hit in ten is critical and throws the target back hard.
        if (this.getRandom().nextInt(10) == 0) {
            living.knockback(1.0D, Mth.sin(this.getYRot() * Mth.DEG_TO_RAD), -Mth.cos(this.getYRot() * Mth.DEG_TO_RAD));
            if (this.level() instanceof ServerLevel serverLevel) {
                serverLevel.sendParticles(ParticleTypes.CRIT, living.getX(), living.getY(0.5D), living.getZ(), 10, 0.3D, 0.3D, 0.3D, 0.1D);
            }
            this.playPetSound(this.getCriticalHitSound());
        }
        if (this.isTame()) {
            this.addDamageDealt(Math.max(before - living.getHealth(), 0.0F));
        }
        return hit;
    }

    /**
     * Adds to the total damage and raises the level for each threshold it passes.
     */
    private void addDamageDealt(float damage) {
        float total = this.getTotalDamage() + damage;
        this.getEntityData().set(TOTAL_DAMAGE, total);
        int[] thresholds = this.getLevelDamages();
        int level = this.getCreepLevel();
        while (level < this.getMaxLevel() && level < thresholds.length && total >= thresholds[level]) {
            level++;
            this.setCreepLevel(level);
            this.playPetSound(MoreCreepsSounds.PET_LEVEL_UP.get());
            if (this.getOwner() instanceof ServerPlayer owner) {
                MoreCreepsAdvancements.PET_LEVEL.get().trigger(owner, this.getType(), level);
                owner.sendSystemMessage(Component.translatable("message.morecreeps.pet.level_up", this.getDisplayName(), level, this.getLevelName()));
            }
        }
    }

    @Override
    public void aiStep() {
        super.aiStep();
        if (this.level().isClientSide()) {
            return;
        }
        // Babies grow up and parents cool down, one tick at a time.
        int age = this.getAge();
        if (age != 0) {
            this.setAge(age < 0 ? age + 1 : age - 1);
        }
        if (this.loveTicks > 0) {
            this.loveTicks--;
            if (this.loveTicks % 10 == 0 && this.level() instanceof ServerLevel serverLevel) {
                serverLevel.sendParticles(ParticleTypes.HEART, this.getX(), this.getY(1.0D), this.getZ(), 1, 0.3D, 0.3D, 0.3D, 0.0D);
            }
            this.tryToBreed();
        }
    }

    /**
     * Two pets of the same kind and owner that both ate breeding food within 8 blocks make a baby,
     * which belongs to the same owner.
     */
    private void tryToBreed() {
        List<CommandableCreepPet> partners = this.level().getEntitiesOfClass(CommandableCreepPet.class, this.getBoundingBox().inflate(8.0D),
                pet -> pet != this && pet.getType() == this.getType() && pet.loveTicks > 0 && pet.getAge() == 0);
        if (partners.isEmpty() || !(this.level() instanceof ServerLevel serverLevel)) {
            return;
        }
        CommandableCreepPet partner = partners.get(0);
        CommandableCreepPet baby = this.createBaby(serverLevel);
        if (baby != null) {
            baby.setAge(BABY_AGE);
            baby.setOwnerUUID(this.getOwnerUUID());
            baby.moveTo(this.getX(), this.getY(), this.getZ(), this.getYRot(), 0.0F);
            serverLevel.addFreshEntity(baby);
        }
        for (CommandableCreepPet parent : new CommandableCreepPet[] {this, partner}) {
            parent.loveTicks = 0;
            parent.setAge(BREED_COOLDOWN);
        }
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt("CreepLevel", this.getCreepLevel());
        tag.putFloat("TotalDamage", this.getTotalDamage());
        tag.putInt("WanderState", this.getWanderState());
        tag.putInt("Age", this.getAge());
        tag.putInt("Interest", this.interest);
        for (int i = 0; i < SKILLS.size(); i++) {
            tag.putInt(SKILL_KEYS[i], this.getSkillLevel(i));
        }
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        this.getEntityData().set(TOTAL_DAMAGE, tag.getFloat("TotalDamage"));
        this.setWanderState(tag.getInt("WanderState"));
        this.setAge(tag.getInt("Age"));
        this.interest = tag.getInt("Interest");
        for (int i = 0; i < SKILLS.size(); i++) {
            this.getEntityData().set(SKILLS.get(i), Mth.clamp(tag.getInt(SKILL_KEYS[i]), 0, MAX_SKILL_LEVEL));
        }
        // Set last, so the bonuses it refreshes see the loaded skills. A missing key gives level 1.
        this.setCreepLevel(tag.getInt("CreepLevel"));
    }
}
