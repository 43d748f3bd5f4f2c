package net.dalvelio.morecreeps.common.item;

import net.dalvelio.morecreeps.common.entity.projectile.Ray;
import net.dalvelio.morecreeps.common.init.MoreCreepsParticles;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Fires a ray that hurts what it hits and sets fire where it lands on a block.
 */
public class RaygunItem extends Item {

    public RaygunItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // The projectile is only made on the server; the client sees it once it is added.
        if (level instanceof ServerLevel serverLevel) {
            Ray ray = new Ray(level, player);
            ray.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, 1.6F, 1.0F);
            level.addFreshEntity(ray);

            // A flash one block in front of the player's eyes, at the muzzle.
            Vec3 muzzle = player.getEyePosition().add(player.getLookAngle());
            serverLevel.sendParticles(MoreCreepsParticles.RAY_FLASH.get(), muzzle.x, muzzle.y, muzzle.z, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        }

        level.playSound(null, player.getX(), player.getY(), player.getZ(), MoreCreepsSounds.RAY_GUN.get(), SoundSource.PLAYERS, 1.0F, 1.0F / (level.getRandom().nextFloat() * 0.4F + 0.8F));
        player.swing(hand);

        // One point of wear per shot.
        stack.hurtAndBreak(1, player, player.getEquipmentSlotForItem(stack));
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }
}
