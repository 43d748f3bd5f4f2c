package net.dalvelio.morecreeps.common.item;

import net.dalvelio.morecreeps.common.init.MoreCreepsAdvancements;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * A can of cola that is drunk like a potion. Heals one heart and counts for the Blorp Cola
 * advancement.
 */
public class BlorpcolaItem extends Item {

    public BlorpcolaItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // The can opens as the player starts to drink.
        level.playSound(null, player.getX(), player.getY(), player.getZ(), MoreCreepsSounds.BLORP_COLA.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
        return ItemUtils.startUsingInstantly(level, player, hand);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity livingEntity) {
        if (!level.isClientSide) {
            livingEntity.heal(2.0F);
            if (livingEntity instanceof ServerPlayer player) {
                MoreCreepsAdvancements.BLORP_COLA_DRINK.get().trigger(player);
            }
        }
        // One can is used up, except in creative mode.
        stack.consume(1, livingEntity);
        return stack;
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.DRINK;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        // As long as a potion, 1.6 seconds.
        return 32;
    }
}
