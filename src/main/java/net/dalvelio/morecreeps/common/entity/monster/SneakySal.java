/*
 * Defines a wandering merchant mob that sells a random selection of items for the mod's money item
 * and fights back once angered. The server builds the stock in restock(), picking ten of the
 * eighteen fixed deals and a price multiplier, and keeps both in synced entity data so the client
 * screen opened by interactAt can read them through getDeals() and getSaleRatio(). Anger rises by
 * one each time a player hurts it or a rip-off fails. Goals, trading, stealing and opening the
 * screen each check a different anger threshold. Cooldowns count down in aiStep, and the stock,
 * ratio, anger and restock cooldown are written to and read from save data.
 */
package net.dalvelio.morecreeps.common.entity.monster;

import java.util.ArrayList;
import java.util.List;

import net.dalvelio.morecreeps.MoreCreeps;
import net.dalvelio.morecreeps.common.entity.CreepBase;
import net.dalvelio.morecreeps.common.entity.projectile.Bullet;
import net.dalvelio.morecreeps.common.init.MoreCreepsEntities;
import net.dalvelio.morecreeps.common.init.MoreCreepsItems;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.dalvelio.morecreeps.common.network.OpenSalScreenPacket;
import net.dalvelio.morecreeps.util.InventoryHelper;
import net.dalvelio.morecreeps.util.SalDeals;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.InteractGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

public class SneakySal extends CreepBase implements Enemy, RangedAttackMob {
    /**
     * The full catalogue of offers with base prices in money items; restock() draws ten distinct
     * entries from it, so it must hold at least ten.
     */
    public static final List<SalDeal> DEAL_LIST = List.of(
            new SalDeal(new ItemStack(MoreCreepsItems.BLORPCOLA.get()), 10),
            new SalDeal(new ItemStack(MoreCreepsItems.ARMY_GEM.get()), 200),
            new SalDeal(new ItemStack(MoreCreepsItems.HORSE_HEAD_GEM.get()), 100),
            new SalDeal(new ItemStack(MoreCreepsItems.BANDAID.get()), 20),
            new SalDeal(new ItemStack(MoreCreepsItems.SHRINK_RAY.get()), 175),
            new SalDeal(new ItemStack(MoreCreepsItems.EXTINGUISHER.get()), 150),
            new SalDeal(new ItemStack(MoreCreepsItems.GROW_RAY.get()), 225),
            new SalDeal(new ItemStack(MoreCreepsItems.FRISBEE.get()), 50),
            new SalDeal(new ItemStack(MoreCreepsItems.LIFE_GEM.get()), 350),
            new SalDeal(new ItemStack(MoreCreepsItems.GUN.get()), 100),
            new SalDeal(new ItemStack(MoreCreepsItems.RAYGUN.get()), 150),
            new SalDeal(new ItemStack(MoreCreepsItems.POPSICLE.get()), 10),
            new SalDeal(new ItemStack(MoreCreepsItems.EARTH_GEM.get()), 200),
            new SalDeal(new ItemStack(MoreCreepsItems.FIRE_GEM.get()), 150),
            new SalDeal(new ItemStack(MoreCreepsItems.SKY_GEM.get()), 250),
            new SalDeal(new ItemStack(MoreCreepsItems.MINING_GEM.get()), 250),
            new SalDeal(new ItemStack(MoreCreepsItems.DONUT.get()), 50),
            new SalDeal(new ItemStack(MoreCreepsItems.PEEBUCKET.get()), 20)
    );
    private static final EntityDataAccessor<Boolean> SHOOTING = SynchedEntityData.defineId(SneakySal.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> BLACK_FRIDAY = SynchedEntityData.defineId(SneakySal.class, EntityDataSerializers.BOOLEAN);
    /**
     * The current ten deals as a tag built by SalDeals.createTag; an empty tag means no stock has
     * been generated yet.
     */
    private static final EntityDataAccessor<CompoundTag> DEALS = SynchedEntityData.defineId(SneakySal.class, EntityDataSerializers.COMPOUND_TAG);
    /**
     * Price multiplier applied at purchase, 0.5 on Black Friday and otherwise between 0.75 and
     * 1.25.
     */
    private static final EntityDataAccessor<Float> SALE_RATIO = SynchedEntityData.defineId(SneakySal.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Integer> ANGER = SynchedEntityData.defineId(SneakySal.class, EntityDataSerializers.INT);
    /**
     * Ticks left before the shooting flag is cleared; it is not saved.
     */
    private int shootingDelay;
    /**
     * Ticks before talking to Sal may restock again, 1000 to 2999 after each restock.
     */
    private int restockCooldown;

    public SneakySal(EntityType<? extends SneakySal> type, Level level) {
        super(type, level);
        // Synced data is already defined by the superclass constructor, so it can be set here;
        // restock() does nothing on the client, and a loaded entity has its stock replaced by
        // readAdditionalSaveData.
        setBlackFriday(MoreCreeps.isBlackFriday());
        this.restock();
    }

    public static AttributeSupplier.Builder registerAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 50.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.3D)
                .add(Attributes.ATTACK_DAMAGE, 3.0D);
    }

