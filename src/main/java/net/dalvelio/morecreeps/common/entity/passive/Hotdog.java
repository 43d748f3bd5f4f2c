/*
 * Defines the Hotdog pet on top of CommandableCreepPet, mostly by overriding hooks with its own
 * sounds, food rules, level thresholds, size range and name lists. It adds one synched flag,
 * HEAVEN_BUILT, and a diamond interaction that asks HeavenManager to build a structure once the
 * pet is level 25 or higher. Pets spawned naturally or with chunk generation are made persistent,
 * and the despawn hook is replaced so the base despawn check does not run.
 */
package net.dalvelio.morecreeps.common.entity.passive;

import javax.annotation.Nullable;

import net.dalvelio.morecreeps.common.entity.CommandableCreepPet;
import net.dalvelio.morecreeps.common.init.MoreCreepsEntities;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.dalvelio.morecreeps.util.HeavenManager;
import net.dalvelio.morecreeps.util.PetNameHelper;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

public class Hotdog extends CommandableCreepPet {

	/**
	 * Synched boolean that starts false (see defineSynchedData); interactAt reads it so an owner
	 * cannot build a second heaven with this pet.
	 */
	private static final EntityDataAccessor<Boolean> HEAVEN_BUILT = SynchedEntityData
			.defineId(Hotdog.class, EntityDataSerializers.BOOLEAN);

	/**
	 * Damage thresholds returned by getLevelDamages; the 27 values rise from 0 to 60000 without
	 * ever decreasing, while getMaxLevel reports 25.
	 */
	private static final int[] levelDamages = {0, 50, 100, 250, 500, 800, 1200, 1700, 2200, 2700, 3300, 3900, 4700, 5400, 6200, 7000, 7900, 8800, 9750, 10750, 12500, 17500, 22500, 30000, 40000, 50000, 60000};

	public Hotdog(EntityType<? extends Hotdog> entityType, Level level) {
		super(entityType, level);
	}

	/**
	 * Monster defaults with health set to 5 and movement speed to 0.35; this builder must be
	 * registered for the entity type elsewhere.
	 */
	public static AttributeSupplier.Builder registerAttributes() {
		return Monster.createMonsterAttributes()
				.add(Attributes.MAX_HEALTH, 5.0D)
				.add(Attributes.MOVEMENT_SPEED, 0.35D);
	}

	@Override
	protected void registerGoals() {
		super.registerGoals();
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		super.defineSynchedData(builder);
		builder.define(HEAVEN_BUILT, false);
	}

	@Override
	protected CommandableCreepPet createBaby(ServerLevel world) {
		return MoreCreepsEntities.HOTDOG.get().create(world);
	}

	@Override
	@Nullable
	public SpawnGroupData finalizeSpawn(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType reason, @org.jetbrains.annotations.Nullable SpawnGroupData spawnData) {
		SpawnGroupData groupData = super.finalizeSpawn(world, difficulty, reason, spawnData);

		// Only natural and chunk-generation spawns are pinned; other spawn reasons keep the
		// default persistence.
		if(reason == MobSpawnType.NATURAL || reason == MobSpawnType.CHUNK_GENERATION) {
			setPersistenceRequired();
		}

		return groupData;
	}

	@Override
	public void checkDespawn() {
		// Does not call the superclass, so no despawn check runs here; for persistent pets the
		// idle counter is also held at zero.
		if(isPersistenceRequired()) {
			this.noActionTime = 0;
		}
	}

	@Override
	protected boolean shouldDespawnInPeaceful() {
		return false;
	}

	@Override
	public int getMaxSpawnClusterSize() {
		return 2;
	}

	@Override
	protected SoundEvent getAmbientSound() {
		// On foot there is a 1 in 5 chance of the Hotdog ambient sound; while riding, a 1 in 10
		// chance of the wolf pant. Returning null makes that ambient tick silent.
		if(!isPassenger()) {
			if(getRandom().nextInt(5) == 0) {
				return MoreCreepsSounds.HOTDOG_AMBIENT.get();
			}
		} else if(getRandom().nextInt(10) == 0) {
			return SoundEvents.WOLF_PANT;
		}

		return null;
	}

	@Override
	protected SoundEvent getHurtSound(DamageSource damageSource) {
		return MoreCreepsSounds.HOTDOG_HURT.get();
	}

	@Override
	protected SoundEvent getDeathSound() {
		return MoreCreepsSounds.HOTDOG_DEATH.get();
	}

	@Override
	protected SoundEvent getMountSound() {
		return MoreCreepsSounds.HOTDOG_PICK_UP.get();
	}

	@Override
	protected SoundEvent getUnmountSound() {
		return MoreCreepsSounds.HOTDOG_PUT_DOWN.get();
	}

	@Override
	protected SoundEvent getEquipSound() {
		return MoreCreepsSounds.PET_ARMOR.get();
	}

	@Override
	protected SoundEvent getEatSound() {
		return MoreCreepsSounds.HOTDOG_EAT.get();
	}

	@Override
	protected SoundEvent getFullSound() {
		return MoreCreepsSounds.PET_FULL.get();
	}

