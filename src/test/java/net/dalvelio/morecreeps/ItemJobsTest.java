/*
 * Tests the mod's items inside a running host level, driving each one through text commands passed
 * to run and then checking the player, the blocks and the entities. Each test gives the player an
 * item with hold, triggers "use" or "useon x y z", and advances time with tick or "/tick n" so
 * that rays, bullets and thrown entities can land. The helpers all, block and set read and write
 * the shared level field. Many checks search the text run returns for sound ids or markers such as
 * "[explosion]", so they depend on that printed format. One test changes a static config flag and
 * restores it in a finally block.
 */
package net.dalvelio.morecreeps;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.dalvelio.morecreeps.common.config.MoreCreepsConfig;
import net.dalvelio.morecreeps.common.entity.monster.Thief;
import net.dalvelio.morecreeps.common.entity.passive.HorseHead;
import net.dalvelio.morecreeps.common.entity.passive.Lolliman;
import net.dalvelio.morecreeps.common.entity.passive.Schlump;
import net.dalvelio.morecreeps.common.entity.projectile.Rocket;
import net.dalvelio.morecreeps.common.init.MoreCreepsEntities;
import net.dalvelio.morecreeps.common.init.MoreCreepsItems;
import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import org.junit.jupiter.api.Test;

class ItemJobsTest extends HostTest {
    private <T extends Entity> List<T> all(Class<T> type) {
        // Removed entities are filtered out, so anything discarded earlier in the test is not
        // counted; the cast makes the list typed.
        return level.getAllEntities().stream().filter(e -> type.isInstance(e) && !e.isRemoved()).map(type::cast).toList();
    }

    private Block block(int x, int y, int z) {
        return level.getBlockState(new BlockPos(x, y, z)).getBlock();
    }

    private void set(int x, int y, int z, Block block) {
        // Flag 3 is the usual Minecraft combination of notifying neighbours and sending the change
        // to clients.
        level.setBlock(new BlockPos(x, y, z), block.defaultBlockState(), 3);
    }

    @Test
    void batteryZapsUser() {
        hold(MoreCreepsItems.BATTERY.get(), 1);
        run("use");
        // The shock takes 2 health from a full 20, and the count stays at 1, so the battery is not
        // used up.
        assertEquals(18, player.getHealth(), 1e-4);
        assertEquals(1, player.getMainHandItem().getCount());
    }

    @Test
    void donutAndLollyHeal() {
        player.getAbilities().invulnerable = true; // may eat at full hunger, as in creative
        player.setHealth(10);
        hold(MoreCreepsItems.DONUT.get(), 2);
        // Each food heals 2: the donut takes health from 10 to 12 and the lolly from 12 to 14,
        // with one of each stack of two eaten.
        assertTrue(run("use").contains("item.chew"));
        assertEquals(12, player.getHealth(), 1e-4);
        assertEquals(1, player.getMainHandItem().getCount());
        hold(MoreCreepsItems.LOLLY.get(), 2);
        assertTrue(run("use").contains("item.lolly"));
        assertEquals(14, player.getHealth(), 1e-4);
    }

    @Test
    void popsicleAndSundaeEatenAtFullHunger() {
        for (var food : List.of(MoreCreepsItems.POPSICLE.get(), MoreCreepsItems.SUNDAE.get())) {
            hold(food, 2);
            String out = run("use");
            // "Held for 10 ticks" shows the use finished after 10 ticks; the whole output is the
            // failure message.
            assertTrue(out.contains("Held for 10 ticks") && out.contains("item.lick"), out);
            assertEquals(1, player.getMainHandItem().getCount());
        }
        // This test never sets invulnerability, so at full hunger the donut is refused and both
        // donuts stay.
        hold(MoreCreepsItems.DONUT.get(), 2);
        run("use");
        assertEquals(2, player.getMainHandItem().getCount());
    }

    @Test
    void earthGemGrowsWheat() {
        ItemStack gem = hold(MoreCreepsItems.EARTH_GEM.get(), 1);
        run("use");
        Set<BlockPos> planted = new HashSet<>();
        // Scans a 6 by 6 square, x and z from -3 to 2, one block above the ground layer at y 63.
        for (int x = -3; x < 3; x++) for (int z = -3; z < 3; z++) {
            BlockState wheat = level.getBlockState(new BlockPos(x, 64, z));
            if (wheat.is(Blocks.WHEAT)) {
                // Freshly planted wheat starts at age 1 on new farmland.
                assertEquals(1, wheat.getValue(BlockStateProperties.AGE_7));
                assertSame(Blocks.FARMLAND, block(x, 63, z));
                planted.add(new BlockPos(x, 64, z));
            }
        }
        assertFalse(planted.isEmpty());
        // One use costs one point of durability.
        assertEquals(1, gem.getDamageValue());
        // A second use ages each planted crop from 1 to 2 and leaves its farmland at moisture 1.
        run("use");
        for (BlockPos pos : planted) {
            assertEquals(2, level.getBlockState(pos).getValue(BlockStateProperties.AGE_7));
            assertEquals(1, level.getBlockState(pos.below()).getValue(BlockStateProperties.MOISTURE));
        }
    }

