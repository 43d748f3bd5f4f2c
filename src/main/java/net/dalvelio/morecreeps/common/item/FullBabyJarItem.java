/*
 * Full baby jar with two uses, both of which turn one held jar into an empty one. Sneaking plays a
 * barf sound and heals 20 health. Otherwise a spawn point is picked and, on the server only, a
 * quarter-size Schlump owned by the user is placed there. The spawn point is either the targeted
 * block face or a grounded spot two blocks ahead of the player.
 */
package net.dalvelio.morecreeps.common.item;

import net.dalvelio.morecreeps.common.entity.passive.Schlump;
import net.dalvelio.morecreeps.common.init.MoreCreepsEntities;
import net.dalvelio.morecreeps.common.init.MoreCreepsItems;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Sneaking drinks the jar and heals. Otherwise it releases a quarter-size Schlump owned by the
 * user. Either way one held jar becomes an empty jar.
 */
public class FullBabyJarItem extends Item {

    public FullBabyJarItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand interactionHand) {
        if (player.isShiftKeyDown()) {
            player.playSound(MoreCreepsSounds.BARF.get(), 0.5F, 1.0F);
            player.heal(20.0F);
        } else {
            // The ray trace ignores fluids, so looking at water passes through to the block behind
            // it, within normal block reach.
            HitResult hitResult = getPlayerPOVHitResult(level, player, ClipContext.Fluid.NONE);

            Vec3 spawnPos;
            if (hitResult.getType() == HitResult.Type.BLOCK) {
                // The hit location lies on the face of the targeted block, so the Schlump appears
                // at that exact point.
                spawnPos = hitResult.getLocation();
            } else {
                Vec3 lookVec = player.getLookAngle();
                // Only the horizontal look components are used, scaled by 2, so the point stays at
                // foot height two blocks ahead whatever the pitch.
                spawnPos = player.position().add(lookVec.x * 2, 0, lookVec.z * 2);

                // Drop the spawn point down onto the first solid block below
                int startY = Mth.floor(spawnPos.y());
                int foundY = startY;

                // The scan stops before the minimum build height itself. If no solid block is
                // found, foundY keeps startY. Example: startY 70 with the first solid block at 67
                // gives foundY 68, standing on top of it.
                for (int y = startY; y > level.getMinBuildHeight(); y--) {
                    BlockPos checkPos = BlockPos.containing(spawnPos.x(), y, spawnPos.z());
                    BlockState state = level.getBlockState(checkPos);
                    if (!state.isAir() && state.isSolid()) {
                        foundY = y + 1;
                        break;
                    }
                }
                spawnPos = new Vec3(spawnPos.x(), foundY, spawnPos.z());
            }

            // Entity creation runs only on the server; the client computes the point but spawns
            // nothing.
            if (!level.isClientSide()) {
                Schlump entity = MoreCreepsEntities.SCHLUMP.get().create(level);
                // The Schlump takes the player's yaw and pitch, so it faces the same way as the
                // user.
                entity.moveTo(spawnPos.x(), spawnPos.y(), spawnPos.z(), player.getYRot(), player.getXRot());
                entity.setOwnerUUID(player.getUUID());
                entity.setScale(0.25f);
                // finalizeSpawn runs with the difficulty at the spawn block and the EVENT spawn
                // type before the entity joins the world.
                entity.finalizeSpawn((ServerLevel) level, level.getCurrentDifficultyAt(BlockPos.containing(spawnPos)), MobSpawnType.EVENT, null);
                level.addFreshEntity(entity);
            }
        }
        // createFilledResult takes one jar from the held stack and returns the empty jar. It puts
        // the empty jar in the hand when that was the last jar, or otherwise adds it to the
        // inventory, dropping it when the inventory is full.
        return InteractionResultHolder.consume(ItemUtils.createFilledResult(player.getItemInHand(interactionHand), player, new ItemStack(MoreCreepsItems.EMPTY_BABY_JAR.get())));
    }
}
