package net.dalvelio.morecreeps;

import static net.dalvelio.morecreeps.common.init.MoreCreepsEntities.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import net.dalvelio.morecreeps.common.entity.monster.*;
import net.dalvelio.morecreeps.common.entity.passive.BubbleScum;
import net.dalvelio.morecreeps.common.entity.passive.FloobShip;
import net.dalvelio.morecreeps.common.entity.projectile.Bullet;
import net.dalvelio.morecreeps.common.entity.projectile.Ray;
import net.dalvelio.morecreeps.common.init.MoreCreepsItems;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class CreatureJobsTest extends HostTest {

    /** Ticks one at a time until the condition holds; fails after max ticks. */
    private void tickUntil(int max, BooleanSupplier done) {
        for (int i = 0; i < max && !done.getAsBoolean(); i++) tick(1);
        assertTrue(done.getAsBoolean(), "not reached in " + max + " ticks");
    }

    private long count(Class<? extends Entity> type) {
        return level.getAllEntities().stream().filter(e -> type.isInstance(e) && !e.isRemoved()).count();
    }

    /** Saves the entity, changes the saved tag and loads it back. */
    private CompoundTag reload(Entity e, Consumer<CompoundTag> changes) {
        CompoundTag tag = e.saveWithoutId(new CompoundTag());
        changes.accept(tag);
        e.load(tag);
        return tag;
    }

    /** Puts the target 3 blocks ahead (+Z), faces it and fires the held ray once. */
    private void fire(Entity target) {
        target.setPos(0.5, 64, 3.5);
        player.setYRot(0);
        player.setXRot(0);
        run("use");
    }

    @Test // CR-01
    void creepBaseGoalsAndShrinkRange() {
        G g = summon(G.get(), 0.5, 64, 4.5);
        DigBug bug = summon(DIG_BUG.get(), 3.5, 64, 0.5);
        tickUntil(100, () -> player.getHealth() < 20);
        assertSame(player, g.getTarget());
        // Not hostile: it leaves the player alone until hit, then strikes back.
        assertNull(bug.getTarget());
        player.attack(bug);
        tick(2);
        assertSame(player, bug.getTarget());
        // One shrink hit is 0.25; G dies below 0.5, so the third hit kills it.
        hold(MoreCreepsItems.SHRINK_RAY.get(), 1);
        fire(g);
        tick(5);
        fire(g);
        tick(5);
        assertTrue(g.isAlive());
        assertEquals(0.5F, g.getScale(), 1e-4);
        fire(g);
        tick(5);
        assertTrue(g.isRemoved());
    }
}
