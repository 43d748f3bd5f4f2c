package net.dalvelio.morecreeps.common.item;

import net.dalvelio.morecreeps.common.entity.projectile.Rocket;
import net.dalvelio.morecreeps.common.init.MoreCreepsEntities;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Launches a rocket in the direction the player looks. Each launch uses up one rocket, except in
 * creative mode.
 */
public class RocketsItem extends Item {

    public RocketsItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // The rocket is only made on the server; the client sees it once it is added.
        if (!level.isClientSide) {
            Rocket rocket = new Rocket(MoreCreepsEntities.ROCKET.get(), level);
            rocket.setOwner(player);
            // Leaves from just below the eyes.
            rocket.setPos(player.getX(), player.getEyeY() - 0.1F, player.getZ());
            rocket.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, 1.5F, 1.0F);
            level.addFreshEntity(rocket);
        }

        level.playSound(null, player.getX(), player.getY(), player.getZ(), MoreCreepsSounds.ROCKET_FIRE.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
        player.swing(hand);

        stack.consume(1, player);
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }
}
