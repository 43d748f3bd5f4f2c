/*
 * Plays the gem's sound and swings the arm on both client and server, then, on the server only,
 * sets each enemy in a box around the player on fire and shows flames on it before wearing the gem
 * and reporting success.
 */
package net.dalvelio.morecreeps.common.item;

import java.util.List;

import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Sets every hostile creature near the user on fire.
 */
public class FireGemItem extends Item {

    public FireGemItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        level.playSound(null, player.getX(), player.getY(), player.getZ(), MoreCreepsSounds.FIRE_GEM.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
        player.swing(hand);

        // Burning and particles happen only on the server; sendParticles sends the flames to
        // clients near each target.
        if (level instanceof ServerLevel serverLevel) {
            // Only enemies within eight blocks burn, so pets and animals nearby are spared.
            List<LivingEntity> targets = level.getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(8.0D), entity -> entity instanceof Enemy);
            for (LivingEntity target : targets) {
                // Five seconds of fire.
                target.setRemainingFireTicks(100);
                // Ten flames centred at mid-height, spread half the target's width sideways and a
                // quarter of its height vertically; a 0.6-wide, 1.8-tall mob gets 0.3 and 0.45.
                serverLevel.sendParticles(ParticleTypes.FLAME, target.getX(), target.getY() + target.getBbHeight() / 2.0D, target.getZ(), 10, target.getBbWidth() / 2.0D, target.getBbHeight() / 4.0D, target.getBbWidth() / 2.0D, 0.02D);
            }
        }

        // One point of wear per use, whether or not anything burned.
        stack.hurtAndBreak(1, player, player.getEquipmentSlotForItem(stack));
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }
}
