/*
 * Defines a wandering beggar mob whose reaction to a player's click depends on its rich and anger
 * flags, its pee goal and the held item. Both flags live in synched entity data so client and
 * server agree, and they are written to and read back from save data under fixed keys. The goal
 * built in registerGoals is kept in a field so the ambient sound and the interaction can ask
 * whether the bum is peeing. Spawning adds an occasional crowding check on top of the shared creep
 * rules.
 */
package net.dalvelio.morecreeps.common.entity.passive;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.util.List;

import javax.annotation.Nullable;

import net.dalvelio.morecreeps.common.entity.CreepBase;
import net.dalvelio.morecreeps.common.entity.ai.BumPeeGoal;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.items.ItemHandlerHelper;

public class Bum extends CreepBase {
    /**
     * Once a gift sets this true, every later click takes the leave-alone branch, and it is saved,
     * so a paid bum stays closed after a reload.
     */
    private static final EntityDataAccessor<Boolean> RICH = SynchedEntityData.defineId(Bum.class, EntityDataSerializers.BOOLEAN);
    /**
     * Any nonzero value also blocks interaction; this class only ever writes zero or a loaded
     * value.
     */
    private static final EntityDataAccessor<Integer> ANGER_LEVEL = SynchedEntityData.defineId(Bum.class, EntityDataSerializers.INT);

    // Items the bum accepts, mapped to the upper bound of gifts given back
    private static final Object2IntMap<Item> BUM_RICHES_MAP = Util.make(new Object2IntOpenHashMap<>(), map -> {
        map.put(Items.IRON_INGOT, 2);
        map.put(Items.GOLD_INGOT, 5);
        map.put(Items.DIAMOND, 10);
        map.put(Items.NETHERITE_INGOT, 15);
    });

    /**
     * Null until registerGoals runs, hence the null check before every use.
     */
    @Nullable
    private BumPeeGoal peeGoal;

