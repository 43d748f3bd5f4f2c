package net.dalvelio.morecreeps.common.item;

import net.dalvelio.morecreeps.common.init.MoreCreepsParticles;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * A bucket of the Bum's pee. Using it pours the pee out in front of the player and gives back the
 * empty bucket.
 */
public class PeeBucketItem extends Item {

    public PeeBucketItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.BUCKET_EMPTY, SoundSource.PLAYERS, 1.0F, 1.0F);

        if (level instanceof ServerLevel serverLevel) {
            // The pee splashes one block in front of the player's eyes.
            Vec3 spot = player.getEyePosition().add(player.getLookAngle());
            serverLevel.sendParticles(MoreCreepsParticles.PEE.get(), spot.x, spot.y, spot.z, 20, 0.2D, 0.2D, 0.2D, 0.05D);
        }

        // One pee bucket becomes an empty bucket. From a bigger stack, the empty bucket goes into
        // the inventory instead; in creative mode nothing changes.
        return InteractionResultHolder.sidedSuccess(ItemUtils.createFilledResult(stack, player, new ItemStack(Items.BUCKET)), level.isClientSide());
    }
}
