/*
 * Drives a Blorp with no target to find, walk to and eat nearby leaves, growing one size step
 * after a full meal. canUse rolls a random chance and then scans for the nearest leaves. start
 * marks the Blorp hungry and resets the counters. tick walks toward the block until it is within
 * reach, breaks it and searches again, until three are eaten or 200 ticks pass without reaching
 * one. This goal clears the hunger flag only when a meal completes, so an interrupted Blorp keeps
 * trying about once in 20 calls instead of once in 300.
 */
package net.dalvelio.morecreeps.common.entity.ai;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.dalvelio.morecreeps.common.entity.monster.Blorp;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.AABB;

/**
 * A Blorp with nothing to fight now and then gets hungry, walks to the nearest leaves within 8
 * blocks and eats three of them, growing one step when it is done.
 */
public class BlorpEatLeavesGoal extends Goal {
    private static final int SEARCH_RADIUS = 8;
    private static final int LEAVES_PER_MEAL = 3;

    private final Blorp blorp;
    @Nullable
    private BlockPos leaves;
    private int eaten;
    private int giveUpTime;
    private int timeToRecalcPath;

    public BlorpEatLeavesGoal(Blorp blorp) {
        this.blorp = blorp;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // A hungry Blorp looks often, a sated one seldom; the search is not cheap either way.
        if (this.blorp.getTarget() != null || this.blorp.getRandom().nextInt(this.blorp.isHungry() ? 20 : 300) != 0) {
            return false;
        }
        this.leaves = this.findLeaves();
        return this.leaves != null;
    }

    @Override
    public boolean canContinueToUse() {
        // The goal ends when no leaves are left to go for, either because the meal is done or
        // because a search found none. It also ends when 200 ticks pass without reaching a block,
        // or when the Blorp takes a target.
        return this.leaves != null && this.giveUpTime > 0 && this.blorp.getTarget() == null;
    }

    @Override
    public void start() {
        this.blorp.setHungry(true);
        this.eaten = 0;
        this.giveUpTime = 200;
        this.timeToRecalcPath = 0;
    }

    @Override
    public void stop() {
        this.leaves = null;
        this.blorp.getNavigation().stop();
    }

    @Override
    public void tick() {
        // The countdown is reset after each bite, so the Blorp gets 200 ticks to reach each block.
        this.giveUpTime--;
        this.blorp.getLookControl().setLookAt(this.leaves.getX() + 0.5D, this.leaves.getY() + 0.5D, this.leaves.getZ() + 0.5D);
        // A tall Blorp reaches the canopy from the ground.
        if (!this.blorp.getBoundingBox().inflate(2.0D).intersects(new AABB(this.leaves))) {
            // timeToRecalcPath starts at 0, so the first tick paths at once, and later ticks path
            // again every 10 ticks.
            if (--this.timeToRecalcPath <= 0) {
                this.timeToRecalcPath = 10;
                this.blorp.getNavigation().moveTo(this.leaves.getX() + 0.5D, this.leaves.getY(), this.leaves.getZ() + 0.5D, 1.0D);
            }
            return;
        }
        // The block may already be gone. Then it is not counted, but a new search still follows.
        if (this.blorp.level().getBlockState(this.leaves).is(BlockTags.LEAVES)) {
            this.blorp.level().destroyBlock(this.leaves, false);
            this.blorp.playSound(MoreCreepsSounds.BLORP_EAT.get(), this.blorp.getSoundVolume(), this.blorp.getVoicePitch());
            this.eaten++;
        }
        if (this.eaten >= LEAVES_PER_MEAL) {
            if (this.blorp.getScale() < this.blorp.getMaxSize()) {
                // The result is clamped to the maximum. For example, a scale of 4.9 plus 0.25
                // gives 5.15, which becomes 5.
                this.blorp.setScale(Math.min(this.blorp.getScale() + this.blorp.getScaleInterval(), this.blorp.getMaxSize()));
                this.blorp.playSound(MoreCreepsSounds.BLORP_GROW.get(), this.blorp.getSoundVolume(), this.blorp.getVoicePitch());
            }
            this.blorp.setHungry(false);
            this.leaves = null;
            return;
        }
        this.leaves = this.findLeaves();
        this.giveUpTime = 200;
    }

    /**
     * The nearest leaves block within SEARCH_RADIUS sideways, from 2 below to 8 above the Blorp.
     */
    @Nullable
    private BlockPos findLeaves() {
        BlockPos origin = this.blorp.blockPosition();
        BlockPos nearest = null;
        double nearestDist = Double.MAX_VALUE;
        for (BlockPos pos : BlockPos.betweenClosed(origin.offset(-SEARCH_RADIUS, -2, -SEARCH_RADIUS), origin.offset(SEARCH_RADIUS, SEARCH_RADIUS, SEARCH_RADIUS))) {
            if (this.blorp.level().getBlockState(pos).is(BlockTags.LEAVES)) {
                double dist = pos.distSqr(origin);
                if (dist < nearestDist) {
                    nearestDist = dist;
                    // betweenClosed reuses one mutable position, so the hit must be copied before
                    // the loop moves it.
                    nearest = pos.immutable();
                }
            }
        }
        return nearest;
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }
}
