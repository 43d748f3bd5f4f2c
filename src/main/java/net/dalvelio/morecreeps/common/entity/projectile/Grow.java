/*
 * A low-gravity projectile that enlarges the living, non-player entities it hits through their
 * SIZE attachment, raising their health while they are still below size 5, then plays a sound and
 * disappears. A block hit simply removes it.
 */
package net.dalvelio.morecreeps.common.entity.projectile;

import net.dalvelio.morecreeps.common.attachment.SizeData;
import net.dalvelio.morecreeps.common.entity.ExtraGrowData;
import net.dalvelio.morecreeps.common.init.MoreCreepsAttachments;
import net.dalvelio.morecreeps.common.init.MoreCreepsEntities;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

public class Grow extends ThrowableProjectile {

  public Grow(EntityType<? extends Grow> type, Level level) {
    super(type, level);
  }

  public Grow(Level level, LivingEntity shooter) {
    super(MoreCreepsEntities.GROW_RAY.get(), shooter, level);
  }

  @Override
  protected void defineSynchedData(SynchedEntityData.Builder builder) {

  }

  @Override
  protected void onHitBlock(BlockHitResult result) {
    super.onHitBlock(result);
    this.discard();
  }

  @Override
  protected void onHitEntity(EntityHitResult result) {
    super.onHitEntity(result);

    if (result.getEntity() instanceof LivingEntity living) {
      // Players are left unchanged, and this method does not remove the projectile for them, nor
      // for non-living entities.
      if (living instanceof Player) {
        return;
      }

      SizeData size = living.getData(MoreCreepsAttachments.SIZE);
      // Entities implementing ExtraGrowData supply their own growth step and are notified after
      // growing; all others grow by 0.25.
      if (living instanceof ExtraGrowData data) {
        size.grow(living, data.getGrowInterval());
        data.onGrow();
      } else {
        size.grow(living,0.25F);
      }

      // Size is read after growing; below 5, health rises by a tenth, e.g. 20 becomes 22.
      if (size.getSize() < 5.0D) {
        living.setHealth(living.getHealth() + (living.getHealth() / 10.0F));
      }

      // Pitch is 1 divided by a value in [0.95, 1.05), so it lies roughly between 0.95 and 1.05.
      this.level().playSound(null,this.blockPosition(),MoreCreepsSounds.ENTITY_GROWS.get(), SoundSource.NEUTRAL, 0.5F, 1.0F / (this.random.nextFloat() * 0.1F + 0.95F));

      if (this.getOwner() instanceof Player player) {
      }
      this.discard();
    }
  }

  @Override
  protected double getDefaultGravity() {
    // Moderate gravity makes the shot arc downward over longer distances.
    return 0.02F;
  }
}
