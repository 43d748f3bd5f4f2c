package net.dalvelio.morecreeps.common.entity.ai;

import java.util.EnumSet;

import net.dalvelio.morecreeps.common.entity.passive.Bum;
import net.dalvelio.morecreeps.common.init.MoreCreepsItems;
import net.dalvelio.morecreeps.common.init.MoreCreepsParticles;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.ItemStack;

/**
 * Now and then a bum with nothing else to do stands still and pees for 5 to 10 seconds. A bucket
 * held under it catches the pee: the pee stops and a pee bucket drops.
 */
public class BumPeeGoal extends Goal {
    private final Bum bum;
    private boolean peeing;
    private int peeTime;

    public BumPeeGoal(Bum bum) {
        this.bum = bum;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK, Goal.Flag.JUMP));
    }

    public boolean isPeeing() {
        return this.peeing;
    }

    @Override
    public boolean canUse() {
        // About once every 1000 checks, and only on the ground with no one to fight.
        return this.bum.getTarget() == null && this.bum.onGround() && !this.bum.isPassenger() && this.bum.getRandom().nextInt(1000) == 0;
    }

    @Override
    public boolean canContinueToUse() {
        return this.peeing && this.peeTime > 0 && this.bum.getTarget() == null;
    }

    @Override
    public void start() {
        this.peeing = true;
        this.peeTime = 100 + this.bum.getRandom().nextInt(100);
        this.bum.getNavigation().stop();
        this.bum.playSound(MoreCreepsSounds.BUM_LIVING_PEE.get(), this.bum.getSoundVolume(), this.bum.getVoicePitch());
    }

    @Override
    public void tick() {
        this.peeTime--;
        if (this.bum.level() instanceof ServerLevel level) {
            // A short stream half a block in front of the bum, at hip height.
            double dirX = -Mth.sin(this.bum.getYRot() * Mth.DEG_TO_RAD);
            double dirZ = Mth.cos(this.bum.getYRot() * Mth.DEG_TO_RAD);
            level.sendParticles(MoreCreepsParticles.PEE.get(), this.bum.getX() + dirX * 0.5D, this.bum.getY() + this.bum.getBbHeight() * 0.4D, this.bum.getZ() + dirZ * 0.5D, 2, 0.05D, 0.0D, 0.05D, 0.02D);
        }
    }

    @Override
    public void stop() {
        // Only a pee that ran its course ends with the done sound; a caught one was already thanked.
        if (this.peeing) {
            this.bum.playSound(MoreCreepsSounds.BUM_PEE_DONE.get(), this.bum.getSoundVolume(), this.bum.getVoicePitch());
        }
        this.peeing = false;
        this.peeTime = 0;
    }

    /**
     * Stops the pee and drops a pee bucket at the bum's feet. The caller has already taken the
     * empty bucket.
     */
    public void interruptAndGiveBucket() {
        this.peeing = false;
        this.peeTime = 0;
        if (!this.bum.level().isClientSide()) {
            this.bum.spawnAtLocation(new ItemStack(MoreCreepsItems.PEEBUCKET.get()));
        }
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }
}