    @Test
    void miningGemTurnsStoneIntoOre() {
        hold(MoreCreepsItems.MINING_GEM.get(), 1);
        Set<Block> ores = Set.of(Blocks.DIAMOND_ORE, Blocks.GOLD_ORE, Blocks.REDSTONE_ORE, Blocks.IRON_ORE, Blocks.COAL_ORE);
        int uses = 0;
        // The cap of 100 stops the loop if the gem never breaks; the stone is reset on every pass
        // because the previous use turned it into ore.
        while (!player.getMainHandItem().isEmpty() && uses < 100) {
            set(2, 63, 0, Blocks.STONE);
            run("useon 2 63 0");
            assertTrue(ores.contains(block(2, 63, 0)), "" + block(2, 63, 0));
            uses++;
        }
        // The gem broke after exactly 64 uses on stone.
        assertEquals(64, uses);
    }

    @Test
    void miningGemOnNetherrackAndOtherBlocks() {
        ItemStack gem = hold(MoreCreepsItems.MINING_GEM.get(), 1);
        // The ground at y 63 is grass here, which the gem leaves alone without spending
        // durability.
        run("useon 2 63 0");
        assertSame(Blocks.GRASS_BLOCK, block(2, 63, 0));
        assertEquals(0, gem.getDamageValue());
        Set<Block> seen = new HashSet<>();
        // Forty tries give the random result enough chances to come out as air at least once.
        for (int i = 0; i < 40; i++) {
            set(2, 63, 0, Blocks.NETHERRACK);
            run("useon 2 63 0");
            seen.add(block(2, 63, 0));
        }
        // Netherrack becomes one of three nether ores or turns to air, and nothing else.
        assertTrue(Set.of(Blocks.ANCIENT_DEBRIS, Blocks.NETHER_GOLD_ORE, Blocks.NETHER_QUARTZ_ORE, Blocks.AIR).containsAll(seen), "" + seen);
        assertTrue(seen.contains(Blocks.AIR));
    }

    @Test
    void fullBabyJarReleasesSchlump() {
        // A pitch of 60 looks steeply down, so the creature is released near the player at ground
        // height 64.
        player.setXRot(60);
        hold(MoreCreepsItems.FULL_BABY_JAR.get(), 1);
        run("use");
        Schlump schlump = all(Schlump.class).get(0);
        assertEquals(player.getUUID(), schlump.getOwnerUUID());
        // The released Schlump is at quarter scale and owned by the user, and the full jar becomes
        // a single empty jar.
        assertEquals(0.25, schlump.getScale(), 1e-4);
        assertEquals(64, schlump.getY(), 0.01);
        assertTrue(player.getMainHandItem().is(MoreCreepsItems.EMPTY_BABY_JAR.get()));
        assertEquals(1, player.getMainHandItem().getCount());
    }

    @Test
    void drinkBabyJar() {
        // Sneaking makes the use drink the jar instead: health rises from 2 to a full 20 and no
        // Schlump is released.
        player.setShiftKeyDown(true);
        player.setHealth(2);
        hold(MoreCreepsItems.FULL_BABY_JAR.get(), 1);
        assertTrue(run("use").contains("item.barf"));
        assertEquals(20, player.getHealth(), 1e-4);
        assertTrue(player.getMainHandItem().is(MoreCreepsItems.EMPTY_BABY_JAR.get()));
        assertTrue(all(Schlump.class).isEmpty());
    }

    @Test
    void shrinkRayShrinksAndKills() {
        Lolliman target = summon(MoreCreepsEntities.LOLLIMAN.get(), 0.5, 64, 4.5);
        hold(MoreCreepsItems.SHRINK_RAY.get(), 1);
        // Each hit takes 0.25 off the scale, 1 to 0.75 to 0.5, and the third hit kills.
        float[] sizes = {0.75F, 0.5F};
        for (float size : sizes) {
            // The target is put back at the same spot before each shot so it is still in the ray's
            // path.
            target.moveTo(0.5, 64, 4.5, 0, 0);
            run("use");
            tick(5);
            assertEquals(size, target.getScale(), 1e-4);
        }
        target.moveTo(0.5, 64, 4.5, 0, 0);
        run("use");
        assertTrue(run("/tick 5").contains("shrink_ray.kill"));
        assertTrue(target.isRemoved());
        // Three shots cost three points of durability.
        assertEquals(3, player.getMainHandItem().getDamageValue());
    }

