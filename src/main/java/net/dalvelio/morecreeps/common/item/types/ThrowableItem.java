package net.dalvelio.morecreeps.common.item.types;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * An item that is thrown as the projectile entity it was given, like a snowball. One item is used
 * up per throw, except in creative mode.
 */
public class ThrowableItem extends Item {
    private final Supplier<? extends EntityType<? extends ThrowableItemProjectile>> type;
    private final Supplier<SoundEvent> sound;
    private final float pitchOffset;
    private final float velocity;
    private final float inaccuracy;

    /**
     * The entity type is only resolved when the item is thrown, so it may be registered after the
     * items. pitchOffset tilts the throw (negative is upwards), velocity is in blocks per tick and
     * inaccuracy is the random spread.
     */
    public ThrowableItem(Item.Properties properties, Supplier<? extends EntityType<? extends ThrowableItemProjectile>> type,
                         Supplier<SoundEvent> sound, float pitchOffset, float velocity, float inaccuracy) {
        super(properties);
        this.type = type;
        this.sound = sound;
        this.pitchOffset = pitchOffset;
        this.velocity = velocity;
        this.inaccuracy = inaccuracy;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // A null player lets the thrower hear the sound too.
        level.playSound(null, player.getX(), player.getY(), player.getZ(), this.sound.get(), SoundSource.NEUTRAL, 0.5F, 0.4F / (level.getRandom().nextFloat() * 0.4F + 0.8F));

        if (!level.isClientSide) {
            ThrowableItemProjectile projectile = this.type.get().create(level);
            if (projectile != null) {
                projectile.setOwner(player);
                // Starts just below the eyes, where a thrown item leaves the hand.
                projectile.setPos(player.getX(), player.getEyeY() - 0.1F, player.getZ());
                projectile.setItem(stack);
                projectile.shootFromRotation(player, player.getXRot(), player.getYRot(), this.pitchOffset, this.velocity, this.inaccuracy);
                level.addFreshEntity(projectile);
            }
        }

        // Shrinks the stack by one unless the player is in creative mode.
        stack.consume(1, player);
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }
}
