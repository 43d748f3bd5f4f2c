package net.dalvelio.morecreeps.common.entity.ai;

import net.dalvelio.morecreeps.common.entity.monster.DigBug;
import net.dalvelio.morecreeps.common.entity.passive.BubbleScum;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;

/**
 * While hunting, a dig bug targets the nearest Bubble Scum. Each scum it kills is eaten; once it
 * has eaten its fill it burps and goes to bury its hole.
 */
public class PopBubbleScumGoal extends NearestAttackableTargetGoal<BubbleScum> {
    private final DigBug bug;
    private BubbleScum prey;

    public PopBubbleScumGoal(DigBug bug) {
        super(bug, BubbleScum.class, false);
        this.bug = bug;
    }

    private boolean isHungry() {
        return this.bug.getState() == DigBug.HUNTING_STATE && this.bug.bubbleScumLeftToEat > 0;
    }

    @Override
    public boolean canUse() {
        return this.isHungry() && super.canUse();
    }

    @Override
    public boolean canContinueToUse() {
        return this.isHungry() && super.canContinueToUse();
    }

    @Override
    public void start() {
        super.start();
        this.prey = this.target instanceof BubbleScum scum ? scum : null;
    }

    @Override
    public void stop() {
        // The goal ends when its target dies, which is when the bug eats it.
        if (this.prey != null && this.prey.isDeadOrDying() && this.isHungry()) {
            this.bug.bubbleScumLeftToEat--;
            this.bug.heal(2.0F);
            if (this.bug.bubbleScumLeftToEat <= 0) {
                this.bug.playSound(MoreCreepsSounds.DIG_BUG_FULL.get(), this.bug.getSoundVolume(), this.bug.getVoicePitch());
                this.bug.setState(DigBug.BURYING_STATE);
            } else {
                this.bug.playSound(MoreCreepsSounds.DIG_BUG_EAT.get(), this.bug.getSoundVolume(), this.bug.getVoicePitch());
            }
        }
        this.prey = null;
        super.stop();
    }
}
