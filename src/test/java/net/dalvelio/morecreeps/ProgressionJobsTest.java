/*
 * Checks game progression against a live server: the structure command and the hotel it furnishes,
 * the /setpetlevel command, the Hotdog Heaven island, kill-count and pet-level advancements, and
 * the config file together with the three switches it controls. Block and chest contents are read
 * back at fixed coordinates that are worked out from where the player stands. Tests that change
 * the static fields of MoreCreepsConfig, or rewrite the config file, put the saved value back in a
 * finally block, so a failing assertion cannot change how later tests behave.
 */
package net.dalvelio.morecreeps;

import static net.dalvelio.morecreeps.common.init.MoreCreepsEntities.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.dalvelio.morecreeps.common.config.MoreCreepsConfig;
import net.dalvelio.morecreeps.common.entity.misc.Doghouse;
import net.dalvelio.morecreeps.common.entity.monster.Blorp;
import net.dalvelio.morecreeps.common.entity.passive.Hotdog;
import net.dalvelio.morecreeps.common.entity.passive.Schlump;
import net.dalvelio.morecreeps.common.init.MoreCreepsAdvancements;
import net.dalvelio.morecreeps.common.init.MoreCreepsAttachments;
import net.dalvelio.morecreeps.common.init.MoreCreepsItems;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.config.ModConfig;

import org.junit.jupiter.api.Test;

class ProgressionJobsTest extends HostTest {
    private static final String HOTEL = "/morecreeps genStructure guineapighotel";

    private Block block(int x, int y, int z) {
        // Returns the block type only, without its properties, so callers compare it with
        // assertSame against the Blocks constants.
        return level.getBlockState(new BlockPos(x, y, z)).getBlock();
    }

    private ChestBlockEntity chest(int x, int y, int z) {
        // The cast fails if the block entity at that spot is not a chest.
        return (ChestBlockEntity) level.getBlockEntity(new BlockPos(x, y, z));
    }

    private Hotdog tameDog(double x, double y) {
        // The z of 0.5 puts the dog in the middle of block z 0.
        Hotdog dog = summon(HOTDOG.get(), x, y, 0.5);
        dog.tame(player);
        return dog;
    }

    @Test
    void genStructureBuildsHotelAtPlayer() {
        // The structure name must show up among the command's tab suggestions.
        assertTrue(run("suggest /morecreeps genStructure ").contains("guineapighotel"));
        // The player stands at (10.7, 64, -5.2), which is block (10, 64, -6). The far roof corner
        // checked below is 15 blocks further along x and z and 6 blocks higher: (25, 70, 9).
        player.setPos(10.7, 64, -5.2);
        String out = run(HOTEL);
        assertTrue(out.contains("GUINEA PIG HOTEL BUILT!"), out);
        assertTrue(out.contains("has made the advancement [morecreeps:build_guinea_pig_hotel]"), out);
        // The floor corner is the player's block, the roof six above.
        assertSame(Blocks.PURPLE_WOOL, block(10, 64, -6));
        assertSame(Blocks.GLASS, block(25, 70, 9));
        // The block diagonally outside the corner stays empty, so nothing is built before the
        // player's block.
        assertSame(Blocks.AIR, block(9, 64, -7));
        player.setPos(40.5, 64, 40.5);
        // An unknown name gives an error message and builds nothing at the new spot.
        assertTrue(run("/morecreeps genStructure castle").contains("Not a valid Structure name: castle"));
        assertSame(Blocks.AIR, block(40, 64, 40));
    }

