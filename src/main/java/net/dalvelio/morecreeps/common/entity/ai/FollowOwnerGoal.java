package net.dalvelio.morecreeps.common.entity.ai;

import java.util.EnumSet;

import net.dalvelio.morecreeps.common.entity.CreepPet;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;

/**
 * Walks a pet back to its owner once it strays past startDistance, and stops within stopDistance.
 * A pet that falls 12 or more blocks behind is moved next to the owner. The owner may be a mob,
 * as with a Hunchback's skeletons.
 */
public class FollowOwnerGoal extends Goal {
    private final CreepPet pet;
    private final PathNavigation navigation;
    private final double speed;
    private final float startDistance;
    private final float stopDistance;
    private final boolean canFly;
    private LivingEntity owner;
    private int timeToRecalcPath;

    public FollowOwnerGoal(CreepPet pet, double speed, float startDistance, float stopDistance, boolean canFly) {
        this.pet = pet;
        this.navigation = pet.getNavigation();
        this.speed = speed;
        this.startDistance = startDistance;
        this.stopDistance = stopDistance;
        this.canFly = canFly;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity owner = this.pet.getOwner();
        // A pet carried by someone, leashed or told not to follow stays put.
        if (owner == null || owner.isSpectator() || !this.pet.isFollowingOwner() || this.pet.isPassenger() || this.pet.isLeashed()) {
            return false;
        }
        if (this.pet.distanceToSqr(owner) < this.startDistance * this.startDistance) {
            return false;
        }
        this.owner = owner;
        return true;
    }

    @Override
    public boolean canContinueToUse() {
        return !this.navigation.isDone() && this.pet.isFollowingOwner() && !this.pet.isPassenger()
                && this.pet.distanceToSqr(this.owner) > this.stopDistance * this.stopDistance;
    }

    @Override
    public void start() {
        this.timeToRecalcPath = 0;
    }

    @Override
    public void stop() {
        this.owner = null;
        this.navigation.stop();
    }

    @Override
    public void tick() {
        this.pet.getLookControl().setLookAt(this.owner, 10.0F, this.pet.getMaxHeadXRot());
        if (--this.timeToRecalcPath > 0) {
            return;
        }
        this.timeToRecalcPath = this.adjustedTickDelay(10);
        if (this.pet.distanceToSqr(this.owner) >= 144.0D) {
            this.teleportToOwner();
        } else {
            this.navigation.moveTo(this.owner, this.speed);
        }
    }

    /**
     * Tries ten random spots within 3 blocks of the owner (not right beside it) that are free for
     * the pet and, unless it flies, have ground below.
     */
    private void teleportToOwner() {
        BlockPos ownerPos = this.owner.blockPosition();
        for (int i = 0; i < 10; i++) {
            int dx = this.pet.getRandom().nextInt(7) - 3;
            int dy = this.pet.getRandom().nextInt(3) - 1;
            int dz = this.pet.getRandom().nextInt(7) - 3;
            if (Math.abs(dx) < 2 && Math.abs(dz) < 2) {
                continue;
            }
            BlockPos pos = ownerPos.offset(dx, dy, dz);
            double x = pos.getX() + 0.5D;
            double z = pos.getZ() + 0.5D;
            boolean ground = this.canFly || !this.pet.level().getBlockState(pos.below()).isAir();
            if (ground && this.pet.level().noCollision(this.pet, this.pet.getBoundingBox().move(x - this.pet.getX(), pos.getY() - this.pet.getY(), z - this.pet.getZ()))) {
                this.pet.moveTo(x, pos.getY(), z, this.pet.getYRot(), this.pet.getXRot());
                this.navigation.stop();
                return;
            }
        }
    }
}
