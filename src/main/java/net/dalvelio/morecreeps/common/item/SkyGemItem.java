package net.dalvelio.morecreeps.common.item;

import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Carries the user through the air. Used on the ground it raises the user quickly, used in the air
 * it keeps the user floating slowly upwards, and used while sneaking it ends the lift and lets the
 * user sink gently to the ground.
 */
public class SkyGemItem extends Item {

    public SkyGemItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        SoundEvent sound;
        if (player.isShiftKeyDown()) {
            sound = MoreCreepsSounds.SKY_GEM_DOWN.get();
        } else if (player.onGround()) {
            sound = MoreCreepsSounds.SKY_GEM_UP.get();
        } else {
            sound = MoreCreepsSounds.SKY_GEM.get();
        }
        level.playSound(null, player.getX(), player.getY(), player.getZ(), sound, SoundSource.PLAYERS, 1.0F, 1.0F);
        player.swing(hand);

        // Effects are given on the server, which sends them to the client.
        if (!level.isClientSide) {
            if (player.isShiftKeyDown()) {
                // Ten seconds of slow falling, enough to come down from a good height.
                player.removeEffect(MobEffects.LEVITATION);
                player.addEffect(new MobEffectInstance(MobEffects.SLOW_FALLING, 200));
            } else if (player.onGround()) {
                // Two seconds of strong lift, about six blocks.
                player.addEffect(new MobEffectInstance(MobEffects.LEVITATION, 40, 2));
            } else {
                // Five seconds of the weakest lift, a slow float.
                player.addEffect(new MobEffectInstance(MobEffects.LEVITATION, 100, 0));
            }
        }

        // One point of wear per use.
        stack.hurtAndBreak(1, player, player.getEquipmentSlotForItem(stack));
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }
}