    @Test
    void hotelFurnishedOrRefusedUnderground() {
        run(HOTEL);
        // Blue wool on both edges next to purple wool at (1, 64, 1) shows the floor pattern, a
        // border around a purple area.
        assertSame(Blocks.BLUE_WOOL, block(1, 64, 0));
        assertSame(Blocks.BLUE_WOOL, block(0, 64, 1));
        assertSame(Blocks.PURPLE_WOOL, block(1, 64, 1));
        assertSame(Blocks.WHITE_WOOL, block(5, 65, 15));
        assertSame(Blocks.ORANGE_WOOL, block(15, 69, 5));
        // The door's lower half at y 65 and upper half at y 66 are checked at different x values,
        // 7 and 8, so each position holds one of the two halves of a door.
        assertEquals(DoubleBlockHalf.LOWER, level.getBlockState(new BlockPos(7, 65, 0)).getValue(DoorBlock.HALF));
        assertEquals(DoubleBlockHalf.UPPER, level.getBlockState(new BlockPos(8, 66, 0)).getValue(DoorBlock.HALF));
        assertSame(Blocks.WATER, block(6, 66, 13));
        // The chests at x 1 and x 14 are each checked in all 27 slots: the chest at z 3 holds
        // apples or golden apples, and the chest at z 4 holds stacks of at most 16 wheat.
        for (int x : new int[] {1, 14}) {
            for (int i = 0; i < 27; i++) {
                ItemStack apple = chest(x, 65, 3).getItem(i), wheat = chest(x, 65, 4).getItem(i);
                assertTrue(apple.is(Items.APPLE) || apple.is(Items.GOLDEN_APPLE), apple.toString());
                assertTrue(wheat.is(Items.WHEAT) && wheat.getCount() <= 16, wheat.toString());
            }
        }
        // Under the ground nearly every block is in the way.
        player.setPos(100.5, 60, 0.5);
        // When the site is refused, the ground must be left exactly as it was: grass stays at y 63
        // and air stays at y 64.
        assertTrue(run(HOTEL).contains("Too many obstructions, choose another spot!"));
        assertSame(Blocks.GRASS_BLOCK, block(105, 63, 5));
        assertSame(Blocks.AIR, block(105, 64, 5));
    }

    @Test
    void setPetLevelForOwnPetsNearby() throws Exception {
        // Only mine is both owned by the player and close by. far stands 70 blocks away, and wild
        // was never tamed.
        Hotdog mine = tameDog(5, 64), far = tameDog(70, 64);
        Hotdog wild = summon(HOTDOG.get(), 7, 64, 0.5);
        // The requested level 25 is reduced to 20, and the reply counts the one pet that was
        // changed.
        assertTrue(run("/setpetlevel 25").contains("Set 1 pet(s) to level 20"));
        assertEquals(20, mine.getCreepLevel());
        assertEquals(1, far.getCreepLevel());
        assertEquals(1, wild.getCreepLevel());
        mine.discard();
        assertTrue(run("/setpetlevel 3").contains("No tamed pets found nearby"));
        // The server console has no pets.
        far.setPos(1.5, 64, 0.5);
        // The console source has no entity and permission level 4. The command returns 0 and
        // leaves the owned pet alone, even though that pet now stands near the point the command
        // runs from.
        assertEquals(0, host.dispatcher().execute("setpetlevel 3", new CommandSourceStack(level, Vec3.ZERO, null, 4)));
        assertEquals(1, far.getCreepLevel());
    }

    @Test
    void diamondBuildsHotdogHeaven() {
        Hotdog dog = tameDog(3, 64);
        hold(Items.DIAMOND, 2);
        // At level 1 the diamond is refused with a message that names the required level 25, and
        // the hand keeps both diamonds.
        assertTrue(run("interact " + dog.getId()).contains("is level 1 and needs level 25"));
        dog.setCreepLevel(25);
        String out = run("interact " + dog.getId());
        assertTrue(out.contains("HOT DOG HEAVEN HAS BEEN BUILT!"), out);
        assertTrue(dog.getHeavenBuilt());
        // Building uses exactly one diamond, 2 to 1.
        assertEquals(1, player.getMainHandItem().getCount());
        // Built from (2, 64, 2), two blocks off the player's feet: 20 steps up to the island at 103.
        assertSame(Blocks.OAK_STAIRS, block(3, 64, 2));
        assertSame(Blocks.OAK_STAIRS, block(6, 83, 21));
        ChestBlockEntity bones = chest(9, 103, -3), diamonds = chest(-5, 103, -4);
        // The bone chest starts with 32 bones and ends with a golden helmet in its last slot (26).
        // The other chest has a diamond in its last slot.
        assertTrue(bones.getItem(0).is(Items.BONE) && bones.getItem(0).getCount() == 32);
        assertTrue(bones.getItem(26).is(Items.GOLDEN_HELMET));
        assertTrue(diamonds.getItem(26).is(Items.DIAMOND));
        // The island comes with six doghouse entities within 60 blocks of the player.
        assertEquals(6, level.getEntitiesOfClass(Doghouse.class, player.getBoundingBox().inflate(60)).size());
        assertTrue(run("interact " + dog.getId()).contains("has already built Hotdog Heaven"));
        // Trying again on a pet that has already built is refused and uses no diamond.
        assertEquals(1, player.getMainHandItem().getCount());
        Hotdog high = tameDog(3, 100);
        high.setCreepLevel(25);
        player.setPos(0.5, 100, 0.5);
        // With the player at y 100, building is refused and the flag stays false.
        assertTrue(run("interact " + high.getId()).contains("You are too far up to build Hotdog Heaven!"));
        assertFalse(high.getHeavenBuilt());
    }

