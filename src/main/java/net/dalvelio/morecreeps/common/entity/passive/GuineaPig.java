package net.dalvelio.morecreeps.common.entity.passive;

import net.dalvelio.morecreeps.common.entity.CommandableCreepPet;
import net.dalvelio.morecreeps.common.init.MoreCreepsEntities;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.dalvelio.morecreeps.util.HotelManager;
import net.dalvelio.morecreeps.util.PetNameHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * A pet commanded like the Hotdog. It is tamed and healed with carrots and apples, bred and trained
 * with wheat, rides on its owner's head, and once fully trained builds the Guinea Pig Hotel for a
 * diamond.
 */
public class GuineaPig extends CommandableCreepPet {

	private static final EntityDataAccessor<Boolean> HOTEL_BUILT = SynchedEntityData
			.defineId(GuineaPig.class, EntityDataSerializers.BOOLEAN);

	/**
	 * One entry per level, starting at 0 for the first level.
	 */
	private static final int[] levelDamages = {0, 25, 50, 100, 175, 275, 400, 550, 750, 1000, 1300, 1650, 2050, 2500, 3000, 3600, 4300, 5100, 6000, 7000};

	/**
	 * The level seen on the last server step, so each milestone call plays once. 0 until the first
	 * step, so loading a trained pig plays nothing.
	 */
	private int lastLevel;

	public GuineaPig(EntityType<? extends GuineaPig> entityType, Level level) {
		super(entityType, level);
	}

	public static AttributeSupplier.Builder registerAttributes() {
		return Monster.createMonsterAttributes()
				.add(Attributes.MAX_HEALTH, 5.0D)
				.add(Attributes.MOVEMENT_SPEED, 0.3D);
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		super.defineSynchedData(builder);
		builder.define(HOTEL_BUILT, false);
	}

	@Override
	protected CommandableCreepPet createBaby(ServerLevel world) {
		return MoreCreepsEntities.GUINEA_PIG.get().create(world);
	}

	@Override
	public void aiStep() {
		super.aiStep();
		if(level().isClientSide()) {
			return;
		}
		// Levels 5, 10, 15 and 20 each have their own call. A jump over several of them, as with
		// /setpetlevel, plays the highest one passed.
		int level = getCreepLevel();
		int milestone = level / 5 * 5;
		if(lastLevel != 0 && milestone > lastLevel) {
			SoundEvent sound = switch(milestone) {
				case 5 -> MoreCreepsSounds.GUINEA_PIG_LV5.get();
				case 10 -> MoreCreepsSounds.GUINEA_PIG_LV10.get();
				case 15 -> MoreCreepsSounds.GUINEA_PIG_LV15.get();
				default -> MoreCreepsSounds.GUINEA_PIG_LV20.get();
			};
			playSound(sound, getSoundVolume(), getVoicePitch());
		}
		lastLevel = level;
	}

	@Override
	public InteractionResult interactAt(Player player, Vec3 vector, InteractionHand hand) {
		ItemStack itemStack = player.getItemInHand(hand);

		// Only the owner's diamond is handled here; every other click goes to the parent class.
		if(!itemStack.is(Items.DIAMOND) || !isTame() || getOwner() != player) {
			return super.interactAt(player, vector, hand);
		}

		// Messages and the build run on the server only.
		if(!level().isClientSide()) {
			if(getHotelBuilt()) {
				player.sendSystemMessage(Component.translatable("message.morecreeps.guinea_pig.hotel_built", getDisplayName()));
			} else if(getCreepLevel() < getMaxLevel()) {
				player.sendSystemMessage(Component.translatable("message.morecreeps.guinea_pig.hotel_level", getDisplayName(), getCreepLevel(), getMaxLevel()));
			} else {
				// The hotel's corner is two blocks diagonally from the player's feet. HotelManager
				// sets the flag, plays the hotel sound and grants the advancement; the diamond is
				// used up only when it was built.
				int x = Mth.floor(player.getX()) + 2;
				int y = Mth.floor(player.getBoundingBox().minY);
				int z = Mth.floor(player.getZ()) + 2;
				if(HotelManager.createHotel(this, level(), player, x, y, z) && !player.getAbilities().instabuild) {
					itemStack.shrink(1);
				}
			}
		}

		return InteractionResult.sidedSuccess(level().isClientSide());
	}

