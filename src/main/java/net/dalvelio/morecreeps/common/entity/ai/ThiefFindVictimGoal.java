package net.dalvelio.morecreeps.common.entity.ai;

import net.dalvelio.morecreeps.common.entity.monster.Thief;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;

/**
 * Picks the nearest player in sight who carries something worth stealing. A thief that already
 * holds loot looks for no one. Creative and spectator players are never picked.
 */
public class ThiefFindVictimGoal extends NearestAttackableTargetGoal<Player> {
    private final Thief thief;

    public ThiefFindVictimGoal(Thief thief) {
        super(thief, Player.class, 10, true, false, target -> target instanceof Player player && ThiefStealGoal.hasLoot(player));
        this.thief = thief;
    }

    @Override
    public boolean canUse() {
        return !this.thief.hasStolenItem() && super.canUse();
    }

    @Override
    public boolean canContinueToUse() {
        return !this.thief.hasStolenItem() && super.canContinueToUse();
    }

    @Override
    public void start() {
        super.start();
        this.thief.playSound(MoreCreepsSounds.THIEF_FIND_PLAYER.get(), this.thief.getSoundVolume(), this.thief.getVoicePitch());
    }
}