    private String killedByPlayer(EntityType<? extends LivingEntity> type) {
        // At health 1, a single player attack kills it. The assertion makes sure the kill happened
        // before the output is searched.
        LivingEntity victim = summon(type, 2, 64, 0.5);
        victim.setHealth(1);
        String out = run("attack " + victim.getId());
        assertTrue(victim.isDeadOrDying());
        return out;
    }

    @Test
    void killCountsGrantAdvancements() {
        // Both counters start one or two short of the advancement. The advancement is granted when
        // a counter reaches 10.
        player.setData(MoreCreepsAttachments.FLOOB_KILLS, 8);
        player.setData(MoreCreepsAttachments.GOO_GOAT_KILLS, 9);
        run("/kill " + summon(FLOOB.get(), 2, 64, 0.5).getId());
        // A /kill is not a kill by the player, so the Floob count stays at 8.
        assertEquals(8, player.getData(MoreCreepsAttachments.FLOOB_KILLS));
        assertFalse(killedByPlayer(FLOOB.get()).contains("[advancement]"));
        assertEquals(9, player.getData(MoreCreepsAttachments.FLOOB_KILLS));
        assertTrue(killedByPlayer(GOO_GOAT.get()).contains("advancement [morecreeps:kill_goo_goats]"));
        // Killing a Goo Goat raises only its own counter; the Floob count stays at 9.
        assertEquals(9, player.getData(MoreCreepsAttachments.FLOOB_KILLS));
        assertTrue(killedByPlayer(FLOOB.get()).contains("advancement [morecreeps:kill_floobs]"));
        assertEquals(10, player.getData(MoreCreepsAttachments.FLOOB_KILLS));
    }

    @Test // Reaching level 5: PetJobsTest.petLevelsUpByFighting
    void petLevelAdvancementNotBeforeLevelFive() {
        Hotdog dog = summon(HOTDOG.get(), 3, 64, 3);
        dog.tame(player);
        Schlump dummy = summon(SCHLUMP.get(), 6, 64, 3);
        // TotalDamage is written as a float through a save and load, instead of through
        // CreatureJobsTest.setInt.
        CompoundTag tag = dog.saveWithoutId(new CompoundTag());
        tag.putFloat("TotalDamage", 249);
        dog.load(tag);
        tick(1);
        run("attack " + dummy.getId());
        String out = "";
        // Same polling as PetJobsTest.petLevelsUpByFighting. Starting from 249, the pet stops at
        // level 4, and no advancement may be printed along the way.
        for (int i = 0; i < 20 && dog.getCreepLevel() == 1; i++) out += run("/tick 10");
        assertEquals(4, dog.getCreepLevel());
        assertFalse(out.contains("[advancement]"), out);
    }

    @Test // No caller in the mod yet
    void killEntityCountTrigger() {
        Schlump victim = summon(SCHLUMP.get(), 2, 64, 0.5);
        List<String> printed = new ArrayList<>();
        for (int total : new int[] {99, 100}) {
            // The trigger is called directly with totals 99 and then 100. Nothing is printed at
            // 99, and the advancement comes at 100.
            printed.add(NetworkAndScreenJobsTest.printed(() -> MoreCreepsAdvancements.KILL_ENTITY_COUNT.get().trigger(player, victim, total)));
        }
        assertEquals("", printed.get(0));
        assertTrue(printed.get(1).contains("has made the advancement [morecreeps:kill_entity_count]"), printed.get(1));
    }

