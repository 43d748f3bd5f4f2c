/*
 * Battery item that hurts its user. Each use deals 2 points of generic damage to the player and
 * plays the battery sound at the player's position with a slightly randomised pitch. The item
 * stack is returned unchanged. The sound comes from getSoundEvent, which use calls both for the
 * null check and for the playback.
 */
package net.dalvelio.morecreeps.common.item;

import java.util.function.Supplier;

import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class BatteryItem extends Item {
    private final Supplier<SoundEvent> soundSupplier;

    public BatteryItem(Item.Properties properties, Supplier<SoundEvent> soundSupplier) {
        super(properties);
        this.soundSupplier = soundSupplier;
    }

    public SoundEvent getSoundEvent() {
        return MoreCreepsSounds.BATTERY.get();
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand interactionHand) {
        ItemStack itemstack = player.getItemInHand(interactionHand);

        // Damage types are registry entries, so the generic type's holder is looked up through the
        // level's registry access; getHolderOrThrow throws if the entry is absent.
        Holder<DamageType> genericDamageType = level.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.GENERIC);
        // 2.0F is one heart of damage.
        player.hurt(new DamageSource(genericDamageType), 2.0F);

        if (this.getSoundEvent() != null) {
            // A null player argument sends the sound to every nearby listener, the user included.
            // Pitch is 1 / (r * 0.4 + 0.8) with r in [0, 1), so it runs from 1.25 down towards
            // 0.83; for example r = 0.5 gives exactly 1.0.
            level.playSound(
                    null, player.getX(), player.getY(), player.getZ(), this.getSoundEvent(), SoundSource.NEUTRAL, 0.5F, 1.0F / (level.getRandom().nextFloat() * 0.4F + 0.8F)
            );
        }
        // sidedSuccess reports SUCCESS on the client, which swings the arm, and CONSUME on the
        // server; the stack is not shrunk, so the battery can be used again.
        return InteractionResultHolder.sidedSuccess(itemstack, level.isClientSide());
    }
}
