package net.dalvelio.morecreeps.common.entity.projectile;

import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

/**
 * Rocket fired from the rockets item. It flies almost straight, trailing smoke and facing along
 * its flight, and explodes on the first entity or block it hits, or after five seconds. The
 * explosion hurts and throws entities but breaks no blocks.
 */
public class Rocket extends ThrowableProjectile {
  private static final int LIFETIME = 100;

  public Rocket(EntityType<? extends Rocket> type, Level level) {
    super(type, level);
  }

  @Override
  protected void defineSynchedData(SynchedEntityData.Builder builder) {

  }

  @Override
  public void tick() {
    super.tick();

    if (this.level().isClientSide()) {
      this.level().addParticle(ParticleTypes.SMOKE, this.getX(), this.getY(), this.getZ(), 0.0D, 0.0D, 0.0D);
    } else if (!this.isRemoved() && this.tickCount > LIFETIME) {
      this.explode();
    }
  }

  @Override
  protected void onHitEntity(EntityHitResult result) {
    super.onHitEntity(result);
    this.explode();
  }

  @Override
  protected void onHitBlock(BlockHitResult result) {
    super.onHitBlock(result);
    this.explode();
  }

  /**
   * Only the server explodes; the client's copy goes when the server removes the rocket.
   */
  private void explode() {
    if (!this.level().isClientSide()) {
      this.level().explode(this, this.getX(), this.getY(), this.getZ(), 2.0F, Level.ExplosionInteraction.NONE);
      this.level().playSound(null, this.blockPosition(), MoreCreepsSounds.ROCKET_EXPLODE.get(), SoundSource.NEUTRAL, 1F, 1F);
      this.discard();
    }
  }

  @Override
  protected double getDefaultGravity() {
    return 0.005F;
  }
}