    @Override
    protected void registerGoals() {
        super.registerGoals();
        this.goalSelector.addGoal(4, new InteractGoal(this, Player.class, 3.0F, 1.0F));
        // Retaliation needs anger of at least 3, so a couple of hits are tolerated.
        this.targetSelector.addGoal(0, new HurtByTargetGoal(this) {
            @Override
            public boolean canUse() {
                return getAngerLevel() > 2 && super.canUse();
            }
        });
        // Players are hunted unprovoked only once anger exceeds 4.
        this.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, true, (entity) -> getAngerLevel() > 4));
    }

    public static boolean checkSpawnRules(EntityType<SneakySal> entityType, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        if (!checkMobSpawnRules(entityType, level, spawnType, pos, random)) {
            return false;
        }
        // Only one spawn attempt in three checks for crowding; the other two succeed once the
        // standard rules pass.
        if (random.nextInt(3) != 0) {
            return true;
        }
        // Refuses the spawn if another Sal is within 100 blocks on any axis of the position.
        AABB searchArea = new AABB(pos).inflate(100);
        List<SneakySal> nearbyEntity = level.getLevel().getEntitiesOfClass(SneakySal.class, searchArea);
        return nearbyEntity.size() < 1;
    }

    @Override
    protected boolean shouldAttackRevengeTarget() {
        return false;
    }

    @Override
    protected boolean attackPlayerAsEnemy() {
        return false;
    }

    @Override
    protected void populateDefaultEquipmentSlots(RandomSource random, DifficultyInstance instance) {
        this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(MoreCreepsItems.GUN.get()));
    }

    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor accessor, DifficultyInstance instance, MobSpawnType reason, @Nullable SpawnGroupData data) {
        populateDefaultEquipmentSlots(accessor.getRandom(), instance);
        return super.finalizeSpawn(accessor, instance, reason, data);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(SHOOTING, false);
        builder.define(BLACK_FRIDAY, false);
        builder.define(DEALS, new CompoundTag());
        builder.define(SALE_RATIO, 1.0F);
        builder.define(ANGER, 0);
    }

    @Override
    public void performRangedAttack(LivingEntity target, float distanceFactor) {
        // Flags the shot for about 20 ticks; aiStep clears the flag when shootingDelay runs out.
        this.setShooting(true);
        this.shootingDelay = 20;
        Bullet bullet = new Bullet(level(), this);
        // Aims 2.1 below the target's eyes. lift adds 0.2 per block of horizontal distance,
        // so a target 10 blocks away gets 2 extra upward.
        double aimY = target.getEyeY() - (double) 2.1F;
        double dx = target.getX() - this.getX();
        double dy = aimY - bullet.getY();
        double dz = target.getZ() - this.getZ();
        double lift = Math.sqrt(dx * dx + dz * dz) * (double) 0.2F;
        // Fired at speed 2.0 with an inaccuracy spread of 3.0.
        bullet.shoot(dx, dy + lift, dz, 2.0F, 3.0F);
        this.playSound(MoreCreepsSounds.BULLET_FIRE.get(), this.getSoundVolume(), this.getVoicePitch());
        this.level().addFreshEntity(bullet);
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return MoreCreepsSounds.SAL_HURT.get();
    }

    @Override
    protected SoundEvent getDeathSound() {
        return MoreCreepsSounds.SAL_DEATH.get();
    }

    @Override
    public int getExperienceReward() {
        return 5;
    }

    @Override
    public boolean shouldDropExperience() {
        return true;
    }

    @Override
    public void die(DamageSource source) {
        super.die(source);
    }

    @Override
    public InteractionResult interactAt(Player player, Vec3 vec, InteractionHand hand) {
        // Trading works only on the server, for the main-hand call, and while anger is below 4;
        // otherwise the default interaction runs.
        if (this.getAngerLevel() < 4 && !level().isClientSide() && hand != InteractionHand.OFF_HAND) {
            // Stock is refreshed lazily on the next talk after the cooldown runs out, not on a
            // timer.
            if (this.restockCooldown <= 0) this.restock();
            // A player Sal is currently targeting gets no greeting and no screen, but the
            // interaction is still reported as handled.
            if (this.getTarget() != player && !level().isClientSide()) {
                this.playSound(MoreCreepsSounds.SAL_GREETING.get(), this.getSoundVolume(), this.getVoicePitch());
                PacketDistributor.sendToPlayer((ServerPlayer) player, new OpenSalScreenPacket(this.getId()));
            }
            return InteractionResult.sidedSuccess(level().isClientSide());
        } else {
            return super.interactAt(player, vec, hand);
        }
    }

    @Override
    public void aiStep() {
        super.aiStep();
        // Post-decrement: the flag is cleared on the tick the delay is already at zero or below,
        // so a delay of 20 clears it 21 ticks later.
        if (this.shootingDelay-- <= 0) this.setShooting(false);
        if (this.restockCooldown > 0) this.restockCooldown--;
        // About one tick in ten, a small puff appears two blocks up and half a block ahead along
        // the head's facing direction.
        if (this.getRandom().nextInt(10) == 0) {
            double xHeading = -Mth.sin(getYHeadRot() * Mth.DEG_TO_RAD);
            double zHeading = Mth.cos(getYHeadRot() * Mth.DEG_TO_RAD);
            level().addParticle(
                    ParticleTypes.POOF,
                    this.getX() + xHeading * 0.5D,
                    this.getY() + 2.0D,
                    this.getZ() + zHeading * 0.5D,
                    this.random.nextGaussian() * 0.02D,
                    this.random.nextGaussian() * 0.02D,
                    this.random.nextGaussian() * 0.02D
            );
        }
    }

    private void restock() {
        if (!this.level().isClientSide()) {
            // Server-only because the synced values it sets are sent from the server to clients.
            this.restockCooldown = this.getRandom().nextInt(2000) + 1000;
            if (this.isBlackFriday()) {
                this.getEntityData().set(SALE_RATIO, 0.5F);
            } else {
                // Two independent draws give 1 minus a value in (-0.25, 0.25); for example draws
                // 0.8 and 0.2 give 1 - (0.2 - 0.05) = 0.85.
                this.getEntityData().set(SALE_RATIO, 1.0F - (this.getRandom().nextFloat() * 0.25F - this.getRandom().nextFloat() * 0.25F));
            }
            SalDeals newDeals = new SalDeals();
            // Copying the immutable list lets chosen entries be removed, so the ten picks never
            // repeat.
            List<SalDeal> dealsCopy = new ArrayList<>(SneakySal.DEAL_LIST);
            for (int i = 0; i < 10; i++) {
                int indexToGet = this.getRandom().nextInt(dealsCopy.size());
                newDeals.add(dealsCopy.get(indexToGet));
                dealsCopy.remove(indexToGet);
            }
            this.getEntityData().set(DEALS, newDeals.createTag(this.level().registryAccess()));
        }
    }

    /**
     * Generates stock on first access if none exists; on the client an empty tag stays empty until
     * the server's data arrives.
     */
    public SalDeals getDeals() {
        if (this.getEntityData().get(DEALS).isEmpty()) {
            this.restock();
        }
        return new SalDeals(this.getEntityData().get(DEALS), this.level().registryAccess());
    }

    public boolean getShooting() {
        return this.getEntityData().get(SHOOTING);
    }

    private void setShooting(boolean shooting) {
        this.getEntityData().set(SHOOTING, shooting);
    }

    public float getSaleRatio() {
        return this.getEntityData().get(SALE_RATIO);
    }

    public int getAngerLevel() {
        return this.getEntityData().get(ANGER);
    }

    /**
     * Anger only ever rises here; nothing in this class lowers it.
     */
    public void increaseAnger() {
        this.getEntityData().set(ANGER, this.getAngerLevel() + 1);
    }

    /**
     * Only works while anger is 2 or less. The base odds of success are 1 in 9; each Luck level
     * lowers the bound by one, down to 1 in 3, so Luck I (amplifier 0) gives 1 in 8.
     */
    public void ripOff(Player player) {
        if (this.getAngerLevel() <= 2) {
            int chance = 9;
            if (player.hasEffect(MobEffects.LUCK)) {
                //noinspection DataFlowIssue
                chance = Math.max(3, (chance - (player.getEffect(MobEffects.LUCK).getAmplifier() + 1)));
            }
            if (this.getRandom().nextInt(chance) == 0) {
                this.playSound(SoundEvents.CHICKEN_EGG, this.getSoundVolume(), this.getVoicePitch());
                SalDeals deals = new SalDeals(this.getEntityData().get(DEALS), player.registryAccess());
                // A free copy of a random current offer is given; the stock tag itself is left
                // unchanged.
                ItemStack item = deals.get(this.getRandom().nextInt(deals.size())).getOffer();
                player.getInventory().placeItemBackInInventory(item.copy());
                player.sendSystemMessage(Component.translatable("message.morecreeps.sneaky_sal.stole_item", item.getItem().getDescription().getString()));
            } else {
                // A failed attempt angers Sal and releases 5 to 19 Rat Men aimed at the player.
                this.increaseAnger();
                int ratCount = this.getRandom().nextInt(15) + 5;
                double forwardX = -Mth.sin(this.getYRot() * Mth.DEG_TO_RAD);
                double forwardZ = Mth.cos(this.getYRot() * Mth.DEG_TO_RAD);
                for (int i = 0; i < ratCount; i++) {
                    if (!this.level().isClientSide()) {
                        RatMan ratMan = MoreCreepsEntities.RAT_MAN.get().create(this.level());
                        //noinspection DataFlowIssue
                        ratMan.moveTo(
                                this.getX() + forwardX + this.getRandom().nextInt(4) - 2.0D,
                                this.getY() + 1.0D,
                                this.getZ() + forwardZ + this.getRandom().nextInt(4) - 2.0D,
                                this.getYRot(),
                                0.0F
                        );
                        ratMan.setTarget(player);
                        // Random launch: -0.5 to 0.5 sideways and 0 to 1 upward.
                        ratMan.setDeltaMovement(this.getRandom().nextFloat() - 0.5F, this.getRandom().nextFloat(), this.getRandom().nextFloat() - 0.5F);
                        this.level().addFreshEntity(ratMan);
                    }
                }
                this.playSound(MoreCreepsSounds.SAL_RATS.get(), this.getSoundVolume(), this.getVoicePitch());
            }
        }
    }

    /**
     * itemId is the index into the current ten deals; out-of-range ids and anger above 3 are
     * ignored silently.
     */
    public void buyItem(Player player, int itemId) {
        SalDeals deals = new SalDeals(this.getEntityData().get(DEALS), player.registryAccess());
        if (this.getAngerLevel() <= 3 && itemId >= 0 && itemId < deals.size()) {
            SalDeal deal = deals.get(itemId);
            ItemStack item = deal.getOffer();
            // The charge is the rounded discounted price; for example a 175 deal at Black Friday's
            // 0.5 costs round(87.5) = 88 money. Money is deducted only if takeItem reports
            // success.
            if (InventoryHelper.takeItem(player.getInventory(), MoreCreepsItems.MONEY.get(), Math.round(deal.getPrice() * this.getSaleRatio()))) {
                // The stored offer is copied so the deal's stack is never handed to the player.
                ItemStack bought = item.copy();
                // What does not fit in a full inventory is dropped at the player's feet.
                player.getInventory().placeItemBackInInventory(bought);
                this.playSound(MoreCreepsSounds.SAL_SALE.get(), this.getSoundVolume(), this.getVoicePitch());
            } else {
                this.playSound(MoreCreepsSounds.SAL_NO_MONEY.get(), this.getSoundVolume(), this.getVoicePitch());
            }
        }
    }

    @Override
    protected boolean shouldDespawnInPeaceful() {
        return false;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        compound.putInt("RestockCooldown", this.restockCooldown);
        compound.putFloat("SaleRatio", this.getSaleRatio());
        compound.put("Deals", this.getEntityData().get(DEALS));
        compound.putInt("Anger", this.getAngerLevel());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
        this.restockCooldown = compound.getInt("RestockCooldown");
        this.getEntityData().set(SALE_RATIO, compound.getFloat("SaleRatio"));
        // A missing key yields an empty tag, which makes getDeals() generate fresh stock.
        this.getEntityData().set(DEALS, compound.getCompound("Deals"));
        this.getEntityData().set(ANGER, compound.getInt("Anger"));
    }

    @Override
    public boolean hurt(DamageSource source, float amt) {
        // Any hit with a player as the source, including projectiles, raises anger, even if the
        // damage is then cancelled.
        if (source.getEntity() instanceof Player) this.increaseAnger();
        return super.hurt(source, amt);
    }

    public boolean isBlackFriday() {
        return this.getEntityData().get(BLACK_FRIDAY);
    }

    private void setBlackFriday(boolean blackFriday) {
        this.getEntityData().set(BLACK_FRIDAY, blackFriday);
    }

    @Override
    public float getMinSize() {
        return 0.6F;
    }

    @Override
    public float getMaxSize() {
        return 6.0F;
    }

    @Override
    public void onShrink() {
        this.playSound(MoreCreepsSounds.SAL_NOBODY_SHRINKS.get());
    }

    /**
     * One offer: an item stack and its base price, stored in a tag under the keys "item" and
     * "price".
     */
    public static class SalDeal {
        private final ItemStack offer;
        private final int price;

        public SalDeal(CompoundTag tag, HolderLookup.Provider registries) {
            // parseOptional turns an unreadable or missing item into an empty stack instead of
            // throwing.
            this.offer = ItemStack.parseOptional(registries, tag.getCompound("item"));
            this.price = tag.getInt("price");
        }

        public SalDeal(ItemStack stack, int price) {
            this.offer = stack;
            this.price = price;
        }

        public ItemStack getOffer() {
            return offer;
        }

        public int getPrice() {
            return price;
        }

        public CompoundTag createTag(HolderLookup.Provider registries) {
            CompoundTag tag = new CompoundTag();
            tag.put("item", this.offer.save(registries));
            tag.putInt("price", this.price);
            return tag;
        }
    }
}
