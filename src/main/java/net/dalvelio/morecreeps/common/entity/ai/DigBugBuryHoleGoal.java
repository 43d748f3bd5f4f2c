package net.dalvelio.morecreeps.common.entity.ai;

import java.util.EnumSet;

import net.dalvelio.morecreeps.common.entity.monster.DigBug;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.block.Blocks;

/**
 * Runs the dig bug's day: an idle bug now and then digs a hole in the dirt under it, then hunts
 * (calling Bubble Scum, which PopBubbleScumGoal catches) until it is full or gives up, and then
 * walks back and buries the hole.
 */
public class DigBugBuryHoleGoal extends Goal {
    private final DigBug bug;
    private int timer;
    /**
     * Game time at which an unfinished hunt is given up. Not saved: a reloaded hunt ends at once.
     */
    private long huntEnd;

    public DigBugBuryHoleGoal(DigBug bug) {
        this.bug = bug;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.JUMP));
    }

    @Override
    public boolean canUse() {
        return switch (this.bug.getState()) {
            // Digging needs dirt or grass right under the bug.
            case DigBug.IDLE_STATE -> this.bug.onGround() && this.bug.getRandom().nextInt(200) == 0
                    && this.bug.level().getBlockState(this.bug.blockPosition().below()).is(BlockTags.DIRT);
            case DigBug.DIGGING_STATE -> true;
            // The hunt itself is left to the target goal; this only ends it.
            case DigBug.HUNTING_STATE -> this.bug.level().getGameTime() >= this.huntEnd || this.bug.bubbleScumLeftToEat <= 0;
            case DigBug.BURYING_STATE -> true;
            default -> false;
        };
    }

    @Override
    public boolean canContinueToUse() {
        int state = this.bug.getState();
        return state == DigBug.DIGGING_STATE || state == DigBug.BURYING_STATE;
    }

    @Override
    public void start() {
        switch (this.bug.getState()) {
            case DigBug.IDLE_STATE -> {
                this.bug.setState(DigBug.DIGGING_STATE);
                this.bug.setHolePos(GlobalPos.of(this.bug.level().dimension(), this.bug.blockPosition().below()));
                this.timer = 40 + this.bug.getRandom().nextInt(40);
            }
            case DigBug.DIGGING_STATE -> this.timer = 40 + this.bug.getRandom().nextInt(40);
            case DigBug.HUNTING_STATE -> this.startBurying();
            default -> this.timer = 400;
        }
        this.bug.getNavigation().stop();
    }

    private void startBurying() {
        this.bug.setState(DigBug.BURYING_STATE);
        // Gives up after 20 seconds of trying to reach the hole.
        this.timer = 400;
    }

    @Override
    public void tick() {
        BlockPos hole = this.getHole();
        if (this.bug.getState() == DigBug.DIGGING_STATE) {
            if (--this.timer > 0) {
                return;
            }
            // The hole is one block deep where the bug stands.
            if (hole != null && this.bug.level().getBlockState(hole).is(BlockTags.DIRT)) {
                this.bug.level().destroyBlock(hole, false);
            }
            this.bug.setState(DigBug.HUNTING_STATE);
            this.bug.bubbleScumLeftToEat = 1 + this.bug.getRandom().nextInt(3);
            this.huntEnd = this.bug.level().getGameTime() + 600 + this.bug.getRandom().nextInt(600);
            return;
        }
        // Burying: walk back to the hole and fill it with dirt.
        if (hole != null && this.bug.distanceToSqr(hole.getX() + 0.5D, hole.getY() + 1.0D, hole.getZ() + 0.5D) > 4.0D && --this.timer > 0) {
            if (this.timer % 20 == 0) {
                this.bug.getNavigation().moveTo(hole.getX() + 0.5D, hole.getY() + 1.0D, hole.getZ() + 0.5D, 1.0D);
            }
            return;
        }
        if (hole != null && this.bug.level().getBlockState(hole).isAir()) {
            this.bug.level().setBlockAndUpdate(hole, Blocks.DIRT.defaultBlockState());
        }
        this.bug.setHolePos(null);
        this.bug.setState(DigBug.IDLE_STATE);
    }

    /**
     * The hole, if it lies in the bug's own dimension.
     */
    private BlockPos getHole() {
        GlobalPos pos = this.bug.getHolePos();
        return pos != null && pos.dimension() == this.bug.level().dimension() ? pos.pos() : null;
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }
}
