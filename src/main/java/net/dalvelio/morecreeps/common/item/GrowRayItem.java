package net.dalvelio.morecreeps.common.item;

import net.dalvelio.morecreeps.common.entity.projectile.Grow;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Fires a grow projectile that makes the mob it hits bigger and heals it a little. Players are
 * never grown.
 */
public class GrowRayItem extends Item {

    public GrowRayItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // The projectile is only made on the server; the client sees it once it is added.
        if (!level.isClientSide) {
            Grow grow = new Grow(level, player);
            grow.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, 1.5F, 1.0F);
            level.addFreshEntity(grow);
        }

        level.playSound(null, player.getX(), player.getY(), player.getZ(), MoreCreepsSounds.GROW_RAY.get(), SoundSource.PLAYERS, 1.0F, 0.4F / (level.getRandom().nextFloat() * 0.4F + 0.8F));
        player.swing(hand);

        // One point of wear per shot.
        stack.hurtAndBreak(1, player, player.getEquipmentSlotForItem(stack));
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }
}
