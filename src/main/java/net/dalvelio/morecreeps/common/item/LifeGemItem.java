/*
 * Heals a hurt player to full on the server with a burst of hearts above the head, plays the sound
 * and swing on both sides, and wears the gem.
 */
package net.dalvelio.morecreeps.common.item;

import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Heals the user to full health. A user who is not hurt keeps the gem's charge.
 */
public class LifeGemItem extends Item {

    public LifeGemItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // Returning here skips the sound, the swing and the wear, so the gem is unchanged.
        if (player.getHealth() >= player.getMaxHealth()) {
            return InteractionResultHolder.fail(stack);
        }

        level.playSound(null, player.getX(), player.getY(), player.getZ(), MoreCreepsSounds.HEALING_GEM.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
        player.swing(hand);

        if (level instanceof ServerLevel serverLevel) {
            // Healing by the whole maximum always reaches full, since health is capped at the
            // maximum: at 5 of 20, healing 20 leaves 20.
            player.heal(player.getMaxHealth());
            // Five hearts at head height, spread 0.4 sideways and 0.2 vertically.
            serverLevel.sendParticles(ParticleTypes.HEART, player.getX(), player.getY() + player.getBbHeight(), player.getZ(), 5, 0.4D, 0.2D, 0.4D, 0.0D);
        }

        // One point of wear per heal.
        stack.hurtAndBreak(1, player, player.getEquipmentSlotForItem(stack));
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }
}
