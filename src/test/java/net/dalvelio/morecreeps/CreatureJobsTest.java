package net.dalvelio.morecreeps;

import static net.dalvelio.morecreeps.common.init.MoreCreepsEntities.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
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
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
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

    /** Saves the entity, changes the saved tag and loads it back into the same entity. */
    private void edit(Entity e, Consumer<CompoundTag> changes) {
        CompoundTag tag = e.saveWithoutId(new CompoundTag());
        changes.accept(tag);
        e.load(tag);
    }

    /** A new entity of the same type loaded from what this one saves, as after a restart. */
    @SuppressWarnings("unchecked")
    private <T extends Entity> T copy(T e) {
        T loaded = (T) e.getType().create(level);
        loaded.load(e.saveWithoutId(new CompoundTag()));
        return loaded;
    }

    /** Puts the target 3 blocks ahead (+Z), aims at its middle and fires the held ray once. */
    private void fire(Entity target) {
        target.setPos(0.5, 64, 3.5);
        player.setYRot(0);
        player.setXRot((float) Math.toDegrees(Math.atan2(player.getEyeY() - target.getY(0.5), 3)));
        run("use");
    }

    @Test // CR-01
    void creepBaseGoalsAndShrinkRange() {
        RatMan rat = summon(RAT_MAN.get(), 0.5, 64, 4.5);
        DigBug bug = summon(DIG_BUG.get(), 3.5, 64, 0.5);
        Thief thief = summon(THIEF.get(), -2.5, 64, 0.5);
        tickUntil(200, () -> rat.getTarget() == player);
        // Not hostile: they leave the player alone until hit; the Dig Bug then strikes back, the Thief never does.
        assertNull(bug.getTarget());
        player.attack(bug);
        player.attack(thief);
        tick(2);
        assertSame(player, bug.getTarget());
        assertNull(thief.getTarget());
        // One shrink hit takes 0.25; a Rat Man dies below 0.5, so the third hit kills it.
        hold(MoreCreepsItems.SHRINK_RAY.get(), 1);
        fire(rat);
        tick(5);
        fire(rat);
        tick(5);
        assertTrue(rat.isAlive());
        assertEquals(0.5F, rat.getScale(), 1e-4);
        fire(rat);
        tick(5);
        assertTrue(rat.isRemoved());
    }

    @Test // CR-02
    void thiefStealsFromPlayer() {
        Thief thief = summon(THIEF.get(), 3.5, 64, 0.5);
        tick(40);
        assertNull(thief.getTarget(), "nothing to steal");
        hold(Items.DIAMOND, 5);
        tickUntil(200, thief::hasStolenItem);
        assertTrue(player.getMainHandItem().isEmpty());
        assertTrue(thief.getMainHandItem().is(Items.DIAMOND));
        assertEquals(5, thief.getMainHandItem().getCount());
    }

    @Test // CR-03
    void thiefFleesKeepsAndDropsLoot() {
        Thief thief = summon(THIEF.get(), 3.5, 64, 0.5);
        thief.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.DIAMOND));
        edit(thief, t -> t.putBoolean("Stolen", true));
        assertFalse(thief.removeWhenFarAway(200));
        tick(60);
        assertTrue(thief.distanceTo(player) > 8, "fled");
        assertTrue(copy(thief).hasStolenItem());
        run("/kill " + thief.getId());
        assertTrue(level.getAllEntities().stream().anyMatch(e -> e instanceof ItemEntity i && i.getItem().is(Items.DIAMOND)));
    }

    @Test // CR-04
    void salAngerTurnsHostile() {
        // Anger above 4: hunts a player who never hit him.
        SneakySal far = summon(SNEAKY_SAL.get(), 10.5, 64, 0.5);
        edit(far, t -> t.putInt("Anger", 4));
        tick(100);
        assertNull(far.getTarget());
        edit(far, t -> t.putInt("Anger", 5));
        tickUntil(200, () -> far.getTarget() == player);
        far.discard();
        // Anger above 2: strikes back at the player who hit him, with bullets.
        SneakySal sal = summon(SNEAKY_SAL.get(), 3.5, 64, 0.5);
        player.attack(sal);
        tick(15);
        player.attack(sal);
        tick(15);
        assertEquals(2, sal.getAngerLevel());
        assertNull(sal.getTarget());
        player.attack(sal);
        tickUntil(100, () -> count(Bullet.class) > 0);
        assertSame(player, sal.getTarget());
        assertTrue(sal.getShooting());
    }

    @Test // CR-05
    void salStockAndPrices() {
        SneakySal sal = summon(SNEAKY_SAL.get(), 3.5, 64, 0.5);
        List<String> stock = offers(sal);
        assertEquals(10, stock.size());
        assertEquals(10, stock.stream().distinct().count());
        float ratio = sal.getSaleRatio();
        assertTrue(MoreCreeps.isBlackFriday() ? ratio == 0.5F : ratio > 0.75F && ratio < 1.25F, "ratio " + ratio);
        assertEquals(stock, offers(copy(sal)));
        assertEquals(ratio, copy(sal).getSaleRatio());
        // A click restocks only once the cooldown has run out.
        run("interact " + sal.getId());
        assertEquals(stock, offers(sal));
        edit(sal, t -> t.putInt("RestockCooldown", 0));
        run("interact " + sal.getId());
        assertNotEquals(stock, offers(sal));
    }

    private static List<String> offers(SneakySal sal) {
        return sal.getDeals().stream().map(d -> d.getOffer().getItem() + "=" + d.getPrice()).toList();
    }

    @Test // CR-06
    void salSpawnsArmedAndResentsShrinking() {
        SneakySal sal = summon(SNEAKY_SAL.get(), 0.5, 64, 3.5);
        assertTrue(sal.getMainHandItem().is(MoreCreepsItems.GUN.get()));
        hold(MoreCreepsItems.SHRINK_RAY.get(), 1);
        fire(sal);
        assertTrue(run("/tick 5").contains("entity.sneaky_sal.nobody_shrinks"));
        assertEquals(0.75F, sal.getScale(), 1e-4);
    }

    /** Shrinks the Big Baby to its smallest size with three shrink ray shots. */
    private void shrinkBaby(BigBaby baby) {
        hold(MoreCreepsItems.SHRINK_RAY.get(), 1);
        for (int i = 0; i < 3; i++) {
            fire(baby);
            tick(5);
        }
        assertTrue(baby.isAlive());
    }

    @Test // CR-07
    void bigBabyHarmlessWhenShrunk() {
        BigBaby baby = summon(BIG_BABY.get(), 0.5, 64, 3.5);
        assertEquals("Big Baby", baby.getName().getString());
        tickUntil(100, () -> player.getLastHurtByMob() == baby);
        shrinkBaby(baby);
        assertEquals("Baby", baby.getName().getString());
        player.setLastHurtByMob(null);
        tick(100);
        assertSame(player, baby.getTarget());
        assertNotSame(baby, player.getLastHurtByMob());
    }

    @Test // CR-08
    void bigBabyCaughtInJar() {
        BigBaby baby = summon(BIG_BABY.get(), 0.5, 64, 3.5);
        hold(MoreCreepsItems.EMPTY_BABY_JAR.get(), 1);
        assertTrue(run("interact " + baby.getId()).contains("too big"));
        assertTrue(baby.isAlive());
        shrinkBaby(baby);
        hold(MoreCreepsItems.EMPTY_BABY_JAR.get(), 2);
        assertTrue(run("interact " + baby.getId()).contains("You caught the baby"));
        assertTrue(baby.isRemoved());
        assertEquals(1, player.getInventory().countItem(MoreCreepsItems.FULL_BABY_JAR.get()));
        assertEquals(1, player.getInventory().countItem(MoreCreepsItems.EMPTY_BABY_JAR.get()));
    }

    @Test // CR-09
    void blorpEatsLeavesAndFightsBlorps() {
        Blorp blorp = summon(BLORP.get(), 3.5, 64, 0.5);
        List<BlockPos> leaves = new ArrayList<>();
        BlockPos.betweenClosed(new BlockPos(6, 66, -1), new BlockPos(8, 68, 1)).forEach(p -> leaves.add(p.immutable()));
        leaves.forEach(p -> level.setBlockAndUpdate(p, Blocks.OAK_LEAVES.defaultBlockState()));
        blorp.setHungry(true);
        tickUntil(600, () -> blorp.getScale() > 1);
        assertEquals(1.3F, blorp.getScale(), 1e-4);
        assertEquals(3, leaves.stream().filter(p -> level.getBlockState(p).isAir()).count());
        Blorp other = summon(BLORP.get(), 7.5, 64, 4.5);
        tickUntil(300, () -> blorp.getTarget() == other && other.getTarget() == blorp);
    }

    @Test // CR-10
    void digBugDigsHuntsAndBuries() {
        DigBug bug = summon(DIG_BUG.get(), 6.5, 64, 0.5);
        BubbleScum a = summon(BUBBLE_SCUM.get(), 10.5, 64, 0.5);
        BubbleScum b = summon(BUBBLE_SCUM.get(), 10.5, 64, 3.5);
        tickUntil(3000, () -> bug.getState() == DigBug.HUNTING_STATE);
        BlockPos hole = bug.getHolePos().pos();
        assertTrue(level.getBlockState(hole).isAir());
        // The scum wander off meanwhile: bring them back within reach.
        a.setPos(bug.getX() + 4, 64, bug.getZ());
        b.setPos(bug.getX() + 4, 64, bug.getZ() + 2);
        DigBug saved = copy(bug);
        assertEquals(DigBug.HUNTING_STATE, saved.getState());
        assertEquals(hole, saved.getHolePos().pos());
        tickUntil(600, () -> !a.isAlive() || !b.isAlive());
        tickUntil(1500, () -> bug.getState() == DigBug.IDLE_STATE);
        assertNull(bug.getHolePos());
        assertTrue(level.getBlockState(hole).is(Blocks.DIRT));
    }

    @Test // CR-11
    void evilChickenLaysEggsAndFallsSoftly() {
        EvilChicken chicken = summon(EVIL_CHICKEN.get(), 5.5, 84, 0.5);
        chicken.timeUntilNextEgg = 1;
        tick(2);
        assertTrue(level.getAllEntities().stream().anyMatch(e -> e instanceof ItemEntity i && i.getItem().is(MoreCreepsItems.EVIL_EGG.get())));
        tickUntil(400, chicken::onGround);
        assertEquals(25, chicken.getHealth());
    }

    @Test // CR-12
    void evilCreatureLaunchesTarget() {
        // The player stands on the ground, where the hit's own knock-back is capped at 0.4.
        EvilCreature creature = summon(EVIL_CREATURE.get(), 2.5, 64, 0.5);
        tickUntil(200, () -> player.getLastHurtByMob() == creature);
        assertTrue(player.getDeltaMovement().y > 0.5, "lift " + player.getDeltaMovement().y);
    }

    @Test // CR-13
    void evilLightBurnsAndFlings() {
        G g = summon(G.get(), 10.5, 64, 0.5);
        EvilChicken chicken = summon(EVIL_CHICKEN.get(), 10.5, 64, 1.5);
        EvilLight light = summon(EVIL_LIGHT.get(), 10.5, 64.5, 1);
        tick(1);
        assertTrue(g.isOnFire());
        assertTrue(g.getDeltaMovement().y > 0, "flung up");
        assertFalse(chicken.isOnFire());
        tick(199);
        assertTrue(light.isAlive());
        tick(1);
        assertFalse(light.isAlive());
    }

    @Test // CR-14
    void evilSnowmanMeltsInWarmBiome() {
        // A player's hit takes 0.02 off its size and shoves it along the player's facing (+Z).
        EvilSnowman hit = summon(EVIL_SNOWMAN.get(), 0.5, 64, 3.5);
        player.setYRot(0);
        player.attack(hit);
        assertEquals(0.98F, hit.getScale(), 1e-4);
        assertTrue(hit.getDeltaMovement().z > 1);
        hit.discard();
        // Plains (0.8) are warm: it loses 0.001 a tick and dies below 0.05.
        EvilSnowman snowman = summon(EVIL_SNOWMAN.get(), 40.5, 64, 0.5);
        snowman.setPersistenceRequired();
        tick(500);
        assertEquals(0.5F, snowman.getScale(), 1e-3);
        tick(440);
        assertTrue(snowman.isAlive());
        tickUntil(20, () -> !snowman.isAlive());
    }

    @Test // CR-15
    void floobShootsRays() {
        Floob floob = summon(FLOOB.get(), 10.5, 64, 0.5);
        assertTrue(floob.getMainHandItem().is(MoreCreepsItems.RAYGUN.get()));
        tickUntil(200, () -> count(Ray.class) > 0);
        tickUntil(800, () -> player.getLastHurtByMob() == floob);
    }

    @Test // CR-16
    void floobShipDropsFloobsAndExpires() {
        FloobShip ship = summon(FLOOB_SHIP.get(), 10.5, 64, 0.5);
        edit(ship, t -> {
            t.putBoolean("Landed", true);
            t.putBoolean("FirstReset", true);
            t.putInt("FloobCounter", 1);
            t.putInt("Lifespan", 5000);
        });
        tick(5);
        int floobs = level.getEntitiesOfClass(Floob.class, ship.getBoundingBox().inflate(8)).size();
        assertTrue(floobs >= 3 && floobs <= 4, "floobs " + floobs);
        // Running out of time: gone without a blast. Killed with time left: explodes.
        edit(ship, t -> t.putInt("Lifespan", 2));
        String out = run("/tick 3");
        assertFalse(ship.isAlive());
        assertFalse(out.contains("[explosion]"));
        FloobShip other = summon(FLOOB_SHIP.get(), 10.5, 64, 0.5);
        assertTrue(run("/kill " + other.getId()).contains("[explosion]"));
    }

    @Test // CR-17
    void gHuntsPlayer() {
        G g = summon(G.get(), 6.5, 64, 0.5);
        tickUntil(200, () -> player.getLastHurtByMob() == g);
    }

    @Test // CR-18
    void preacherLevitatesAttacker() {
        Preacher preacher = summon(PREACHER.get(), 2.5, 64, 0.5);
        for (int i = 0; i < 20 && !preacher.isLevitating(); i++) {
            player.attack(preacher);
            tick(11);
        }
        assertTrue(preacher.isLevitating());
        double top = 0;
        for (int i = 0; i < 150 && preacher.isLevitating(); i++) {
            tick(1);
            top = Math.max(top, player.getY() - preacher.getY());
        }
        assertFalse(preacher.isLevitating());
        assertTrue(top >= 8, "rose " + top);
        assertEquals(0, player.getDeltaMovement().horizontalDistance(), 1e-6);
    }

    @Test // CR-18
    void preacherLevitationGoesOnAfterReload() {
        Preacher preacher = summon(PREACHER.get(), 2.5, 64, 0.5);
        RatMan rat = summon(RAT_MAN.get(), 4.5, 64, 0.5);
        for (int i = 0; i < 50 && !preacher.isLevitating(); i++) {
            preacher.hurt(level.damageSources().mobAttack(rat), 0.5f);
            tick(11);
        }
        // Both are saved and loaded again; the rat comes back under a new runtime id.
        Preacher loadedPreacher = copy(preacher);
        RatMan loadedRat = copy(rat);
        preacher.discard();
        rat.discard();
        level.addFreshEntity(loadedRat);
        level.addFreshEntity(loadedPreacher);
        double y = loadedRat.getY();
        tick(40);
        assertTrue(loadedPreacher.isLevitating());
        assertTrue(loadedRat.getY() > y + 5, "rose " + (loadedRat.getY() - y));
    }

    @Test // CR-19
    void ratMenSwarm() {
        RatMan rat = summon(RAT_MAN.get(), 4.5, 64, 0.5);
        summon(RAT_MAN.get(), 4.5, 64, 2.5);
        tickUntil(200, () -> player.getLastHurtByMob() instanceof RatMan);
        // Its death reuses the hurt sound.
        assertTrue(run("/kill " + rat.getId()).contains("entity.rat_man.hurt"));
    }

    @Test // CR-20
    void robotTedHoversAndTargetsTodd() {
        RobotTed ted = summon(ROBOT_TED.get(), 40.5, 70, 0.5);
        tick(100);
        assertFalse(ted.onGround());
        assertTrue(ted.getY() > 64.1 && ted.getY() < 65.3, "y " + ted.getY());
        RobotTodd todd = summon(ROBOT_TODD.get(), 48.5, 64, 0.5);
        tickUntil(300, () -> ted.getTarget() == todd);
    }

    @Test // CR-21
    void robotToddHuntsTed() {
        RobotTed ted = summon(ROBOT_TED.get(), 40.5, 64, 0.5);
        RobotTodd todd = summon(ROBOT_TODD.get(), 46.5, 64, 0.5);
        tickUntil(800, () -> ted.getLastHurtByMob() == todd);
        assertTrue(ted.getHealth() < 25);
    }

    @Test // CR-22
    void bubbleScumStacksOnPlayer() {
        BubbleScum first = summon(BUBBLE_SCUM.get(), 2.5, 64, 0.5);
        BubbleScum second = summon(BUBBLE_SCUM.get(), 2.5, 64, 2.5);
        run("interact " + first.getId());
        assertSame(player, first.getVehicle());
        run("interact " + second.getId());
        assertSame(first, second.getVehicle());
        // Already in the stack: a click does not move it.
        run("interact " + first.getId());
        assertSame(player, first.getVehicle());
        assertSame(first, second.getVehicle());
    }
}
