package net.dalvelio.morecreeps.common.item;

import net.dalvelio.morecreeps.common.entity.projectile.Shrink;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Fires a shrink projectile that makes the mob it hits smaller and turns dropped armor into pet
 * armor. Players are never shrunk.
 */
public class ShrinkRayItem extends Item {

    public ShrinkRayItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // The projectile is only made on the server; the client sees it once it is added.
        if (!level.isClientSide) {
            Shrink shrink = new Shrink(level, player);
            shrink.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, 1.5F, 1.0F);
            level.addFreshEntity(shrink);
        }

        level.playSound(null, player.getX(), player.getY(), player.getZ(), MoreCreepsSounds.SHRINK_RAY.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
        player.swing(hand);

        // One point of wear per shot.
        stack.hurtAndBreak(1, player, player.getEquipmentSlotForItem(stack));
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }
}
