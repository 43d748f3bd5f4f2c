package net.dalvelio.morecreeps.common.entity.ai;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import net.dalvelio.morecreeps.common.entity.monster.Thief;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Walks the thief up to its victim and, once within reach, takes one whole stack from the victim's
 * main inventory or hot bar into its main hand. The thief then drops the victim as target, and its
 * flee goal takes over.
 */
public class ThiefStealGoal extends Goal {
    private final Thief thief;
    private Player victim;
    private int timeToRecalcPath;

    public ThiefStealGoal(Thief thief) {
        this.thief = thief;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    /**
     * Whether the player has anything in the main inventory or hot bar.
     */
    public static boolean hasLoot(Player player) {
        for (ItemStack stack : player.getInventory().items) {
            if (!stack.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean canUse() {
        if (this.thief.hasStolenItem() || !(this.thief.getTarget() instanceof Player player) || !player.isAlive() || !hasLoot(player)) {
            return false;
        }
        this.victim = player;
        return true;
    }

    @Override
    public boolean canContinueToUse() {
        return !this.thief.hasStolenItem() && this.thief.getTarget() == this.victim && this.victim.isAlive() && hasLoot(this.victim);
    }

    @Override
    public void start() {
        this.timeToRecalcPath = 0;
    }

    @Override
    public void stop() {
        this.victim = null;
        this.thief.getNavigation().stop();
    }

    @Override
    public void tick() {
        this.thief.getLookControl().setLookAt(this.victim, 30.0F, 30.0F);
        if (this.thief.distanceToSqr(this.victim) <= 4.0D) {
            this.steal();
        } else if (--this.timeToRecalcPath <= 0) {
            this.timeToRecalcPath = this.adjustedTickDelay(10);
            this.thief.getNavigation().moveTo(this.victim, 1.0D);
        }
    }

    private void steal() {
        Inventory inventory = this.victim.getInventory();
        List<Integer> slots = new ArrayList<>();
        for (int i = 0; i < inventory.items.size(); i++) {
            if (!inventory.items.get(i).isEmpty()) {
                slots.add(i);
            }
        }
        int slot = slots.get(this.thief.getRandom().nextInt(slots.size()));
        ItemStack loot = inventory.removeItemNoUpdate(slot);
        // Whatever the thief held before is dropped, so nothing is lost.
        ItemStack held = this.thief.getItemBySlot(EquipmentSlot.MAINHAND);
        if (!held.isEmpty()) {
            this.thief.spawnAtLocation(held);
        }
        this.thief.setItemSlot(EquipmentSlot.MAINHAND, loot);
        this.thief.setStolenItem(true);
        this.thief.setTarget(null);
        this.thief.playSound(MoreCreepsSounds.THIEF_STEAL.get(), this.thief.getSoundVolume(), this.thief.getVoicePitch());
    }
}