    @Test
    void configFileWrittenAndReloaded() throws Exception {
        // Takes the first config of the active mod container. Its text is saved first, so the
        // finally block can write it back and run one more action to reload it.
        ModConfig config = ModLoadingContext.get().getActiveContainer().getConfigs().get(0);
        Path file = config.getFullPath();
        String saved = Files.readString(file);
        try {
            // As at a first start: written with the defaults.
            Files.delete(file);
            config.load();
            String written = Files.readString(file);
            // The pattern requires the three keys in this order, and allows only whitespace after
            // the raygun entry, so that entry must be the last one in the file.
            assertTrue(written.matches("(?s).*blorpsEatTrees\\s*=\\s*true\\s.*floobShipExplodes\\s*=\\s*true\\s.*raygunDestroysBlocks\\s*=\\s*false\\s*"), written);
            assertFalse(MoreCreepsConfig.RAYGUN_DESTROY);
            // Changed while the game runs: the next action sees it.
            Files.writeString(file, written.replaceAll("raygunDestroysBlocks\\s*=\\s*false", "raygunDestroysBlocks = true"));
            run("entities");
            assertTrue(MoreCreepsConfig.RAYGUN_DESTROY);
        } finally {
            Files.writeString(file, saved);
            run("entities");
        }
    }

    @Test
    void blorpsMadeWhileOffLeaveTrees() {
        boolean saved = MoreCreepsConfig.BLORPS_EATS_TREES;
        List<BlockPos> leaves = new ArrayList<>();
        // Fills a 3×3×3 cube of oak leaves at x 13 to 15, y 66 to 68, z -1 to 1. immutable() is
        // needed because betweenClosed hands out one mutable position that it keeps changing.
        BlockPos.betweenClosed(new BlockPos(13, 66, -1), new BlockPos(15, 68, 1)).forEach(p -> leaves.add(p.immutable()));
        leaves.forEach(p -> level.setBlockAndUpdate(p, Blocks.OAK_LEAVES.defaultBlockState()));
        try {
            MoreCreepsConfig.BLORPS_EATS_TREES = false;
            Blorp blorp = summon(BLORP.get(), 10.5, 64, 0.5);
            // Turned on again later: this Blorp keeps going without the goal.
            MoreCreepsConfig.BLORPS_EATS_TREES = true;
            tick(1500);
            assertTrue(blorp.isAlive());
            // After 1500 ticks the Blorp must still be alive, and every leaf block must still be
            // in place.
            assertTrue(leaves.stream().allMatch(p -> block(p.getX(), p.getY(), p.getZ()) == Blocks.OAK_LEAVES));
        } finally {
            MoreCreepsConfig.BLORPS_EATS_TREES = saved;
        }
    }

    @Test
    void floobShipExplodesOnlyWhenOn() {
        boolean saved = MoreCreepsConfig.FLOOB_SHIP_EXPLODES;
        try {
            MoreCreepsConfig.FLOOB_SHIP_EXPLODES = false;
            // A Floob Ship is killed at the same spot in both cases. Only the run with the switch
            // on may print an explosion.
            assertFalse(run("/kill " + summon(FLOOB_SHIP.get(), 10.5, 64, 0.5).getId()).contains("[explosion]"));
            MoreCreepsConfig.FLOOB_SHIP_EXPLODES = true;
            assertTrue(run("/kill " + summon(FLOOB_SHIP.get(), 10.5, 64, 0.5).getId()).contains("[explosion]"));
        } finally {
            MoreCreepsConfig.FLOOB_SHIP_EXPLODES = saved;
        }
    }

    @Test
    void raygunLeavesBlocksWhenOff() {
        boolean saved = MoreCreepsConfig.RAYGUN_DESTROY;
        // A 3×3 stone wall stands at z 4, x -1 to 1 and y 64 to 66.
        for (int x = -1; x <= 1; x++) for (int y = 64; y <= 66; y++) level.setBlockAndUpdate(new BlockPos(x, y, 4), Blocks.STONE.defaultBlockState());
        hold(MoreCreepsItems.RAYGUN.get(), 1);
        try {
            MoreCreepsConfig.RAYGUN_DESTROY = false;
            // Twenty shots, 5 ticks apart. The switch is put back in finally only after all shots
            // and their ticks have finished.
            for (int i = 0; i < 20; i++) {
                run("use");
                tick(5);
            }
        } finally {
            MoreCreepsConfig.RAYGUN_DESTROY = saved;
        }
        // The shots still start fire in front of the wall at (0, 65, 3), while every stone block
        // stays where it was.
        assertSame(Blocks.FIRE, block(0, 65, 3));
        for (int x = -1; x <= 1; x++) for (int y = 64; y <= 66; y++) assertSame(Blocks.STONE, block(x, y, 4));
    }
}