    public Bum(EntityType<? extends Bum> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder registerAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 20.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.33D)
                .add(Attributes.ATTACK_DAMAGE, 7.0D);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(RICH, false);
        builder.define(ANGER_LEVEL, 0);
    }

    @Override
    protected void registerGoals() {
        super.registerGoals();
        // Keeping the reference lets the sound and interaction code query and interrupt the goal.
        this.goalSelector.addGoal(2, this.peeGoal = new BumPeeGoal(this));
    }

    /**
     * Serves as the spawn predicate and fails at once when the shared creep rules fail.
     */
    public static boolean checkSpawnRules(EntityType<Bum> entityType, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // Use parent Creep spawn rules
        if (!CreepBase.checkMobSpawnRules(entityType, level, spawnType, pos, random)) {
            return false;
        }

        // Three out of four spawn attempts skip the crowding check
        if (random.nextInt(4) != 0) {
            return true;
        }

        // Count how many bums are already in the area (within 50 blocks)
        AABB searchArea = new AABB(pos).inflate(50.0D);
        // new AABB(pos) is the one-block cube, so inflating it by 50 on each side searches a
        // 101-block cube around the position.
        List<Bum> nearbyBums = level.getLevel().getEntitiesOfClass(
            Bum.class,
            searchArea
        );
        
        // If there's already 2+ bums nearby, reject this spawn attempt
        return nearbyBums.size() < 2;
    }

    @Override
    public int getMaxSpawnClusterSize() {
        // Each spawn group holds a single bum.
        return 1;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        // While the pee goal is active, the ambient sound switches to the pee sound.
        return this.peeGoal != null && this.peeGoal.isPeeing() ? MoreCreepsSounds.BUM_PEE.get() : MoreCreepsSounds.BUM_AMBIENT.get();
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return MoreCreepsSounds.BUM_HURT.get();
    }

    @Override
    protected SoundEvent getDeathSound() {
        return MoreCreepsSounds.BUM_DEATH.get();
    }

    @Override
    public int getExperienceReward() {
        return 2;
    }

    public boolean isRich() {
        return this.getEntityData().get(RICH);
    }

    private void setRich(boolean rich) {
        this.getEntityData().set(RICH, rich);
    }

    public int getAngerLevel() {
        return this.getEntityData().get(ANGER_LEVEL);
    }

    private void setAngerLevel(int angerLevel) {
        this.getEntityData().set(ANGER_LEVEL, angerLevel);
    }

    @Override
    public InteractionResult interactAt(Player player, Vec3 vec, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // A rich or angry bum refuses everything before the held item is even looked at, plays its
        // leave-alone sound and hands the click to default handling.
        if (this.isRich() || this.getAngerLevel() != 0) {
            playSound(MoreCreepsSounds.BUM_LEAVE_ALONE.get(), this.getSoundVolume(), this.getVoicePitch());
            return super.interactAt(player, vec, hand);
        }

        // Empty hands get no reaction.
        if (stack.isEmpty()) {
            return super.interactAt(player, vec, hand);
        }

        if (player instanceof ServerPlayer serverPlayer) {
        }
        // Bucket interaction takes priority while peeing
        if (stack.is(Items.BUCKET) && this.peeGoal != null && this.peeGoal.isPeeing()) {
            // One bucket is consumed and the goal is told to stop and give a bucket back; this
            // branch must come before the next one, which refuses every other item while peeing.
            stack.shrink(1);
            this.peeGoal.interruptAndGiveBucket();
            this.playSound(MoreCreepsSounds.BUM_THANKS.get(), this.getSoundVolume(), this.getVoicePitch());
            return InteractionResult.sidedSuccess(this.level().isClientSide());
        }

        // Any other item while peeing is refused with PASS, so none of the gift branches below
        // run.
        if (this.peeGoal != null && this.peeGoal.isPeeing()) {
            this.playSound(MoreCreepsSounds.BUM_DONT_WANT.get());
            return InteractionResult.PASS;
        }

        // A lava bucket is always accepted and consumed, whatever the later rolls give.
        if (stack.is(Items.LAVA_BUCKET)) {
            this.playSound(MoreCreepsSounds.BUM_THANKS.get(), this.getSoundVolume(), this.getVoicePitch());
            stack.shrink(1);
            // Obsidian is rolled only on the server, one time in four, and then drops 1 to 3
            // blocks.
            if (!this.level().isClientSide() && this.getRandom().nextInt(4) == 0) {
                int obsidianCount = this.getRandom().nextInt(3) + 1;
                this.spawnAtLocation(new ItemStack(Items.OBSIDIAN, obsidianCount));
            }
            // Fifteen puffs, each at a point offset by [0, 1) on every axis; its velocity points
            // from the bum's position toward that point with speed 0.5 / (dist / 10 + 0.1) times a
            // factor in [0.3, 1.3), so at dist 1 the base speed is 2.5. Each puff spawns two smoke
            // particles, one halfway and two blocks up, one at the point itself.
            for (int puff = 0; puff < 15; ++puff) {
                double px = (float)this.getX() + this.level().getRandom().nextFloat();
                double py = (float)this.getY() + this.level().getRandom().nextFloat();
                double pz = (float)this.getZ() + this.level().getRandom().nextFloat();
                double dx = px - this.getX();
                double dy = py - this.getY();
                double dz = pz - this.getZ();
                double dist = Mth.sqrt((float)(dx * dx + dy * dy + dz * dz));
                dx /= dist;
                dy /= dist;
                dz /= dist;
                double speed = 0.5 / (dist / 10.0 + 0.1);
                speed *= (this.level().getRandom().nextFloat() * this.level().getRandom().nextFloat() + 0.3f);
                dx *= speed;
                dy *= speed;
                dz *= speed;
                level().addParticle(ParticleTypes.SMOKE, (px + this.getX()) / 2.0, (py + this.getY()) / 2.0 + 2.0, (pz + this.getZ()) / 2.0, dx, dy, dz);
                level().addParticle(ParticleTypes.SMOKE, px, py, pz, dx, dy, dz);
            }
            // A one-in-four chance of getting the bucket back, server-only like the obsidian. The
            // helper drops it at the player if the inventory is full.
            if (!this.level().isClientSide() && this.getRandom().nextInt(4) == 0) {
                ItemHandlerHelper.giveItemToPlayer(player, new ItemStack(Items.BUCKET));
            }
            return InteractionResult.sidedSuccess(this.level().isClientSide());
        } else if (stack.is(Items.BUCKET)) {
            this.playSound(MoreCreepsSounds.BUM_DONT_WANT.get());
            return InteractionResult.PASS;
        }

        // Items outside the riches map fall through to default handling and are not consumed.
        if (!BUM_RICHES_MAP.containsKey(stack.getItem())) {
            return super.interactAt(player, vec, hand);
        }

        // The map value is an inclusive upper bound: a gold ingot gives nextInt(5) + 1, so 1 to 5
        // rewards. The item is consumed before the outcome roll, so it is lost on either outcome.
        int richAmount = this.getRandom().nextInt(BUM_RICHES_MAP.getInt(stack.getItem())) + 1;
        stack.shrink(1);

        // Four stacked layers of ten poof particles, each layer one block higher.
        for (int layer = 0; layer < 4; ++layer) {
            for (int particle = 0; particle < 10; ++particle) {
                this.level().addParticle(
                        ParticleTypes.POOF,
                        this.getX() + this.getRandom().nextFloat() * this.getBbWidth() * 2.0F - this.getBbWidth(),
                        this.getY() + this.getRandom().nextFloat() * this.getBbHeight() + layer,
                        this.getZ() + this.getRandom().nextFloat() * this.getBbWidth() * 2.0F - this.getBbWidth(),
                        this.getRandom().nextGaussian() * 0.02D,
                        this.getRandom().nextGaussian() * 0.02D,
                        this.getRandom().nextGaussian() * 0.02D
                );
            }
        }

        // Being paid marks the bum rich and clears anger on both outcomes, so this is the last
        // gift it accepts.
        this.setRich(true);
        this.setAngerLevel(0);

        // Four times in five the bum pays back.
        if (this.getRandom().nextInt(5) != 0) {
            this.playSound(MoreCreepsSounds.BUM_THANK_YOU.get(), this.getSoundVolume(), this.getVoicePitch());

            for (int particle = 0; particle < 10; ++particle) {
                this.level().addParticle(
                        ParticleTypes.POOF,
                        this.getX() + this.getRandom().nextFloat() * this.getBbWidth() * 2.0F - this.getBbWidth(),
                        this.getY() + this.getRandom().nextFloat() * this.getBbHeight(),
                        this.getZ() + this.getRandom().nextFloat() * this.getBbWidth() * 2.0F - this.getBbWidth(),
                        this.getRandom().nextGaussian() * 0.02D,
                        this.getRandom().nextGaussian() * 0.02D,
                        this.getRandom().nextGaussian() * 0.02D
                );
            }

            if (!this.level().isClientSide()) {
                for (int itemIndex = 0; itemIndex < richAmount; ++itemIndex) {
                    // Each reward step drops one item picked by a random registry id plus one iron
                    // shovel, so a roll of 3 drops six stacks; drops happen only on the server.
                    this.spawnAtLocation(Item.byId(this.getRandom().nextInt(BuiltInRegistries.ITEM.size())), 1);
                    this.spawnAtLocation(Items.IRON_SHOVEL, 1);
                }
            }

            return InteractionResult.sidedSuccess(this.level().isClientSide());
        }

        // In the remaining one case in five the bum keeps the gift, plays the sucker sound and
        // gives nothing back.
        this.playSound(MoreCreepsSounds.BUM_SUCKER.get(), this.getSoundVolume(), this.getVoicePitch());
        return super.interactAt(player, vec, hand);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        // These keys must match the ones read in readAdditionalSaveData.
        compound.putBoolean("Rich", this.isRich());
        compound.putInt("AngerLevel", this.getAngerLevel());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
        // A tag without these keys reads as false and 0, so the bum loads poor and calm.
        this.setRich(compound.getBoolean("Rich"));
        this.setAngerLevel(compound.getInt("AngerLevel"));
    }

    @Override
    public float getMinSize() {
        return 0.4F;
    }
    
    @Override
    public boolean shouldDropExperience() {
        return true;
    }

    @Override
    public void die(DamageSource source) {
        // Adds nothing over the base death handling.
        super.die(source);
    }
}