	@Override
	protected SoundEvent getAmbientSound() {
		return MoreCreepsSounds.GUINEA_PIG_AMBIENT.get();
	}

	@Override
	protected SoundEvent getDeathSound() {
		return MoreCreepsSounds.GUINEA_PIG_DEATH.get();
	}

	@Override
	protected SoundEvent getMountSound() {
		return MoreCreepsSounds.GUINEA_PIG_MOUNT.get();
	}

	@Override
	protected SoundEvent getUnmountSound() {
		return MoreCreepsSounds.GUINEA_PIG_UNMOUNT.get();
	}

	@Override
	protected SoundEvent getEquipSound() {
		return MoreCreepsSounds.PET_ARMOR.get();
	}

	@Override
	protected SoundEvent getEatSound() {
		return MoreCreepsSounds.GUINEA_PIG_EAT.get();
	}

	@Override
	protected SoundEvent getFullSound() {
		return MoreCreepsSounds.PET_FULL.get();
	}

	@Override
	protected SoundEvent getAngrySound() {
		return MoreCreepsSounds.GUINEA_PIG_ANGRY.get();
	}

	@Override
	protected SoundEvent getCriticalHitSound() {
		return MoreCreepsSounds.PET_CRIT.get();
	}

	@Override
	protected SoundEvent getTrainingSound() {
		return MoreCreepsSounds.GUINEA_PIG_TRAIN.get();
	}

	@Override
	protected SoundEvent getMissingItemSound() {
		return MoreCreepsSounds.GUINEA_PIG_NO_WHEAT.get();
	}

	@Override
	public SoundEvent getTameSound() {
		return MoreCreepsSounds.PET_TAME.get();
	}

	@Override
	public int getExperienceReward() {
		return 2;
	}

	@Override
	public int getMaxLevel() {
		return 20;
	}

	@Override
	public int[] getLevelDamages() {
		return levelDamages;
	}

	@Override
	protected boolean isFood(ItemStack stack) {
		return stack.is(Items.CARROT) || stack.is(Items.GOLDEN_CARROT) || stack.is(Items.APPLE);
	}

	@Override
	protected boolean isBreedingFood(ItemStack stack) {
		return stack.is(Items.WHEAT);
	}

	@Override
	protected int getFoodInterestValue(ItemStack stack) {
		// A golden carrot tames at once, two carrots or four apples do too.
		if(stack.is(Items.GOLDEN_CARROT)) {
			return 100;
		}
		return stack.is(Items.CARROT) ? 50 : 25;
	}

	@Override
	public Item getSkillItem() {
		return Items.WHEAT;
	}

	public boolean getHotelBuilt() {
		return this.getEntityData().get(HOTEL_BUILT);
	}

	public void setHotelBuilt(boolean hotelBuilt) {
		this.getEntityData().set(HOTEL_BUILT, hotelBuilt);
	}

	@Override
	public void addAdditionalSaveData(CompoundTag tag) {
		super.addAdditionalSaveData(tag);
		tag.putBoolean("HotelBuilt", getHotelBuilt());
	}

	@Override
	public void readAdditionalSaveData(CompoundTag tag) {
		super.readAdditionalSaveData(tag);
		setHotelBuilt(tag.getBoolean("HotelBuilt"));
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
		return PetNameHelper.GUINEA_PIG_NAMES;
	}

	@Override
	public String[] getLevelNames() {
		return PetNameHelper.GUINEA_PIG_LEVEL_NAMES;
	}
}