    @Test
    void shrinkRayMakesPetArmor() {
        // An iron chestplate lies on the ground at z 3.5; a 25 degree downward pitch aims the ray
        // at it, and the hit item becomes iron pet armor.
        ItemEntity armor = new ItemEntity(level, 0.5, 64, 3.5, new ItemStack(Items.IRON_CHESTPLATE));
        level.addFreshEntity(armor);
        player.setXRot(25);
        hold(MoreCreepsItems.SHRINK_RAY.get(), 1);
        run("use");
        tick(10);
        assertTrue(armor.isRemoved());
        assertTrue(all(ItemEntity.class).stream().anyMatch(i -> i.getItem().is(MoreCreepsItems.IRON_PET_ARMOR.get())));
    }

    @Test
    void growRayEnlargesAndHeals() {
        Lolliman target = summon(MoreCreepsEntities.LOLLIMAN.get(), 0.5, 64, 4.5);
        target.setHealth(10);
        hold(MoreCreepsItems.GROW_RAY.get(), 1);
        run("use");
        // One hit raises the scale from 1 to 1.25 and the health from 10 to 11.
        assertTrue(run("/tick 5").contains("creature.grow"));
        assertEquals(1.25, target.getScale(), 1e-4);
        assertEquals(11, target.getHealth(), 1e-4);
    }

    @Test
    void gunFiresThroughGlass() {
        Lolliman target = summon(MoreCreepsEntities.LOLLIMAN.get(), 0.5, 64, 6.5);
        set(0, 65, 3, Blocks.GLASS_PANE);
        hold(MoreCreepsItems.GUN.get(), 1);
        run("use");
        tick(5);
        assertSame(Blocks.AIR, block(0, 65, 3));
        assertEquals(22, target.getHealth(), 1e-4);
    }

    @Test
    void raygunSetsFireAndBreaksWall() {
        // Builds a 3 by 3 stone wall at z 4, x from -1 to 1 and y from 64 to 66.
        for (int x = -1; x <= 1; x++) for (int y = 64; y <= 66; y++) set(x, y, 4, Blocks.STONE);
        hold(MoreCreepsItems.RAYGUN.get(), 1);
        run("use");
        tick(5);
        // With block destruction off, the ray only lights fire in the air block in front of the
        // wall.
        assertSame(Blocks.FIRE, block(0, 65, 3));
        assertSame(Blocks.STONE, block(0, 65, 4));
        // The bedrock behind the wall is unbreakable.
        set(0, 65, 5, Blocks.BEDROCK);
        // The flag is static and shared by every test, so the finally block turns it off again
        // even if a shot throws.
        MoreCreepsConfig.RAYGUN_DESTROY = true;
        try {
            // Forty shots are enough to break the stone at z 4; the bedrock behind it must
            // survive.
            for (int i = 0; i < 40; i++) {
                run("use");
                tick(5);
            }
        } finally {
            MoreCreepsConfig.RAYGUN_DESTROY = false;
        }
        assertSame(Blocks.AIR, block(0, 65, 4));
        assertSame(Blocks.BEDROCK, block(0, 65, 5));
    }

    @Test
    void rocketExplodesOnImpact() {
        // Aiming 30 degrees down makes the rocket hit the ground within the 10 ticks; one rocket
        // of the two is used.
        player.setXRot(30);
        hold(MoreCreepsItems.ROCKETS.get(), 2);
        run("use");
        assertEquals(1, player.getMainHandItem().getCount());
        assertFalse(all(Rocket.class).isEmpty());
        String out = run("/tick 10");
        assertTrue(out.contains("[explosion]") && out.contains("rocket.explode"), out);
    }

    @Test
    void gooDonutAndEvilEggBounceThenExplode() {
        for (var item : List.of(MoreCreepsItems.GOO_DONUT.get(), MoreCreepsItems.EVIL_EGG.get())) {
            hold(item, 1);
            StringBuilder out = new StringBuilder(run("use"));
            // The thrown entity is taken to be the last entry in the level's entity list.
            Entity thrown = level.getAllEntities().get(level.getAllEntities().size() - 1);
            BlockPos last = thrown.blockPosition();
            // Ticks one at a time for up to 200 ticks, saving the position before each tick, so
            // last holds where the entity was just before it was removed.
            for (int t = 0; t < 200 && !thrown.isRemoved(); t++) {
                last = thrown.blockPosition();
                out.append(run("/tick 1"));
            }
            // Splitting on "slime.jump" with limit -1 yields one piece more than the number of
            // matches, so 4 means exactly three bounces.
            assertEquals(4, out.toString().split("slime.jump", -1).length, out.toString());
            assertTrue(out.toString().contains("[explosion]"));
            // The explosion cleared the block under the entity's last position.
            assertTrue(level.getBlockState(last.below()).isAir());
        }
    }

