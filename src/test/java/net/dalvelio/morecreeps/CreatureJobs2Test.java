package net.dalvelio.morecreeps;

import static net.dalvelio.morecreeps.common.init.MoreCreepsEntities.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;
import net.dalvelio.morecreeps.common.entity.CreepBase;
import net.dalvelio.morecreeps.common.entity.misc.Doghouse;
import net.dalvelio.morecreeps.common.entity.monster.EvilPig;
import net.dalvelio.morecreeps.common.entity.monster.EvilScientist;
import net.dalvelio.morecreeps.common.entity.monster.InvisibleMan;
import net.dalvelio.morecreeps.common.entity.monster.RatMan;
import net.dalvelio.morecreeps.common.entity.passive.*;
import net.dalvelio.morecreeps.common.init.MoreCreepsItems;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class CreatureJobs2Test extends HostTest {
    static boolean heard(String out, Supplier<SoundEvent> sound) {
        return out.contains(sound.get() + " at");
    }

    static String msg(String key) {
        return Component.translatable("message.morecreeps." + key).getString();
    }

    static void setInt(Entity e, String key, int value) {
        CompoundTag tag = e.saveWithoutId(new CompoundTag());
        tag.putInt(key, value);
        e.load(tag);
    }

    static Stream<BlockPos> box(int x0, int y0, int z0, int x1, int y1, int z1) {
        return StreamSupport.stream(BlockPos.betweenClosed(new BlockPos(x0, y0, z0), new BlockPos(x1, y1, z1)).spliterator(), false);
    }

    int items(Entity near, Item item, double r) {
        return level.getEntitiesOfClass(ItemEntity.class, near.getBoundingBox().inflate(r), i -> i.getItem().is(item)).size();
    }

    String use(Item item) {
        hold(item, 1);
        return run("use");
    }

    String give(Entity e, Item item) {
        hold(item, 1);
        return run("interact " + e.getId());
    }

    @Test // CR-23
    void bumTradesGiftForLoot() {
        Bum bum = null;
        for (int i = 0; i < 40 && (bum == null || items(bum, Items.IRON_SHOVEL, 3) == 0); i++) {
            if (bum != null) bum.discard();
            bum = summon(BUM.get(), 3, 64, 3);
            give(bum, Items.STICK);
            assertTrue(player.getMainHandItem().is(Items.STICK) && !bum.isRich());
            give(bum, Items.DIAMOND);
            assertTrue(player.getMainHandItem().isEmpty() && bum.isRich());
        }
        assertTrue(items(bum, Items.IRON_SHOVEL, 3) > 0);
        assertTrue(heard(give(bum, Items.DIAMOND), MoreCreepsSounds.BUM_LEAVE_ALONE));
        assertEquals(1, player.getMainHandItem().getCount());
    }

    @Test // CR-24
    void bumTurnsLavaIntoObsidian() {
        Bum bum = summon(BUM.get(), 3, 64, 3);
        assertTrue(heard(give(bum, Items.BUCKET), MoreCreepsSounds.BUM_DONT_WANT));
        assertTrue(player.getMainHandItem().is(Items.BUCKET));
        for (int i = 0; i < 60 && items(bum, Items.OBSIDIAN, 3) == 0; i++) {
            give(bum, Items.LAVA_BUCKET);
            assertFalse(player.getMainHandItem().is(Items.LAVA_BUCKET));
        }
        assertTrue(items(bum, Items.OBSIDIAN, 3) > 0);
    }

    @Test // CR-25
    void bumPeeCaughtInBucket() {
        Bum bum = summon(BUM.get(), 3, 64, 3);
        // Bums that spawn naturally meanwhile are sent away, so the pee heard is this bum's.
        for (int i = 0; i < 20000 && !heard(run("/tick 1"), MoreCreepsSounds.BUM_LIVING_PEE); i++)
            level.getEntitiesOfClass(Bum.class, bum.getBoundingBox().inflate(99), b -> b != bum).forEach(Entity::discard);
        give(bum, Items.BUCKET);
        assertTrue(player.getMainHandItem().isEmpty());
        assertEquals(1, items(bum, MoreCreepsItems.PEEBUCKET.get(), 3));
    }

    @Test // CR-26
    void gooGoatGrazesAndGrows() {
        GooGoat goat = summon(GOO_GOAT.get(), 3, 64, 3);
        float scale = goat.getScale();
        tick(6000);
        assertTrue(goat.getCreepLevel() >= 2 && goat.getScale() > scale);
        assertTrue(box(-60, 63, -60, 60, 63, 60).anyMatch(p -> level.getBlockState(p).is(Blocks.DIRT)));
    }

    @Test // CR-27
    void gooGoatsAngerTogether() {
        GooGoat a = summon(GOO_GOAT.get(), 3, 64, 3), b = summon(GOO_GOAT.get(), 5, 64, 3);
        tick(40);
        assertNull(a.getTarget());
        run("attack " + a.getId());
        tick(40);
        assertSame(player, a.getTarget());
        assertSame(player, b.getTarget());
    }

    @Test // CR-28
    void growbotGreggGrowsCreeps() {
        summon(GROWBOT_GREGG.get(), 3, 64, 3);
        RatMan rat = summon(RAT_MAN.get(), 11, 64, 3);
        for (int i = 0; i < 15 && rat.getScale() <= 1; i++) tick(100);
        assertTrue(rat.getScale() > 1);
    }

    @Test // CR-29
    void hunchbackTamedWithCake() {
        Hunchback hb = summon(HUNCHBACK.get(), 3, 64, 3);
        give(hb, Items.CAKE);
        assertSame(player, hb.getOwner());
        assertTrue(player.getMainHandItem().isEmpty());
        assertFalse(run("screen").contains("NamePetScreen")); // it can't be renamed
        setInt(hb, "CakeTimer", 1);
        tick(200);
        assertFalse(hb.isTame());
    }

    @Test // CR-30
    void hunchbackBoneSummonsArmy() {
        Hunchback hb = summon(HUNCHBACK.get(), 3, 64, 3);
        hb.tame(player);
        give(hb, Items.BONE);
        List<HunchbackSkeleton> army = level.getEntitiesOfClass(HunchbackSkeleton.class, hb.getBoundingBox().inflate(6));
        assertEquals(5, army.size());
        assertTrue(army.stream().allMatch(s -> s.getOwner() == hb));
        assertTrue(player.getMainHandItem().isEmpty());
    }

    @Test // CR-31
    void hunchbackForgivesOwnerOnly() {
        Hunchback hb = summon(HUNCHBACK.get(), 3, 64, 3);
        hb.tame(player);
        EvilPig pig = summon(EVIL_PIG.get(), 8, 64, 8);
        hb.hurt(player.damageSources().playerAttack(player), 6);
        assertEquals(9, hb.getHealth(), 0.01);
        tick(25);
        assertNull(hb.getTarget());
        hb.hurt(pig.damageSources().mobAttack(pig), 2);
        assertSame(pig, hb.getTarget());
    }

    @Test // CR-32
    void hunchbackSkeletonFightsThenCrumbles() {
        EvilPig pig = summon(EVIL_PIG.get(), 8, 64, 3);
        HunchbackSkeleton old = summon(HUNCHBACK_SKELETON.get(), 3, 64, 6);
        HunchbackSkeleton young = summon(HUNCHBACK_SKELETON.get(), 3, 64, 3);
        setInt(old, "TimeLeft", 3);
        tick(40);
        assertTrue(old.isRemoved());
        assertSame(pig, young.getTarget());
    }

    @Test // CR-32, RN-03
    void hunchbackSkeletonSkinAdvancesOnceAStage() {
        HunchbackSkeleton skeleton = summon(HUNCHBACK_SKELETON.get(), 3, 64, 3);
        setInt(skeleton, "TimeLeft", 501);
        for (int left = 501; left > 200; left = skeleton.saveWithoutId(new CompoundTag()).getInt("TimeLeft")) {
            assertEquals(left > 500 ? 1 : 2 + (500 - left) / 100, skeleton.getSkinIndex(), "TimeLeft " + left);
            tick(1);
        }
        assertEquals(5, skeleton.getSkinIndex());
    }

    @Test // CR-33
    void kidRidesPlayerAndSpotsLolliman() {
        Kid kid = summon(KID.get(), 2, 64, 2);
        kid.setTarget(player);
        assertTrue(heard(run("interact " + kid.getId()), MoreCreepsSounds.KID_NO_PICKUP));
        kid.setTarget(null);
        run("interact " + kid.getId());
        assertSame(player, kid.getVehicle());
        summon(LOLLIMAN.get(), 5.5, 64, 0.5);
        assertTrue(heard(run("/tick 61"), MoreCreepsSounds.KID_FOUND));
    }

    @Test // CR-33, CR-22, CR-35
    void sneakPutsDownCarriedKid() {
        Kid kid = summon(KID.get(), 2, 64, 2), second = summon(KID.get(), 3, 64, 3);
        run("interact " + kid.getId());
        // A second kid can't climb on, so it neither plays the mount sound nor shows the hint.
        String said = run("interact " + second.getId());
        assertFalse(heard(said, MoreCreepsSounds.KID_MOUNT) || said.contains(msg("entity.dismount")));
        run("sneak");
        assertTrue(heard(run("/tick 1"), MoreCreepsSounds.KID_UNMOUNT));
        assertNull(kid.getVehicle());
    }

    @Test // CR-34
    void oldLadyAgesUnlessLucky() {
        OldLady lucky = summon(OLDLADY.get(), 3, 64, 3), unlucky = summon(OLDLADY.get(), 3, 64, 6);
        give(lucky, MoreCreepsItems.LUCKY_DRESS.get());
        assertTrue(lucky.isLucky());
        assertEquals(1, player.getMainHandItem().getCount());
        setInt(lucky, "Age", 55001);
        setInt(unlucky, "Age", 55001);
        tick(1);
        assertTrue(unlucky.isLadyDead());
        assertFalse(lucky.isLadyDead());
    }

    @Test // CR-35
    void oldLadyCarried() {
        OldLady lady = summon(OLDLADY.get(), 3, 64, 3);
        HorseHead horse = summon(HORSEHEAD.get(), 0.5, 64, 0.5);
        player.startRiding(horse);
        assertTrue(run("interact " + lady.getId()).contains(msg("old_lady.stop_riding")));
        player.stopRiding();
        run("interact " + lady.getId());
        assertSame(player, lady.getVehicle());
    }

    String said;

    /** Releases a Schlump from a jar at the player's feet. */
    Schlump release() {
        player.setXRot(90);
        said = use(MoreCreepsItems.FULL_BABY_JAR.get());
        return level.getEntitiesOfClass(Schlump.class, player.getBoundingBox().inflate(3)).get(0);
    }

    /** A dark room 9 wide and 6 high around the player, who stands at (100, 64, 100). */
    void room(Block wall) {
        player.setPos(100.5, 64, 100.5);
        box(96, 64, 96, 104, 69, 104).forEach(p ->
                level.setBlockAndUpdate(p, p.getY() == 69 || Math.abs(p.getX() - 100) == 4 || Math.abs(p.getZ() - 100) == 4
                        ? wall.defaultBlockState() : Blocks.AIR.defaultBlockState()));
    }

    @Test // CR-36
    void schlumpJudgesItsHouse() {
        Schlump outside = release();
        assertTrue(said.contains(msg("schlump.indoors")));
        tick(201);
        assertFalse(outside.isAlive());
        room(Blocks.STONE);
        release().discard();
        assertTrue(said.contains(msg("schlump.bad_location")));
        room(Blocks.OAK_PLANKS);
        Schlump inside = release();
        assertTrue(said.contains(msg("schlump.ok")), said);
        tick(400);
        assertTrue(inside.isAlive());
    }

    @Test // CR-37
    void schlumpPaysItsOwner() {
        room(Blocks.OAK_PLANKS);
        Schlump s = release();
        s.setAge(8000);
        // The reward lands at the owner's feet, so the owner picks it up.
        for (int i = 0; i < 40 && run("inventory").lines().count() < 2; i++) tick(500);
        assertTrue(run("inventory").lines().count() >= 2);
    }

    @Test // CR-38
    void smallSchlumpBackInJar() {
        Schlump s = release();
        s.setScale(1);
        assertTrue(give(s, MoreCreepsItems.EMPTY_BABY_JAR.get()).contains(msg("schlump.too_big")));
        s.setScale(0.25F);
        hold(MoreCreepsItems.EMPTY_BABY_JAR.get(), 2);
        run("interact " + s.getId());
        assertTrue(s.isRemoved());
        assertEquals(1, player.getInventory().countItem(MoreCreepsItems.FULL_BABY_JAR.get()));
        assertEquals(1, player.getInventory().countItem(MoreCreepsItems.EMPTY_BABY_JAR.get()));
    }

    @Test // CR-39
    void evilScientistExperiments() {
        EvilScientist sci = summon(EVIL_SCIENTIST.get(), 3, 64, 3);
        tick(1200);
        assertTrue(sci.getTrulyEvil() || level.getEntitiesOfClass(CreepBase.class, sci.getBoundingBox().inflate(40), e -> e != sci).size() > 0);
        assertTrue(run("render").contains("evilscientist"));
    }

    @Test // CR-40
    void invisibleManAngryWhenHit() {
        InvisibleMan man = summon(INVISIBLE_MAN.get(), 3, 64, 3);
        tick(1);
        run("attack " + man.getId());
        tick(2);
        assertTrue(man.isAngry());
        assertTrue(man.getMainHandItem().is(Items.STICK));
    }

    @Test // CR-41
    void evilPigChargesPlayer() {
        summon(EVIL_PIG.get(), 4, 64, 4);
        tick(100);
        assertTrue(player.getHealth() < 20);
    }

    @Test // CR-42
    void lollimanTakesTheKidAway() {
        Kid kid = summon(KID.get(), 2, 64, 2);
        run("interact " + kid.getId());
        Lolliman man = summon(LOLLIMAN.get(), 1.5, 64, 0.5);
        tick(1);
        assertSame(man, kid.getVehicle());
        tick(110);
        assertTrue(man.isRemoved() && kid.isRemoved());
        assertTrue(level.getAllEntities().stream().anyMatch(e -> e instanceof ItemEntity i && i.getItem().is(MoreCreepsItems.LOLLY.get())));
    }

    @Test // CR-43
    void horseHeadFlies() {
        HorseHead horse = summon(HORSEHEAD.get(), 3, 64, 3);
        run("interact " + horse.getId());
        assertSame(horse, player.getVehicle());
        run("jump");
        assertTrue(horse.isFlying());
        run("jump");
        assertFalse(horse.isFlying());
    }

    @Test // CR-44
    void heavenDoghousesAndTrophy() {
        Hotdog dog = summon(HOTDOG.get(), 3, 64, 3);
        dog.tame(player);
        dog.setCreepLevel(25);
        give(dog, Items.DIAMOND);
        assertEquals(6, level.getEntitiesOfClass(Doghouse.class, player.getBoundingBox().inflate(40)).size());
        summon(TROPHY.get(), 5, 64, 5);
        assertTrue(heard(run("/tick 1"), MoreCreepsSounds.ACHIEVEMENT));
    }
}
