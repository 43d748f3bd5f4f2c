/*
 * A thrown egg that bounces off blocks and entities and blows up once it has bounced enough or
 * flown long enough. onHit is the gate: each of the first three hits within 120 ticks increments
 * bounceCount and is passed to the base class, which routes it to onHitBlock or onHitEntity to
 * reflect the motion. Any later hit, or any hit after tick 120, makes the server run explode,
 * broadcast event 3 and remove the egg. shootFromRotation launches it slower than the given
 * velocity and adds the thrower's motion.
 */
package net.dalvelio.morecreeps.common.entity.projectile;

import net.dalvelio.morecreeps.common.init.MoreCreepsEntities;
import net.dalvelio.morecreeps.common.init.MoreCreepsItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class EvilEggEntity extends ThrowableItemProjectile {
	/**
	 * Counts hits passed on as bounces; it is incremented before the bounce handlers run, so they
	 * see values 1 to 3.
	 */
	private int bounceCount = 0;

	public EvilEggEntity(EntityType<? extends EvilEggEntity> pEntityType, Level pLevel) {
		super(pEntityType, pLevel);
	}

	public EvilEggEntity(Level level, LivingEntity livingEntity) {
		super(MoreCreepsEntities.EVIL_EGG.get(), livingEntity, level);
	}

	public EvilEggEntity(Level level, double x, double y, double z) {
		super(MoreCreepsEntities.EVIL_EGG.get(), x, y, z, level);
	}

	@Override
	protected Item getDefaultItem() {
		return MoreCreepsItems.EVIL_EGG.get();
	}

	@Override
	protected void onHit(HitResult hitResult) {
		// Example: the fourth hit finds bounceCount at 3 and explodes; an egg still in the air
		// past tick 120 only explodes when it next hits something.
		if (this.bounceCount < 3 && this.tickCount < 120) {
			this.bounceCount++;
			super.onHit(hitResult);
		} else {
			// Explosion and removal happen only on the server; on the client a hit past the limit
			// does nothing here.
			if (!this.level().isClientSide()) {
				this.explode();
				this.level().broadcastEntityEvent(this, (byte) 3);
				this.discard();
			}
		}
	}

	protected void onHitBlock(BlockHitResult result) {

		double velX;
		double velY;
		double velZ;

		velX = this.getDeltaMovement().x();
		velY = this.getDeltaMovement().y();
		velZ = this.getDeltaMovement().z();

		Direction direction = result.getDirection();
		BlockPos blockPos = result.getBlockPos();
		BlockState blockstate = this.level().getBlockState(blockPos);

		// Blocks that do not block motion leave the velocity unchanged, although the hit was still
		// counted in onHit.
		if (blockstate.blocksMotion()) {
			// bounceCount is at most 3 here, so the sound plays on every server-side bounce off a
			// solid block.
			if (!level().isClientSide() && bounceCount < 6) {
				this.level().playSound(null, this.getX(), this.getY(), this.getZ(), SoundEvents.SLIME_JUMP, SoundSource.NEUTRAL, 0.75F, 4.0F);
			}

			// Flips only the velocity component along the hit face's axis, e.g. (0.4, -0.1, 0.2)
			// against an east or west face becomes (-0.4, -0.1, 0.2).
			if (direction.getAxis() == Direction.Axis.X) {
				this.setDeltaMovement(-velX, velY, velZ);
			}

			if (direction.getAxis() == Direction.Axis.Y) {
				this.setDeltaMovement(velX, -velY, velZ);
			}

			if (direction.getAxis() == Direction.Axis.Z) {
				this.setDeltaMovement(velX, velY, -velZ);
			}
		}

		spawnParticlesAtBlock(result);
	}

	private void spawnParticlesAtBlock(BlockHitResult result) {
		// Particles are client-only; ten slime bits are scattered within 0.25 of the hit point on
		// each axis.
		if (this.level().isClientSide()) {
			for (int i = 0; i < 10; i++) {
				double x = result.getLocation().x() + (this.level().getRandom().nextDouble() - 0.5D) * 0.5D;
				double y = result.getLocation().y() + (this.level().getRandom().nextDouble() - 0.5D) * 0.5D;
				double z = result.getLocation().z() + (this.level().getRandom().nextDouble() - 0.5D) * 0.5D;
				this.level().addParticle(ParticleTypes.ITEM_SLIME, x, y, z, 0D, 0D, 0D);
			}
		}
	}

	/**
	 * Bounces the egg off an entity without damaging it, by reversing its largest velocity
	 * component.
	 */
	@Override

	protected void onHitEntity(EntityHitResult result) {
		double velX;
		double velY;
		double velZ;

		velX = this.getDeltaMovement().x();
		velY = this.getDeltaMovement().y();
		velZ = this.getDeltaMovement().z();

		double absVelX = Math.abs(velX);
		double absVelY = Math.abs(velY);
		double absVelZ = Math.abs(velZ);

		// reverse the dominant axis of motion
		if (absVelX >= absVelY && absVelX >= absVelZ) {
			this.setDeltaMovement(-velX, velY, velZ);
		}

		// On a tie a later check overwrites an earlier one because each uses the original
		// components, so (0.3, 0.3, 0.1) ends as (0.3, -0.3, 0.1).
		if (absVelY >= absVelX && absVelY >= absVelZ) {
			this.setDeltaMovement(velX, -velY, velZ);
		}

		if (absVelZ >= absVelY && absVelZ >= absVelX) {
			this.setDeltaMovement(velX, velY, -velZ);
		}

	}

	@Override
	public void shootFromRotation(Entity entity, float x, float y, float z, float velocity, float inaccuracy) {
		// Direction from pitch x and yaw y in degrees, with z added to the pitch for the vertical
		// part; x = 0, y = 0 aims along +Z as (0, 0, 1).
		float dirX = -Mth.sin(y * Mth.DEG_TO_RAD) * Mth.cos(x * Mth.DEG_TO_RAD);
		float dirY = -Mth.sin((x + z) * Mth.DEG_TO_RAD);
		float dirZ = Mth.cos(y * Mth.DEG_TO_RAD) * Mth.cos(x * Mth.DEG_TO_RAD);
		this.shoot(dirX, dirY, dirZ, velocity, inaccuracy);
		// Damps the launch to 75% horizontally and 50% vertically, so velocity 1.5 straight ahead
		// becomes 1.125 along Z before inaccuracy.
		this.setDeltaMovement(this.getDeltaMovement().multiply(0.75D, 0.5D, 0.75D));
		Vec3 vec3 = entity.getDeltaMovement();
		// The thrower's motion is inherited, except its vertical part while the thrower stands on
		// the ground.
		this.setDeltaMovement(this.getDeltaMovement().add(vec3.x, entity.onGround() ? 0.0 : vec3.y, vec3.z));
	}

	protected void explode() {
		// Power 4 TNT-style blast, with the egg as its source, centred half a block above the
		// point 1/16 of the egg's height up from its base.
		this.level().explode(this, this.getX(), this.getY(0.0625D) + 0.5D, this.getZ(), 4.0F, Level.ExplosionInteraction.TNT);
	}
}
