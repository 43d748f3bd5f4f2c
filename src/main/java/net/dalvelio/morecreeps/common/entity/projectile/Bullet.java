/*
 * A shot projectile that flies almost straight, damages the first entity it hits other than its
 * owner and then disappears, while ice and glass blocks it meets are broken and only slow it.
 * Server-side hit handling picks a particle effect by broadcasting an entity event byte, which
 * handleEntityEvent turns into particles on the client. tick removes the projectile once it slows
 * below one block per tick, so repeated glass hits eventually stop it.
 */
package net.dalvelio.morecreeps.common.entity.projectile;

import net.dalvelio.morecreeps.common.init.MoreCreepsDamageTypes;
import net.dalvelio.morecreeps.common.init.MoreCreepsEntities;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.neoforged.neoforge.common.Tags;

public class Bullet extends ThrowableProjectile {

  public Bullet(EntityType<? extends Bullet> type, Level level) {
    super(type, level);
  }

  public Bullet(Level level, LivingEntity shooter) {
    super(MoreCreepsEntities.BULLET.get(), shooter, level);
  }

  /**
   * No synced data fields are registered for this projectile.
   */
  @Override
  protected void defineSynchedData(SynchedEntityData.Builder builder) {

  }

  @Override
  public void tick() {
    super.tick();

    // Each glass or ice hit scales speed by 0.85, so, ignoring air drag, a shot at 1.5 drops to
    // 1.275, 1.084 and then 0.921, and is removed on the tick after the fourth pane.
    if (!this.shouldRender(this.getX(),this.getY(),this.getZ()) || Math.abs(this.getDeltaMovement().length()) < 1.0D) {
      this.discard();
    }
  }

  @Override
  protected void onHitEntity(EntityHitResult result) {
    super.onHitEntity(result);

    if (result.getEntity() != this.getOwner()) {
      // Deals 8 damage of the SHOT type, crediting the owner; the rest of this block runs only if
      // hurt reports that the damage landed.
      if (result.getEntity().hurt(this.damageSources().source(MoreCreepsDamageTypes.SHOT,this,this.getOwner()),8F)) {
        if (!(result.getEntity() instanceof Player)) {
          // Clearing the hurt cooldown lets a following bullet damage a non-player target at once
          // instead of being absorbed by its invulnerability window.
          result.getEntity().invulnerableTime = 0;
          // Living non-undead targets get event 3 (redstone bits); undead and non-living entities
          // get event 4 (dark powder bits).
          if (result.getEntity() instanceof LivingEntity livingEntity && !livingEntity.getType().is(EntityTypeTags.UNDEAD)) {
            this.level().broadcastEntityEvent(this,(byte)3);
          } else {
            this.level().broadcastEntityEvent(this,(byte)4);
          }
        }
      }
    }

    // The hit sound and the removal below happen for every entity hit, including the owner and
    // targets that took no damage.
    this.level().playSound(null, this.blockPosition(), MoreCreepsSounds.BULLET_HIT.get(),SoundSource.NEUTRAL,1F,1F);

    if (this.getOwner() instanceof Player player) {
    }

    this.discard();
  }

  @Override
  protected void onHitBlock(BlockHitResult result) {
    super.onHitBlock(result);

    BlockPos blockHitPos = result.getBlockPos();
    if (!this.level().getBlockState(blockHitPos).isAir()) {
      BlockState blockHit = this.level().getBlockState(blockHitPos);
      // Any solid block other than ice or glass ends the shot; an air position leaves it flying.
      if (!blockHit.is(BlockTags.ICE) && !blockHit.is(Tags.Blocks.GLASS_BLOCKS) && !blockHit.is(Tags.Blocks.GLASS_PANES)) {
        this.discard();
      } else {
        // Breaks the ice or glass without drops and keeps the bullet going at 85% of its speed.
        this.level().destroyBlock(blockHitPos,false);
        this.setDeltaMovement(this.getDeltaMovement().scale(0.85D));
      }
    }
  }

  @Override
  public void handleEntityEvent(byte id) {
    // Runs on the client for the bytes broadcast by onHitEntity; each particle gets a random
    // velocity of up to 0.1 on each axis.
    if (id == 3) {
      for (int i = 0; i < 30; i++) {
        double dx = this.random.nextFloat() - 0.5D;
        double dy = this.random.nextFloat() - 0.5D;
        double dz = this.random.nextFloat() - 0.5D;
        this.level().addParticle(new ItemParticleOption(ParticleTypes.ITEM, Items.REDSTONE.getDefaultInstance()), this.getX(), this.getY(), this.getZ(),dx * 0.2D, dy * 0.2D, dz * 0.2D);
      }
    } else if (id == 4) {
      for (int i = 0; i < 10; i++) {
        double dx = this.random.nextFloat() - 0.5D;
        double dy = this.random.nextFloat() - 0.5D;
        double dz = this.random.nextFloat() - 0.5D;
        this.level().addParticle(new ItemParticleOption(ParticleTypes.ITEM, Items.BLACK_CONCRETE_POWDER.getDefaultInstance()), this.getX(), this.getY(), this.getZ(),dx * 0.2D, dy * 0.2D, dz * 0.2D);
      }
    }
  }

  @Override
  protected double getDefaultGravity() {
    // Very low gravity keeps the path nearly flat over its range.
    return 0.001F;
  }
}
