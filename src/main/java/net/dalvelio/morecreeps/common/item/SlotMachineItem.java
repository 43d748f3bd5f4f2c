/*
 * Places a slot machine entity where the player is looking, after checking that the spot is free.
 * use ray-casts from the player's eye, ignoring fluids, and rejects the spot if another slot
 * machine is close, if the 4x4 floor around the hit block is not all full blocks, or if the 4x4x4
 * space above it is not replaceable. Each rejection goes through failPlacement, which shows puffs
 * on the client and plays a failure sound on the server. On success a sound plays, only the server
 * spawns the entity, and one item is used up outside creative mode.
 */
package net.dalvelio.morecreeps.common.item;

import net.dalvelio.morecreeps.common.entity.passive.SlotMachine;
import net.dalvelio.morecreeps.common.init.MoreCreepsEntities;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import org.jetbrains.annotations.NotNull;

public class SlotMachineItem extends Item {
	
	public SlotMachineItem(Properties properties) {
		super(properties);
	}
	
	@Override
	@NotNull
	public InteractionResultHolder<ItemStack> use(@NotNull Level level, Player player, @NotNull InteractionHand hand) {
		BlockHitResult blockhitresult = getPlayerPOVHitResult(level, player, ClipContext.Fluid.NONE);
		// check if the item can be placed here
		if (!level.getEntitiesOfClass(SlotMachine.class, new AABB(blockhitresult.getBlockPos()).inflate(2)).isEmpty()) {
			return failPlacement(level, player, hand, blockhitresult.getBlockPos());
		}
		if (!level.getBlockState(blockhitresult.getBlockPos()).isCollisionShapeFullBlock(level, blockhitresult.getBlockPos())) {
			return failPlacement(level, player, hand, blockhitresult.getBlockPos());
		}
		// x and z run from -2 to 1, so the footprint is 4x4 with the hit block one column in from
		// the high edges: for a hit at (10,64,10) the blocks checked are x 8..11 and z 8..11 at y
		// 64.
		for (int x = -2; x < 2; x++) {
			for (int z = -2; z < 2; z++) {
				if (!level.getBlockState(blockhitresult.getBlockPos().offset(x, 0, z)).isCollisionShapeFullBlock(level, blockhitresult.getBlockPos().offset(x, 0, z))) {
					return failPlacement(level, player, hand, blockhitresult.getBlockPos());
				}
			}
		}
		for (int x = -2; x < 2; x++) {
			for (int z = -2; z < 2; z++) {
				// Rows y+1 to y+4 over the same footprint must be replaceable, for that example y
				// 65..68.
				for (int y = 1; y < 5; y++) {
					if (!level.getBlockState(blockhitresult.getBlockPos().offset(x, y, z)).canBeReplaced()) {
						return failPlacement(level, player, hand, blockhitresult.getBlockPos());
					}
				}
			}
		}
		level.playSound(null, blockhitresult.getBlockPos(), MoreCreepsSounds.MINING_GEM.get(), SoundSource.PLAYERS, 0.5f, 1);
		if (!level.isClientSide) {
			SlotMachine slotMachine = MoreCreepsEntities.SLOT_MACHINE.get().create(level);
			// Uses the exact point the ray struck rather than the centre of the block.
			slotMachine.setPos(blockhitresult.getLocation());
			level.addFreshEntity(slotMachine);
		}
		if (!player.getAbilities().instabuild) {
			player.getItemInHand(hand).shrink(1);
		}
		// sidedSuccess reports success on the client and consume on the server.
		return InteractionResultHolder.sidedSuccess(player.getItemInHand(hand), level.isClientSide());
	}
	
	private InteractionResultHolder<ItemStack> failPlacement(Level level, Player player, InteractionHand hand, BlockPos pos) {
		if (level.isClientSide()) {
			for (int i = 0; i < 20; i++) {
				double speed = level.getRandom().nextGaussian() * 0.02D;
				level.addParticle(ParticleTypes.POOF, (double) pos.getX() + (double) (level.getRandom().nextFloat() * 1.5F), (double) (pos.getY() + 0.5F) + (double) (level.getRandom().nextFloat() * 2.5F), (double) pos.getZ() + (double) (level.getRandom().nextFloat() * 1.5F), speed, speed, speed);
			}
		} else {
			level.playSound(null, pos, MoreCreepsSounds.BAD_MINING_GEM.get(), SoundSource.PLAYERS, 0.5f, 1);
		}
		// The stack is returned unchanged, so nothing is used up when placement fails.
		return InteractionResultHolder.pass(player.getItemInHand(hand));
	}
}
