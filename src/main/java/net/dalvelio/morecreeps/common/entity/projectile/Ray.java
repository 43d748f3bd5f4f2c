/*
 * A slow-falling ray shot that deals 4 thrown damage to entities other than its owner. On hitting
 * a block it may break it, and it always sets fire at its own position before vanishing. Block
 * breaking is gated by a random roll, the block's hardness and a config switch.
 */
package net.dalvelio.morecreeps.common.entity.projectile;

import net.dalvelio.morecreeps.common.config.MoreCreepsConfig;
import net.dalvelio.morecreeps.common.init.MoreCreepsEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

public class Ray extends ThrowableProjectile {

  public Ray(EntityType<? extends Ray> type, Level level) {
    super(type, level);
  }

  public Ray(Level level, LivingEntity shooter) {
    super(MoreCreepsEntities.RAY.get(), shooter, level);
  }

  @Override
  protected void defineSynchedData(SynchedEntityData.Builder builder) {

  }

  @Override
  public void tick() {
    super.tick();
  }

  @Override
  protected void onHitEntity(EntityHitResult result) {
    super.onHitEntity(result);

    if (result.getEntity() != this.getOwner()) {
      // Without an owner the ray itself is credited as the attacker, so the source always names a
      // causing entity.
      DamageSource source;
      if (this.getOwner() == null) {
        source = this.damageSources().thrown(this, this);
      } else {
        source = this.damageSources().thrown(this, this.getOwner());
      }

      // The ray is removed only if the hit landed; a hit that hurt rejects leaves it in flight.
      if (result.getEntity().hurt(source, 4F)) {
        this.discard();
      }
    }
  }

  @Override
  protected void onHitBlock(BlockHitResult result) {
    super.onHitBlock(result);

    BlockPos hitPos = result.getBlockPos();
    BlockState hitBlock = this.level().getBlockState(hitPos);

    // random chance to destroy the block hit by the ray, if enabled in the config; unbreakable
    // blocks such as bedrock (destroy speed -1) stay
    if (this.random.nextInt(4) == 0 && !hitBlock.isAir() && hitBlock.getDestroySpeed(this.level(), hitPos) >= 0 && MoreCreepsConfig.RAYGUN_DESTROY) {
      this.level().destroyBlock(hitPos, false);
    }

    // Fire goes at the ray's own block position, not at the hit block, replacing whatever is
    // there; age 15 is the highest fire age.
    this.level().setBlockAndUpdate(this.blockPosition(), Blocks.FIRE.defaultBlockState().setValue(FireBlock.AGE, 15));

    // Removal follows every block hit, whether or not the block broke.
    this.discard();
  }

  @Override
  protected double getDefaultGravity() {
    // Gravity per tick is small, so the shot drops little over short ranges.
    return 0.005F;
  }
}