    @Test
    void fireGemIgnitesEnemies() {
        // A Thief at x 3.5 and a Lolliman at x -2.5 stand on either side of the player; only the
        // Thief is set alight.
        Thief thief = summon(MoreCreepsEntities.THIEF.get(), 3.5, 64, 0.5);
        Lolliman lolliman = summon(MoreCreepsEntities.LOLLIMAN.get(), -2.5, 64, 0.5);
        ItemStack gem = hold(MoreCreepsItems.FIRE_GEM.get(), 1);
        run("use");
        assertTrue(thief.isOnFire());
        assertFalse(lolliman.isOnFire());
        assertEquals(1, gem.getDamageValue());
    }

    @Test
    void skyGemLiftsAndLowers() {
        hold(MoreCreepsItems.SKY_GEM.get(), 1);
        tick(2); // lands
        run("use");
        // The first use gives Levitation with amplifier 2; a second use in the air lowers it to 0;
        // a sneaking use swaps levitation for slow falling, and the three uses cost three
        // durability.
        assertEquals(2, player.getEffect(MobEffects.LEVITATION).getAmplifier());
        tick(10);
        assertTrue(player.getY() > 64.5);
        run("use");
        assertEquals(0, player.getEffect(MobEffects.LEVITATION).getAmplifier());
        player.setShiftKeyDown(true);
        run("use");
        assertFalse(player.hasEffect(MobEffects.LEVITATION));
        assertTrue(player.hasEffect(MobEffects.SLOW_FALLING));
        assertEquals(3, player.getMainHandItem().getDamageValue());
    }

    @Test
    void lifeGemHeals() {
        ItemStack gem = hold(MoreCreepsItems.LIFE_GEM.get(), 1);
        // At full health the gem refuses with FAIL and spends nothing, since the damage is only 1
        // after the later heal.
        assertTrue(run("use").contains("FAIL"));
        player.setHealth(5);
        run("use");
        assertEquals(20, player.getHealth(), 1e-4);
        assertEquals(1, gem.getDamageValue());
    }

    @Test
    void horseHeadGemSummons() {
        hold(MoreCreepsItems.HORSE_HEAD_GEM.get(), 1);
        run("use");
        HorseHead head = all(HorseHead.class).get(0);
        // The horse head appears at z 2.5, and the summon costs one point of durability.
        assertEquals(2.5, head.getZ(), 1e-4);
        assertEquals(1, player.getMainHandItem().getDamageValue());
    }

    @Test
    void blorpColaDrinkFiresTrigger() {
        player.setHealth(10);
        hold(MoreCreepsItems.BLORPCOLA.get(), 2);
        String out = run("use");
        // Drinking takes 32 ticks, heals 10 to 12, and prints an advancement message, which shows
        // the mod's trigger fired.
        assertTrue(out.contains("Held for 32 ticks") && out.contains("has made the advancement"), out);
        assertEquals(12, player.getHealth(), 1e-4);
        assertEquals(1, player.getMainHandItem().getCount());
    }

    @Test
    void peeBucketPoursOut() {
        hold(MoreCreepsItems.PEEBUCKET.get(), 1);
        // Pouring prints the mod's pee particle id and leaves an empty vanilla bucket in hand.
        assertTrue(run("use").contains("morecreeps:pee"));
        assertTrue(player.getMainHandItem().is(Items.BUCKET));
    }

    @Test
    void plainItemsAreRegistered() {
        // Items without behaviour tested here are checked only by giving each one by its id.
        for (String id : List.of("lucky_dress", "army_gem", "bandaid", "fire_extinguisher", "frisbee", "ram16k", "a_floob", "a_ggpig",
                "a_hotdog", "a_bubble", "a_preacher", "a_pyramid", "a_camel", "a_caveman", "a_pony", "a_tombstone", "a_nonswimmer",
                "a_rockmonster", "a_zebra", "empty_baby_jar", "guinea_pig_radio")) {
            assertTrue(run("/give morecreeps:" + id).contains("Gave 1 morecreeps:" + id), id);
        }
    }
}
