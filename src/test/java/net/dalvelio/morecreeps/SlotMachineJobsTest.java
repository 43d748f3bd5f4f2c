/*
 * Checks the slot machine entity through the HostTest base. Most tests summon machines and old
 * ladies, drive them with text commands such as interact, attack and use, and advance the world
 * with tick. They then check riders, dropped item entities and the player's coins. drops() and
 * money() read the shared level and player, so a stack discarded in one loop pass is no longer
 * seen in the next. Coins count wherever they lie, so a win or payout is measured without picking
 * anything up.
 */
package net.dalvelio.morecreeps;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.dalvelio.morecreeps.common.entity.passive.OldLady;
import net.dalvelio.morecreeps.common.entity.passive.SlotMachine;
import net.dalvelio.morecreeps.common.init.MoreCreepsEntities;
import net.dalvelio.morecreeps.common.init.MoreCreepsItems;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class SlotMachineJobsTest extends HostTest {
    /**
     * Only item entities still in the world are kept, so stacks removed with discard() drop out of
     * every later count.
     */
    private List<ItemEntity> drops() {
        return level.getAllEntities().stream().filter(e -> e instanceof ItemEntity && !e.isRemoved()).map(e -> (ItemEntity) e).toList();
    }

    /** Coins on the ground and in the inventory. */
    private int money() {
        Item coin = MoreCreepsItems.MONEY.get();
        return player.getInventory().countItem(coin) + drops().stream().filter(i -> i.getItem().is(coin)).mapToInt(i -> i.getItem().getCount()).sum();
    }

    @Test
    void sitDownAtSlotMachine() {
        SlotMachine machine = summon(MoreCreepsEntities.SLOT_MACHINE.get(), 3, 64, 3);
        // A held stick is not an empty hand, so this interact must leave the player unseated; only
        // the emptied hand below seats them.
        hold(Items.STICK, 1);
        run("interact morecreeps:slot_machine");
        assertNull(player.getVehicle());
        hold(Items.AIR, 0);
        run("interact morecreeps:slot_machine");
        assertSame(machine, player.getVehicle());
        // The machine stands at y 64 and z 3, so the seat is 0.5 above it and 1.15 towards
        // negative z (3 - 1.85).
        assertEquals(64.5, player.getY(), 1e-6);
        assertEquals(1.85, player.getZ(), 1e-6);
    }

    @Test
    void emptyHandEjectsRiderOrSeatsCarriedLady() {
        SlotMachine machine = summon(MoreCreepsEntities.SLOT_MACHINE.get(), 3, 64, 3);
        OldLady lady = summon(MoreCreepsEntities.OLDLADY.get(), 0.5, 64, -3);
        run("interact morecreeps:old_lady");
        assertSame(player, lady.getVehicle());
        // With the lady riding the player, the empty-hand interact moves her onto the machine and
        // leaves the player standing.
        run("interact morecreeps:slot_machine");
        assertSame(machine, lady.getVehicle());
        assertNull(player.getVehicle());
        // A second interact ejects the machine's rider and seats no one.
        run("interact morecreeps:slot_machine");
        assertNull(lady.getVehicle());
        assertNull(player.getVehicle());
    }

    @Test
    void spinForMoney() {
        summon(MoreCreepsEntities.SLOT_MACHINE.get(), 3, 64, 3);
        run("interact morecreeps:slot_machine");
        // before counts all coins handed over and spins counts the coins paid, one per spin; won
        // is whatever exceeds that, and each empty hand is refilled with a fresh 64.
        int spins = 0, before = 0, won = 0;
        while (won == 0 && spins < 200) {
            if (player.getMainHandItem().isEmpty()) {
                hold(MoreCreepsItems.MONEY.get(), 64);
                before += 64;
            }
            assertTrue(run("interact morecreeps:slot_machine").contains("slot_machine.spin"));
            run("interact morecreeps:slot_machine"); // still spinning: not taken
            spins++;
            tick(70);
            // With one refill of 64 and 3 spins, no win leaves 61 coins and won = 61 - (64 - 3) =
            // 0; a 20-coin prize makes money() 81 and won 20. A second interact that took a coin
            // would make won negative and end the loop.
            won = money() - (before - spins);
        }
        // The loop ends on the first nonzero won or after 200 spins, and that win must be 15 to 99
        // coins.
        assertTrue(won >= 15 && won <= 99, "won " + won + " after " + spins + " spins");
    }

    @Test
    void jackpotPrize() {
        SlotMachine machine = summon(MoreCreepsEntities.SLOT_MACHINE.get(), 3, 64, 3);
        Set<Item> prizes = new HashSet<>();
        // Caps on the stack size of each multi-item prize; any prize not listed must come as a
        // single item.
        Map<Item, Integer> most = Map.of(MoreCreepsItems.MONEY.get(), 5, Items.DIAMOND, 3, Items.EMERALD, 10, Items.AMETHYST_SHARD, 10,
                Items.GOLD_INGOT, 20, Items.IRON_INGOT, 60, MoreCreepsItems.GOO_DONUT.get(), 5);
        int items = 0;
        for (int i = 0; i < 300; i++) {
            machine.winSpecial();
            // Each winSpecial call must add exactly one stack, so after i + 1 calls there are i +
            // 1 drops.
            assertEquals(i + 1, drops().size());
            ItemEntity prize = drops().get(i);
            prizes.add(prize.getItem().getItem());
            // A prize of several items comes as one stack of that count, at the machine.
            assertTrue(prize.getItem().getCount() <= most.getOrDefault(prize.getItem().getItem(), 1));
            assertTrue(prize.getY() <= machine.getY() + 1);
            items += prize.getItem().getCount();
        }
        // Over 300 prizes the items must average more than two per prize.
        assertTrue(items > 600, "items " + items);
        // All fourteen prize kinds must turn up within 300 draws, and no other item may appear.
        assertEquals(Set.of(MoreCreepsItems.FIRE_GEM.get(), MoreCreepsItems.LIFE_GEM.get(), MoreCreepsItems.SKY_GEM.get(),
                MoreCreepsItems.EARTH_GEM.get(), MoreCreepsItems.ARMY_GEM.get(), MoreCreepsItems.MONEY.get(), Items.DIAMOND,
                Items.EMERALD, Items.AMETHYST_SHARD, Items.GOLD_INGOT, Items.IRON_INGOT, MoreCreepsItems.GOO_DONUT.get(),
                MoreCreepsItems.FULL_BABY_JAR.get(), Items.SPYGLASS), prizes);
    }

    @Test
    void breakTheMachine() {
        // Collects each stack size seen on a first punch; more than one size shows the amount
        // varies.
        Set<Integer> counts = new HashSet<>();
        for (int i = 0; i < 20; i++) { // the first counted punch drops one stack of 1..5 coins at the machine
            SlotMachine first = summon(MoreCreepsEntities.SLOT_MACHINE.get(), 3, 64, 3);
            run("attack morecreeps:slot_machine");
            assertEquals(1, drops().size());
            ItemEntity coins = drops().get(0);
            assertEquals(64, coins.getY(), 1e-6);
            counts.add(coins.getItem().getCount());
            coins.discard();
            first.discard();
        }
        assertTrue(counts.size() > 1 && counts.stream().allMatch(n -> n >= 1 && n <= 5), "counts " + counts);
        SlotMachine machine = summon(MoreCreepsEntities.SLOT_MACHINE.get(), 3, 64, 3);
        run("attack morecreeps:slot_machine");
        int coins = money();
        assertTrue(coins >= 1 && coins <= 5);
        run("attack morecreeps:slot_machine"); // within 20 ticks: not counted
        // Two punches so far, but only the first counted, so destroy progress is still 1.
        assertEquals(1, machine.getDestroyProgress());
        // Waiting 25 ticks, beyond the 20-tick gap, lets the next punch count.
        tick(25);
        run("attack morecreeps:slot_machine");
        // The second counted punch breaks one of the wheels, numbered 1 to 3.
        assertTrue(machine.getBrokenWheel() >= 1 && machine.getBrokenWheel() <= 3);
        tick(25);
        run("attack morecreeps:slot_machine");
        // Three counted punches leave the machine standing; the fourth removes it.
        assertFalse(machine.isRemoved());
        tick(25);
        run("attack morecreeps:slot_machine");
        assertTrue(machine.isRemoved());
        // Later punches and the removal drop no coins beyond the first stack.
        assertEquals(coins, money());
    }

    @Test
    void explosionBreaksMachineAtOnce() {
        SlotMachine machine = summon(MoreCreepsEntities.SLOT_MACHINE.get(), 3, 64, 3);
        // An explosion of just 1 damage is accepted and removes the machine without the punch
        // count.
        assertTrue(machine.hurt(level.damageSources().explosion(null, null), 1));
        assertTrue(machine.isRemoved());
    }

    @Test
    void oldLadyPlaysByHerself() {
        SlotMachine machine = summon(MoreCreepsEntities.SLOT_MACHINE.get(), 3, 64, 3);
        OldLady lady = summon(MoreCreepsEntities.OLDLADY.get(), 4, 64, 3);
        hold(MoreCreepsItems.LUCKY_DRESS.get(), 1); // a lucky lady rolls twice
        run("interact morecreeps:old_lady");
        assertTrue(lady.isLucky());
        tick(5);
        assertSame(machine, lady.getVehicle());
        // Up to 400 waits of 100 ticks each, stopping as soon as any coin shows up.
        for (int t = 0; t < 400 && money() == 0; t++) tick(100);
        assertTrue(money() >= 10 && money() <= 49, "coins " + money());
    }

    @Test
    void luckyOldLadyStillLooksForMachines() {
        OldLady lady = summon(MoreCreepsEntities.OLDLADY.get(), 3, 64, 3);
        hold(MoreCreepsItems.LUCKY_DRESS.get(), 1);
        run("interact morecreeps:old_lady");
        // Her age stands still at 150, off the hundreds.
        CompoundTag tag = lady.saveWithoutId(new CompoundTag());
        tag.putInt("Age", 150);
        lady.load(tag);
        SlotMachine machine = summon(MoreCreepsEntities.SLOT_MACHINE.get(), 9, 64, 3);
        // Every 100 ticks she turns towards the machine in view.
        while (lady.tickCount % 100 != 99) tick(1);
        // With the lady at x 3 and the machine at x 9, both at z 3, atan2(0, 6) is 0 and towards
        // is -90.
        float towards = (float) Math.toDegrees(Math.atan2(machine.getZ() - lady.getZ(), machine.getX() - lady.getX())) - 90;
        // Turning her 60 degrees away means the check sees a real turn, not an unchanged yaw.
        lady.setYRot(towards + 60);
        tick(1);
        assertEquals(towards, lady.getYRot(), 1e-3);
    }

    @Test
    void placeSlotMachine() {
        // Pitch 90 points the player straight down.
        player.setXRot(90);
        hold(MoreCreepsItems.SLOT_MACHINE.get(), 2);
        run("use");
        List<SlotMachine> machines = level.getEntitiesOfClass(SlotMachine.class, player.getBoundingBox().inflate(3));
        assertEquals(1, machines.size());
        assertEquals(64, machines.get(0).getY(), 1e-6);
        assertEquals(1, player.getMainHandItem().getCount());
        // A second use fails with the mining_gem.fail message and leaves the stack at 1.
        assertTrue(run("use").contains("mining_gem.fail"));
        assertEquals(1, player.getMainHandItem().getCount());
    }

    @Test
    void slotMachineNeedsFloorAndRoom() {
        player.setXRot(90);
        hold(MoreCreepsItems.SLOT_MACHINE.get(), 2);
        // Without this floor block the use places nothing.
        level.setBlock(new BlockPos(-2, 63, 1), Blocks.AIR.defaultBlockState(), 3);
        run("use");
        level.setBlock(new BlockPos(-2, 63, 1), Blocks.STONE.defaultBlockState(), 3);
        // With the floor back, a stone block here takes away the machine's room, so this use fails
        // too.
        level.setBlock(new BlockPos(1, 67, -2), Blocks.STONE.defaultBlockState(), 3);
        run("use");
        assertEquals(2, player.getMainHandItem().getCount());
        level.setBlock(new BlockPos(1, 67, -2), Blocks.AIR.defaultBlockState(), 3);
        run("use");
        // With floor and room both clear, one machine is placed and one item used.
        assertEquals(1, player.getMainHandItem().getCount());
    }
}