	@Override
	protected SoundEvent getAngrySound() {
		return MoreCreepsSounds.HOTDOG_ATTACK.get();
	}

	@Override
	protected SoundEvent getCriticalHitSound() {
		return MoreCreepsSounds.PET_CRIT.get();
	}

	@Override
	protected SoundEvent getTrainingSound() {
		return MoreCreepsSounds.HOTDOG_TRAIN.get();
	}

	@Override
	public boolean shouldDropExperience() {
		return true;
	}

	@Override
	public int getExperienceReward() {
		return 3;
	}

	@Override
	public int getMaxLevel() {
		return 25;
	}

	@Override
	public int[] getLevelDamages() {
		return levelDamages;
	}

	@Override
	protected boolean applyFireAttacks() {
		return true;
	}

	@Override
	protected boolean isFood(ItemStack stack) {
		// Any item in the meat tag counts as food; bones are the breeding item and also the skill
		// item.
		return stack.is(ItemTags.MEAT);
	}

	@Override
	protected boolean isBreedingFood(ItemStack stack) {
		return stack.is(Items.BONE);
	}

	@Override
	protected int getFoodInterestValue(ItemStack stack) {
		// Interest values per item are beef 50, chicken 30, mutton 20 and porkchop 15, with any
		// other stack falling back to 10. The checks test distinct items, so their order does not
		// change the result.
		if(stack.is(Items.BEEF)) {
			return 50;
		}
		if(stack.is(Items.CHICKEN)) {
			return 30;
		}
		if(stack.is(Items.PORKCHOP)) {
			return 15;
		}
		if(stack.is(Items.MUTTON)) {
			return 20;
		}
		return 10;
	}

	@Override
	public InteractionResult interactAt(Player player, Vec3 vector, InteractionHand hand) {
		ItemStack itemStack = player.getItemInHand(hand);

		if(!itemStack.isEmpty()) {
			if(isTame()) {
				if(getOwner() == player) {
					if(itemStack.is(Items.DIAMOND)) {
						if(isPassenger()) {
							// Chat messages are sent only on the server so the player does not see
							// them twice.
							if(!level().isClientSide()) {
								player.sendSystemMessage(Component.translatable("message.morecreeps.hotdog.heaven_riding"));
							}
						} else if(!getHeavenBuilt()) {
							if(getCreepLevel() >= 25) {
								// Heaven is built two blocks diagonally from the player's feet
								int x = Mth.floor(player.getX()) + 2;
								// Uses the bottom of the player's bounding box as the foot level.
								// For a player at x 10.7 and z -3.2, the floors are 10 and -4, so
								// the build position is x 12 and z -2.
								int y = Mth.floor(player.getBoundingBox().minY);
								int z = Mth.floor(player.getZ()) + 2;

								// One diamond is used only when buildHeaven returns true. If the
								// build fails, the player keeps the diamond and hears no sound.
								if(HeavenManager.buildHeaven(this, level(), player, x, y, z)) {
									playSound(SoundEvents.TNT_PRIMED, 1F, 0.5F);
									itemStack.shrink(1);
								}
							} else {
								// A pet below level 25 gets two messages; the second shows the
								// pet's name and current level.
								if(!level().isClientSide()) {
									player.sendSystemMessage(Component.translatable("message.morecreeps.hotdog.heaven_level"));
									player.sendSystemMessage(Component.translatable("message.morecreeps.hotdog.heaven_level2", getDisplayName(), getCreepLevel()));
								}
							}
						} else if(!level().isClientSide()) {
							player.sendSystemMessage(Component.translatable("message.morecreeps.hotdog.heaven_built", getDisplayName()));
						}

						// Reached for every diamond case, including riding, too low a level and an
						// existing heaven, so the diamond never reaches the superclass's
						// interaction.
						return InteractionResult.sidedSuccess(level().isClientSide());
					}
				}
			}
		}

		return super.interactAt(player, vector, hand);
	}

	@Override
	public Item getSkillItem() {
		return Items.BONE;
	}

	@Override
	protected SoundEvent getMissingItemSound() {
		return MoreCreepsSounds.HOTDOG_NO_BONES.get();
	}

	@Override
	public void die(DamageSource damageSource) {
		super.die(damageSource);
	}

	public boolean getHeavenBuilt() {
		return this.getEntityData().get(HEAVEN_BUILT);
	}

	/**
	 * Writes the synched flag, which then propagates to clients.
	 */
	public void setHeavenBuilt(boolean heavenBuilt) {
		this.getEntityData().set(HEAVEN_BUILT, heavenBuilt);
	}

	@Override
	public SoundEvent getTameSound() {
		return MoreCreepsSounds.HOTDOG_TAME.get();
	}

	@Override
	protected int getMaxTextures() {
		return 3;
	}

	@Override
	public float getMinSize() {
		return 0.35F;
	}

	@Override
	public float getMaxSize() {
		return 5F;
	}

	@Override
	public float getScaleInterval() {
		return 0.15F;
	}

	@Override
	public String[] getTameNames() {
		return PetNameHelper.HOTDOG_NAMES;
	}

	@Override
	public String[] getLevelNames() {
		return PetNameHelper.HOTDOG_LEVEL_NAMES;
	}
}
