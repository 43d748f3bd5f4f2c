package net.dalvelio.morecreeps.common.item;

import net.dalvelio.morecreeps.common.init.MoreCreepsEntities;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Summons a Horse Head two blocks in front of the user.
 */
public class HorseHeadGemItem extends Item {

    public HorseHeadGemItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        level.playSound(null, player.getX(), player.getY(), player.getZ(), MoreCreepsSounds.HORSE_HEAD_GEM.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
        player.swing(hand);

        if (level instanceof ServerLevel serverLevel) {
            // Only the horizontal part of the look direction counts, so the Horse Head appears at
            // the player's feet level even when the player looks up or down.
            Vec3 look = player.getLookAngle();
            Vec3 ahead = new Vec3(look.x, 0.0D, look.z).normalize().scale(2.0D);
            BlockPos pos = BlockPos.containing(player.getX() + ahead.x, player.getY(), player.getZ() + ahead.z);
            // Spawned like a summoned mob, so it gets its spawn setup.
            MoreCreepsEntities.HORSEHEAD.get().spawn(serverLevel, pos, MobSpawnType.MOB_SUMMONED);
        }

        // One point of wear per summon.
        stack.hurtAndBreak(1, player, player.getEquipmentSlotForItem(stack));
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }
}
