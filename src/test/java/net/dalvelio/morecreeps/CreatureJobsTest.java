/*
 * Exercises the mod's creatures end to end in a live world: each test summons entities, drives
 * them with typed console lines such as interact, attack, use and /tick, and asserts on their
 * targets, sizes, saved tags, sounds and drops. The helpers fall into three groups. tickUntil
 * waits on a condition. edit, setInt and copy save an entity and load it back, either to inject
 * state through its tag or to prove that state survives a reload. fire, use, give and hold act as
 * the player. Sounds and messages are checked by searching the text a command prints.
 */
package net.dalvelio.morecreeps;

import static net.dalvelio.morecreeps.common.init.MoreCreepsEntities.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import net.dalvelio.morecreeps.common.entity.CreepBase;
import net.dalvelio.morecreeps.common.entity.misc.Doghouse;
import net.dalvelio.morecreeps.common.entity.monster.*;
import net.dalvelio.morecreeps.common.entity.passive.*;
import net.dalvelio.morecreeps.common.entity.projectile.Bullet;
import net.dalvelio.morecreeps.common.entity.projectile.Ray;
import net.dalvelio.morecreeps.common.init.MoreCreepsItems;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

/**
 * Inherits level, player and the console helpers from HostTest, which opens a new world before
 * each test, so no entity or block state carries from one test into the next.
 */
class CreatureJobsTest extends HostTest {

    /** Ticks one at a time until the condition holds; fails after max ticks. */
    private void tickUntil(int max, BooleanSupplier done) {
        // The condition is checked before every tick, so no tick runs if it already holds, and at
        // most max ticks run in total.
        for (int i = 0; i < max && !done.getAsBoolean(); i++) tick(1);
        // A final check is still needed because the loop also stops when max runs out; the message
        // names the budget that was used up.
        assertTrue(done.getAsBoolean(), "not reached in " + max + " ticks");
    }

    private long count(Class<? extends Entity> type) {
        // Entities flagged as removed are skipped, so killed or discarded ones are not counted.
        return level.getAllEntities().stream().filter(e -> type.isInstance(e) && !e.isRemoved()).count();
    }

    /** Saves the entity, changes the saved tag and loads it back into the same entity. */
    private void edit(Entity e, Consumer<CompoundTag> changes) {
        // The tag comes from the entity's own save, so every key it writes is present, and changes
        // only need to touch the keys under test.
        CompoundTag tag = e.saveWithoutId(new CompoundTag());
        changes.accept(tag);
        e.load(tag);
    }

    /** A new entity of the same type loaded from what this one saves, as after a restart. */
    @SuppressWarnings("unchecked")
    private <T extends Entity> T copy(T e) {
        // The new instance is not added to the level, so it does not tick until a caller passes it
        // to addFreshEntity, as the Preacher reload test does.
        T loaded = (T) e.getType().create(level);
        loaded.load(e.saveWithoutId(new CompoundTag()));
        return loaded;
    }

    /** Puts the target 3 blocks ahead (+Z), aims at its middle and fires the held ray once. */
    private void fire(Entity target) {
        // Yaw 0 faces +Z, so the target sits 3 blocks straight ahead of a player standing at x
        // 0.5, z 0.5.
        target.setPos(0.5, 64, 3.5);
        player.setYRot(0);
        // Pitch is the angle down from the eyes to the target's middle over a 3-block run. For
        // example, eyes 0.7 above that middle give atan2(0.7, 3), about 13.1 degrees, and a
        // positive pitch looks down.
        player.setXRot((float) Math.toDegrees(Math.atan2(player.getEyeY() - target.getY(0.5), 3)));
        run("use");
    }

    static boolean heard(String out, Supplier<SoundEvent> sound) {
        // Expects the printed line to name the sound followed by " at", so a sound that is only
        // mentioned elsewhere in the output does not count.
        return out.contains(sound.get() + " at");
    }

    static String msg(String key) {
        // Resolves the key under message.morecreeps to its shown text, so assertions compare
        // against what the player reads rather than the raw key.
        return Component.translatable("message.morecreeps." + key).getString();
    }

    static void setInt(Entity e, String key, int value) {
        CompoundTag tag = e.saveWithoutId(new CompoundTag());
        tag.putInt(key, value);
        e.load(tag);
    }

    static Stream<BlockPos> box(int x0, int y0, int z0, int x1, int y1, int z1) {
        // Both corners are included, so box(0,0,0,1,1,1) yields 8 positions. The positions come
        // from betweenClosed, which reuses one mutable position, so anything stored must be copied
        // with immutable().
        return StreamSupport.stream(BlockPos.betweenClosed(new BlockPos(x0, y0, z0), new BlockPos(x1, y1, z1)).spliterator(), false);
    }

    int items(Entity near, Item item, double r) {
        // Counts dropped stacks, not items: one stack of 5 counts as 1, and two separate drops
        // count as 2.
        return level.getEntitiesOfClass(ItemEntity.class, near.getBoundingBox().inflate(r), i -> i.getItem().is(item)).size();
    }

    String use(Item item) {
        // Replaces whatever the main hand held with exactly one of the item.
        hold(item, 1);
        return run("use");
    }

    String give(Entity e, Item item) {
        hold(item, 1);
        return run("interact " + e.getId());
    }

    @Test
    void creepBaseGoalsAndShrinkRange() {
        // The Rat Man stands in the line of fire 4 blocks ahead; the Dig Bug and Thief stand to
        // either side.
        RatMan rat = summon(RAT_MAN.get(), 0.5, 64, 4.5);
        DigBug bug = summon(DIG_BUG.get(), 3.5, 64, 0.5);
        Thief thief = summon(THIEF.get(), -2.5, 64, 0.5);
        tickUntil(200, () -> rat.getTarget() == player);
        // Not hostile: they leave the player alone until hit; the Dig Bug then strikes back, the Thief never does.
        assertNull(bug.getTarget());
        player.attack(bug);
        player.attack(thief);
        // Two ticks give the retaliation goals a chance to pick a target after the hits.
        tick(2);
        assertSame(player, bug.getTarget());
        assertNull(thief.getTarget());
        // One shrink hit takes 0.25; a Rat Man dies below 0.5, so the third hit kills it.
        hold(MoreCreepsItems.SHRINK_RAY.get(), 1);
        fire(rat);
        // The pause lets each ray travel and land before the next shot.
        tick(5);
        fire(rat);
        tick(5);
        assertTrue(rat.isAlive());
        assertEquals(0.5F, rat.getScale(), 1e-4);
        // The first two shots take the scale from 1.0 to 0.75 and then to 0.5, which is still
        // alive. The third brings it to 0.25, which is below 0.5, so it is removed.
        fire(rat);
        tick(5);
        assertTrue(rat.isRemoved());
    }

    @Test
    void thiefStealsFromPlayer() {
        Thief thief = summon(THIEF.get(), 3.5, 64, 0.5);
        // With an empty hand for 40 ticks, the Thief is expected never to take the player as a
        // target.
        tick(40);
        assertNull(thief.getTarget(), "nothing to steal");
        hold(Items.DIAMOND, 5);
        tickUntil(200, thief::hasStolenItem);
        // The whole stack of 5 moves at once, leaving the hand empty.
        assertTrue(player.getMainHandItem().isEmpty());
        assertTrue(thief.getMainHandItem().is(Items.DIAMOND));
        assertEquals(5, thief.getMainHandItem().getCount());
    }

    @Test
    void thiefFleesKeepsAndDropsLoot() {
        Thief thief = summon(THIEF.get(), 3.5, 64, 0.5);
        thief.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.DIAMOND));
        // The Stolen flag is set through the saved tag, so the Thief counts as carrying loot
        // without having to steal it first.
        edit(thief, t -> t.putBoolean("Stolen", true));
        // Even 200 blocks away, a Thief with loot must not despawn.
        assertFalse(thief.removeWhenFarAway(200));
        tick(60);
        assertTrue(thief.distanceTo(player) > 8, "fled");
        // The stolen flag survives a save and load.
        assertTrue(copy(thief).hasStolenItem());
        // Killing it must drop the held diamond as an item entity.
        run("/kill " + thief.getId());
        assertTrue(level.getAllEntities().stream().anyMatch(e -> e instanceof ItemEntity i && i.getItem().is(Items.DIAMOND)));
    }

    @Test
    void salAngerTurnsHostile() {
        // Anger above 4: hunts a player who never hit him.
        SneakySal far = summon(SNEAKY_SAL.get(), 10.5, 64, 0.5);
        // Anger is checked on both sides of the boundary: 4 gives no target over 100 ticks, and 5
        // gives one.
        edit(far, t -> t.putInt("Anger", 4));
        tick(100);
        assertNull(far.getTarget());
        edit(far, t -> t.putInt("Anger", 5));
        tickUntil(200, () -> far.getTarget() == player);
        // The first Sal is discarded so its bullets can't count toward the second part.
        far.discard();
        // Anger above 2: strikes back at the player who hit him, with bullets.
        SneakySal sal = summon(SNEAKY_SAL.get(), 3.5, 64, 0.5);
        player.attack(sal);
        // The 15-tick gaps are longer than the standard post-hurt invulnerability window, so each
        // hit counts and raises anger by one.
        tick(15);
        player.attack(sal);
        tick(15);
        assertEquals(2, sal.getAngerLevel());
        assertNull(sal.getTarget());
        // The third hit takes anger to 3, which is above 2, so he targets the player and starts
        // firing bullets.
        player.attack(sal);
        tickUntil(100, () -> count(Bullet.class) > 0);
        assertSame(player, sal.getTarget());
        assertTrue(sal.getShooting());
    }

    @Test
    void salStockAndPrices() {
        SneakySal sal = summon(SNEAKY_SAL.get(), 3.5, 64, 0.5);
        List<String> stock = offers(sal);
        assertEquals(10, stock.size());
        // All ten offers must differ as item=price strings.
        assertEquals(10, stock.stream().distinct().count());
        float ratio = sal.getSaleRatio();
        // On Black Friday the ratio must be exactly 0.5; otherwise it must lie strictly between
        // 0.75 and 1.25.
        assertTrue(MoreCreeps.isBlackFriday() ? ratio == 0.5F : ratio > 0.75F && ratio < 1.25F, "ratio " + ratio);
        // The offers and ratio must both come back unchanged after a reload.
        assertEquals(stock, offers(copy(sal)));
        assertEquals(ratio, copy(sal).getSaleRatio());
        // A click restocks only once the cooldown has run out.
        run("interact " + sal.getId());
        // A click right after spawning leaves the stock as it was.
        assertEquals(stock, offers(sal));
        // Setting RestockCooldown to 0 through the tag lets the next click restock.
        edit(sal, t -> t.putInt("RestockCooldown", 0));
        run("interact " + sal.getId());
        assertNotEquals(stock, offers(sal));
    }

    private static List<String> offers(SneakySal sal) {
        // Each deal becomes item plus price, so the same item at a different price counts as a
        // different offer.
        return sal.getDeals().stream().map(d -> d.getOffer().getItem() + "=" + d.getPrice()).toList();
    }

    @Test
    void salSpawnsArmedAndResentsShrinking() {
        SneakySal sal = summon(SNEAKY_SAL.get(), 0.5, 64, 3.5);
        assertTrue(sal.getMainHandItem().is(MoreCreepsItems.GUN.get()));
        hold(MoreCreepsItems.SHRINK_RAY.get(), 1);
        fire(sal);
        // The untranslated key shows up in the tick output when Sal complains about being shrunk.
        assertTrue(run("/tick 5").contains("entity.sneaky_sal.nobody_shrinks"));
        // One hit takes Sal from 1.0 to 0.75; the complaint does not cancel the shrink.
        assertEquals(0.75F, sal.getScale(), 1e-4);
    }

    /** Shrinks the Big Baby to its smallest size with three shrink ray shots. */
    private void shrinkBaby(BigBaby baby) {
        hold(MoreCreepsItems.SHRINK_RAY.get(), 1);
        // Three shots, as on the Rat Man, but the baby must still be alive afterwards.
        for (int i = 0; i < 3; i++) {
            fire(baby);
            tick(5);
        }
        assertTrue(baby.isAlive());
    }

    @Test
    void bigBabyHarmlessWhenShrunk() {
        BigBaby baby = summon(BIG_BABY.get(), 0.5, 64, 3.5);
        // The name follows the size: "Big Baby" at full size and "Baby" once it has been shrunk.
        assertEquals("Big Baby", baby.getName().getString());
        tickUntil(100, () -> player.getLastHurtByMob() == baby);
        shrinkBaby(baby);
        assertEquals("Baby", baby.getName().getString());
        // Clearing the last attacker means the next assertion only sees hits landed after the
        // shrink.
        player.setLastHurtByMob(null);
        tick(100);
        // The shrunk baby still targets the player but no longer hurts them.
        assertSame(player, baby.getTarget());
        assertNotSame(baby, player.getLastHurtByMob());
    }

    @Test
    void bigBabyCaughtInJar() {
        BigBaby baby = summon(BIG_BABY.get(), 0.5, 64, 3.5);
        hold(MoreCreepsItems.EMPTY_BABY_JAR.get(), 1);
        // At full size the jar is refused with a "too big" message and the baby stays.
        assertTrue(run("interact " + baby.getId()).contains("too big"));
        assertTrue(baby.isAlive());
        shrinkBaby(baby);
        // Two jars are held so that one full and one empty jar remain after the catch.
        hold(MoreCreepsItems.EMPTY_BABY_JAR.get(), 2);
        assertTrue(run("interact " + baby.getId()).contains("You caught the baby"));
        assertTrue(baby.isRemoved());
        assertEquals(1, player.getInventory().countItem(MoreCreepsItems.FULL_BABY_JAR.get()));
        assertEquals(1, player.getInventory().countItem(MoreCreepsItems.EMPTY_BABY_JAR.get()));
    }

    @Test
    void blorpEatsLeavesAndFightsBlorps() {
        Blorp blorp = summon(BLORP.get(), 3.5, 64, 0.5);
        List<BlockPos> leaves = new ArrayList<>();
        // The 3x3x3 block of leaves spans x 6 to 8, y 66 to 68 and z -1 to 1; immutable() is
        // needed because the loop reuses one position.
        BlockPos.betweenClosed(new BlockPos(6, 66, -1), new BlockPos(8, 68, 1)).forEach(p -> leaves.add(p.immutable()));
        leaves.forEach(p -> level.setBlockAndUpdate(p, Blocks.OAK_LEAVES.defaultBlockState()));
        blorp.setHungry(true);
        // The wait ends at the first growth past scale 1. By then exactly three leaf blocks must
        // be air and the scale must be 1.3.
        tickUntil(600, () -> blorp.getScale() > 1);
        assertEquals(1.3F, blorp.getScale(), 1e-4);
        assertEquals(3, leaves.stream().filter(p -> level.getBlockState(p).isAir()).count());
        Blorp other = summon(BLORP.get(), 7.5, 64, 4.5);
        // Two Blorps near each other must end up targeting each other.
        tickUntil(300, () -> blorp.getTarget() == other && other.getTarget() == blorp);
    }

    @Test
    void digBugDigsHuntsAndBuries() {
        DigBug bug = summon(DIG_BUG.get(), 6.5, 64, 0.5);
        BubbleScum a = summon(BUBBLE_SCUM.get(), 10.5, 64, 0.5);
        BubbleScum b = summon(BUBBLE_SCUM.get(), 10.5, 64, 3.5);
        // The bug must dig a hole and switch to hunting within 3000 ticks.
        tickUntil(3000, () -> bug.getState() == DigBug.HUNTING_STATE);
        BlockPos hole = bug.getHolePos().pos();
        // The hole's position must be air while the bug is hunting.
        assertTrue(level.getBlockState(hole).isAir());
        // The scum wander off meanwhile: bring them back within reach.
        a.setPos(bug.getX() + 4, 64, bug.getZ());
        b.setPos(bug.getX() + 4, 64, bug.getZ() + 2);
        // A copy taken mid-hunt must keep both the hunting state and the hole position.
        DigBug saved = copy(bug);
        assertEquals(DigBug.HUNTING_STATE, saved.getState());
        assertEquals(hole, saved.getHolePos().pos());
        // The hunt counts as successful once either scum is dead.
        tickUntil(600, () -> !a.isAlive() || !b.isAlive());
        // Afterwards the bug must return to idle, forget its hole and refill it with dirt.
        tickUntil(1500, () -> bug.getState() == DigBug.IDLE_STATE);
        assertNull(bug.getHolePos());
        assertTrue(level.getBlockState(hole).is(Blocks.DIRT));
    }

    @Test
    void evilChickenLaysEggsAndFallsSoftly() {
        // The chicken is summoned 20 blocks above the ground level the other tests use, so it has
        // a long fall.
        EvilChicken chicken = summon(EVIL_CHICKEN.get(), 5.5, 84, 0.5);
        // The egg timer is set directly, so an egg drops within the next two ticks.
        chicken.timeUntilNextEgg = 1;
        tick(2);
        assertTrue(level.getAllEntities().stream().anyMatch(e -> e instanceof ItemEntity i && i.getItem().is(MoreCreepsItems.EVIL_EGG.get())));
        tickUntil(400, chicken::onGround);
        // After the long fall it lands with 25 health, which shows it takes no fall damage.
        assertEquals(25, chicken.getHealth());
    }

    @Test
    void evilCreatureLaunchesTarget() {
        // The player stands on the ground, where the hit's own knock-back is capped at 0.4.
        EvilCreature creature = summon(EVIL_CREATURE.get(), 2.5, 64, 0.5);
        tickUntil(200, () -> player.getLastHurtByMob() == creature);
        // A lift above 0.5 exceeds the 0.4 cap on knock-back, so the creature must add an upward
        // push of its own.
        assertTrue(player.getDeltaMovement().y > 0.5, "lift " + player.getDeltaMovement().y);
    }

    @Test
    void evilLightBurnsAndFlings() {
        G g = summon(G.get(), 10.5, 64, 0.5);
        EvilChicken chicken = summon(EVIL_CHICKEN.get(), 10.5, 64, 1.5);
        // The light is placed between the G and the chicken, half a block up.
        EvilLight light = summon(EVIL_LIGHT.get(), 10.5, 64.5, 1);
        tick(1);
        // After one tick the G must be burning and thrown upward, while the chicken is spared.
        assertTrue(g.isOnFire());
        assertTrue(g.getDeltaMovement().y > 0, "flung up");
        assertFalse(chicken.isOnFire());
        // The light lasts exactly 200 ticks: it is still alive after 1 + 199 ticks and gone on the
        // 201st.
        tick(199);
        assertTrue(light.isAlive());
        tick(1);
        assertFalse(light.isAlive());
    }

    @Test
    void evilSnowmanMeltsInWarmBiome() {
        // A player's hit takes 0.02 off its size and shoves it along the player's facing (+Z).
        EvilSnowman hit = summon(EVIL_SNOWMAN.get(), 0.5, 64, 3.5);
        player.setYRot(0);
        player.attack(hit);
        // One hit takes the scale from 1.0 to 0.98.
        assertEquals(0.98F, hit.getScale(), 1e-4);
        assertTrue(hit.getDeltaMovement().z > 1);
        hit.discard();
        // Plains (0.8) are warm: it loses 0.001 a tick and dies below 0.05.
        EvilSnowman snowman = summon(EVIL_SNOWMAN.get(), 40.5, 64, 0.5);
        // Marked persistent so the snowman does not despawn during the long run.
        snowman.setPersistenceRequired();
        tick(500);
        // At 0.001 a tick, 500 ticks take 0.5 off the starting 1.0.
        assertEquals(0.5F, snowman.getScale(), 1e-3);
        // After 940 ticks the scale is 0.06, still alive. It passes below 0.05 just after tick
        // 950, well within the next 20 ticks.
        tick(440);
        assertTrue(snowman.isAlive());
        tickUntil(20, () -> !snowman.isAlive());
    }

    @Test
    void floobShootsRays() {
        Floob floob = summon(FLOOB.get(), 10.5, 64, 0.5);
        // The Floob must spawn holding a raygun.
        assertTrue(floob.getMainHandItem().is(MoreCreepsItems.RAYGUN.get()));
        tickUntil(200, () -> count(Ray.class) > 0);
        // The first ray must appear within 200 ticks, and a Floob hit must land within 800.
        tickUntil(800, () -> player.getLastHurtByMob() == floob);
    }

    @Test
    void floobShipDropsFloobsAndExpires() {
        FloobShip ship = summon(FLOOB_SHIP.get(), 10.5, 64, 0.5);
        // The ship's state is set through its tag rather than by waiting for it to land, with
        // Lifespan set far from running out.
        edit(ship, t -> {
            t.putBoolean("Landed", true);
            t.putBoolean("FirstReset", true);
            t.putInt("FloobCounter", 1);
            t.putInt("Lifespan", 5000);
        });
        tick(5);
        int floobs = level.getEntitiesOfClass(Floob.class, ship.getBoundingBox().inflate(8)).size();
        // Within 5 ticks, 3 or 4 Floobs must appear within 8 blocks of the ship.
        assertTrue(floobs >= 3 && floobs <= 4, "floobs " + floobs);
        // Running out of time: gone without a blast. Killed with time left: explodes.
        edit(ship, t -> t.putInt("Lifespan", 2));
        // With Lifespan at 2, three ticks run it out; the ship must vanish with no explosion in
        // the output.
        String out = run("/tick 3");
        assertFalse(ship.isAlive());
        assertFalse(out.contains("[explosion]"));
        FloobShip other = summon(FLOOB_SHIP.get(), 10.5, 64, 0.5);
        // A fresh ship killed with its full lifespan must explode.
        assertTrue(run("/kill " + other.getId()).contains("[explosion]"));
    }

    @Test
    void gHuntsPlayer() {
        G g = summon(G.get(), 6.5, 64, 0.5);
        tickUntil(200, () -> player.getLastHurtByMob() == g);
    }

    @Test
    void preacherLevitatesAttacker() {
        Preacher preacher = summon(PREACHER.get(), 2.5, 64, 0.5);
        // Hits land 11 ticks apart so each one gets past invulnerability; the loop stops after 20
        // hits or as soon as levitation starts.
        for (int i = 0; i < 20 && !preacher.isLevitating(); i++) {
            player.attack(preacher);
            tick(11);
        }
        assertTrue(preacher.isLevitating());
        double top = 0;
        // Records the player's greatest height above the Preacher while levitation lasts, for at
        // most 150 ticks.
        for (int i = 0; i < 150 && preacher.isLevitating(); i++) {
            tick(1);
            top = Math.max(top, player.getY() - preacher.getY());
        }
        assertFalse(preacher.isLevitating());
        assertTrue(top >= 8, "rose " + top);
        // The lift must be straight up, with no horizontal drift.
        assertEquals(0, player.getDeltaMovement().horizontalDistance(), 1e-6);
    }

    @Test
    void preacherLevitationGoesOnAfterReload() {
        Preacher preacher = summon(PREACHER.get(), 2.5, 64, 0.5);
        RatMan rat = summon(RAT_MAN.get(), 4.5, 64, 0.5);
        for (int i = 0; i < 50 && !preacher.isLevitating(); i++) {
            // The rat is credited as the attacker through its attack damage source; up to 50 hurts
            // are tried until levitation starts.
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
        // Levitation must continue after reload and lift the reloaded rat more than 5 blocks
        // within 40 ticks, even though the rat now has a different runtime id.
        assertTrue(loadedRat.getY() > y + 5, "rose " + (loadedRat.getY() - y));
    }

    @Test
    void ratMenSwarm() {
        RatMan rat = summon(RAT_MAN.get(), 4.5, 64, 0.5);
        summon(RAT_MAN.get(), 4.5, 64, 2.5);
        // Any Rat Man landing a hit on the player is enough.
        tickUntil(200, () -> player.getLastHurtByMob() instanceof RatMan);
        // Its death reuses the hurt sound.
        assertTrue(run("/kill " + rat.getId()).contains("entity.rat_man.hurt"));
    }

    @Test
    void robotTedHoversAndTargetsTodd() {
        RobotTed ted = summon(ROBOT_TED.get(), 40.5, 70, 0.5);
        tick(100);
        assertFalse(ted.onGround());
        // Summoned at y 70, Ted must settle after 100 ticks to hover between 64.1 and 65.3 without
        // touching the ground.
        assertTrue(ted.getY() > 64.1 && ted.getY() < 65.3, "y " + ted.getY());
        RobotTodd todd = summon(ROBOT_TODD.get(), 48.5, 64, 0.5);
        // Todd is summoned 8 blocks away, and Ted must turn to target him.
        tickUntil(300, () -> ted.getTarget() == todd);
    }

    @Test
    void robotToddHuntsTed() {
        RobotTed ted = summon(ROBOT_TED.get(), 40.5, 64, 0.5);
        RobotTodd todd = summon(ROBOT_TODD.get(), 46.5, 64, 0.5);
        tickUntil(800, () -> ted.getLastHurtByMob() == todd);
        // Todd must hurt Ted, leaving his health below 25.
        assertTrue(ted.getHealth() < 25);
    }

    @Test
    void bubbleScumStacksOnPlayer() {
        BubbleScum first = summon(BUBBLE_SCUM.get(), 2.5, 64, 0.5);
        BubbleScum second = summon(BUBBLE_SCUM.get(), 2.5, 64, 2.5);
        run("interact " + first.getId());
        // The first scum rides the player, and the second rides the first, forming a stack.
        assertSame(player, first.getVehicle());
        run("interact " + second.getId());
        assertSame(first, second.getVehicle());
        // Already in the stack: a click does not move it.
        run("interact " + first.getId());
        assertSame(player, first.getVehicle());
        assertSame(first, second.getVehicle());
    }

    @Test
    void bumTradesGiftForLoot() {
        Bum bum = null;
        // Up to 40 fresh Bums are tried until one drops an iron shovel. Each earlier Bum is
        // discarded, so only the current one is trading.
        for (int i = 0; i < 40 && (bum == null || items(bum, Items.IRON_SHOVEL, 3) == 0); i++) {
            if (bum != null) bum.discard();
            bum = summon(BUM.get(), 3, 64, 3);
            give(bum, Items.STICK);
            // A stick is refused: it stays in the hand and the Bum stays poor.
            assertTrue(player.getMainHandItem().is(Items.STICK) && !bum.isRich());
            give(bum, Items.DIAMOND);
            // A diamond is taken and makes the Bum rich.
            assertTrue(player.getMainHandItem().isEmpty() && bum.isRich());
        }
        assertTrue(items(bum, Items.IRON_SHOVEL, 3) > 0);
        // A rich Bum refuses another diamond with the leave-alone sound, and the diamond stays in
        // the hand.
        assertTrue(heard(give(bum, Items.DIAMOND), MoreCreepsSounds.BUM_LEAVE_ALONE));
        assertEquals(1, player.getMainHandItem().getCount());
    }

    @Test
    void bumTurnsLavaIntoObsidian() {
        Bum bum = summon(BUM.get(), 3, 64, 3);
        // An empty bucket is refused and kept.
        assertTrue(heard(give(bum, Items.BUCKET), MoreCreepsSounds.BUM_DONT_WANT));
        assertTrue(player.getMainHandItem().is(Items.BUCKET));
        // Each lava bucket must be taken; up to 60 are given until obsidian drops near the Bum.
        for (int i = 0; i < 60 && items(bum, Items.OBSIDIAN, 3) == 0; i++) {
            give(bum, Items.LAVA_BUCKET);
            assertFalse(player.getMainHandItem().is(Items.LAVA_BUCKET));
        }
        assertTrue(items(bum, Items.OBSIDIAN, 3) > 0);
    }

    @Test
    void bumPeeCaughtInBucket() {
        Bum bum = summon(BUM.get(), 3, 64, 3);
        // Bums that spawn naturally meanwhile are sent away, so the pee heard is this bum's.
        for (int i = 0; i < 20000 && !heard(run("/tick 1"), MoreCreepsSounds.BUM_LIVING_PEE); i++)
            level.getEntitiesOfClass(Bum.class, bum.getBoundingBox().inflate(99), b -> b != bum).forEach(Entity::discard);
        // Once the pee sound is heard, a bucket is taken and exactly one pee bucket drops.
        give(bum, Items.BUCKET);
        assertTrue(player.getMainHandItem().isEmpty());
        assertEquals(1, items(bum, MoreCreepsItems.PEEBUCKET.get(), 3));
    }

    @Test
    void gooGoatGrazesAndGrows() {
        GooGoat goat = summon(GOO_GOAT.get(), 3, 64, 3);
        float scale = goat.getScale();
        // After 6000 ticks the goat must have reached level 2 or more, have grown, and have left
        // dirt somewhere on layer 63 within 60 blocks.
        tick(6000);
        assertTrue(goat.getCreepLevel() >= 2 && goat.getScale() > scale);
        assertTrue(box(-60, 63, -60, 60, 63, 60).anyMatch(p -> level.getBlockState(p).is(Blocks.DIRT)));
    }

    @Test
    void gooGoatsAngerTogether() {
        GooGoat a = summon(GOO_GOAT.get(), 3, 64, 3), b = summon(GOO_GOAT.get(), 5, 64, 3);
        tick(40);
        assertNull(a.getTarget());
        // Hitting one goat must turn both goats against the player.
        run("attack " + a.getId());
        tick(40);
        assertSame(player, a.getTarget());
        assertSame(player, b.getTarget());
    }

    @Test
    void growbotGreggGrowsCreeps() {
        summon(GROWBOT_GREGG.get(), 3, 64, 3);
        RatMan rat = summon(RAT_MAN.get(), 11, 64, 3);
        // The rat's scale is checked every 100 ticks, for up to 1500 ticks.
        for (int i = 0; i < 15 && rat.getScale() <= 1; i++) tick(100);
        assertTrue(rat.getScale() > 1);
    }

    @Test
    void hunchbackTamedWithCake() {
        Hunchback hb = summon(HUNCHBACK.get(), 3, 64, 3);
        // Cake tames the Hunchback and is used up.
        give(hb, Items.CAKE);
        assertSame(player, hb.getOwner());
        assertTrue(player.getMainHandItem().isEmpty());
        // Taming must not open the pet naming screen.
        assertFalse(run("screen").contains("NamePetScreen")); // it can't be renamed
        // With CakeTimer at 1, the Hunchback must be untamed again within 200 ticks.
        setInt(hb, "CakeTimer", 1);
        tick(200);
        assertFalse(hb.isTame());
    }

    @Test
    void hunchbackBoneSummonsArmy() {
        Hunchback hb = summon(HUNCHBACK.get(), 3, 64, 3);
        hb.tame(player);
        give(hb, Items.BONE);
        List<HunchbackSkeleton> army = level.getEntitiesOfClass(HunchbackSkeleton.class, hb.getBoundingBox().inflate(6));
        // A bone summons exactly 5 skeletons, each owned by the Hunchback, not by the player.
        assertEquals(5, army.size());
        assertTrue(army.stream().allMatch(s -> s.getOwner() == hb));
        assertTrue(player.getMainHandItem().isEmpty());
    }

    @Test
    void hunchbackForgivesOwnerOnly() {
        Hunchback hb = summon(HUNCHBACK.get(), 3, 64, 3);
        hb.tame(player);
        EvilPig pig = summon(EVIL_PIG.get(), 8, 64, 8);
        hb.hurt(player.damageSources().playerAttack(player), 6);
        // The owner's hit still does full damage.
        assertEquals(9, hb.getHealth(), 0.01);
        tick(25);
        // The owner's hit must not make the Hunchback target them, but a hit from the pig must.
        assertNull(hb.getTarget());
        hb.hurt(pig.damageSources().mobAttack(pig), 2);
        assertSame(pig, hb.getTarget());
    }

    @Test
    void hunchbackSkeletonFightsThenCrumbles() {
        EvilPig pig = summon(EVIL_PIG.get(), 8, 64, 3);
        HunchbackSkeleton old = summon(HUNCHBACK_SKELETON.get(), 3, 64, 6);
        HunchbackSkeleton young = summon(HUNCHBACK_SKELETON.get(), 3, 64, 3);
        // With TimeLeft at 3, the old skeleton must be gone within 40 ticks, while the young one
        // fights on.
        setInt(old, "TimeLeft", 3);
        tick(40);
        assertTrue(old.isRemoved());
        assertSame(pig, young.getTarget());
    }

    @Test
    void hunchbackSkeletonSkinAdvancesOnceAStage() {
        HunchbackSkeleton skeleton = summon(HUNCHBACK_SKELETON.get(), 3, 64, 3);
        setInt(skeleton, "TimeLeft", 501);
        for (int left = 501; left > 200; left = skeleton.saveWithoutId(new CompoundTag()).getInt("TimeLeft")) {
            // The skin index is 1 above 500 and then rises by one every 100 ticks. For example, at
            // 500 it is 2 + 0 = 2, at 450 it is 2 + 0 = 2, at 400 it is 3, and at 201 it is 4.
            assertEquals(left > 500 ? 1 : 2 + (500 - left) / 100, skeleton.getSkinIndex(), "TimeLeft " + left);
            tick(1);
        }
        // The loop ends at TimeLeft 200, where the index must be 5.
        assertEquals(5, skeleton.getSkinIndex());
    }

    @Test
    void kidRidesPlayerAndSpotsLolliman() {
        Kid kid = summon(KID.get(), 2, 64, 2);
        kid.setTarget(player);
        // A Kid that is targeting the player refuses to be picked up.
        assertTrue(heard(run("interact " + kid.getId()), MoreCreepsSounds.KID_NO_PICKUP));
        kid.setTarget(null);
        run("interact " + kid.getId());
        assertSame(player, kid.getVehicle());
        summon(LOLLIMAN.get(), 5.5, 64, 0.5);
        // A Lolliman 3.5 blocks away must be spotted within 61 ticks.
        assertTrue(heard(run("/tick 61"), MoreCreepsSounds.KID_FOUND));
    }

    @Test
    void sneakPutsDownCarriedKid() {
        Kid kid = summon(KID.get(), 2, 64, 2), second = summon(KID.get(), 3, 64, 3);
        run("interact " + kid.getId());
        // A second kid can't climb on, so it neither plays the mount sound nor shows the hint.
        String said = run("interact " + second.getId());
        assertFalse(heard(said, MoreCreepsSounds.KID_MOUNT) || said.contains(msg("entity.dismount")));
        run("sneak");
        // Sneaking puts the kid down, with the unmount sound on the next tick.
        assertTrue(heard(run("/tick 1"), MoreCreepsSounds.KID_UNMOUNT));
        assertNull(kid.getVehicle());
    }

    @Test
    void oldLadyAgesUnlessLucky() {
        OldLady lucky = summon(OLDLADY.get(), 3, 64, 3), unlucky = summon(OLDLADY.get(), 3, 64, 6);
        give(lucky, MoreCreepsItems.LUCKY_DRESS.get());
        assertTrue(lucky.isLucky());
        // The dress is not used up: one is still in hand.
        assertEquals(1, player.getMainHandItem().getCount());
        setInt(lucky, "Age", 55001);
        setInt(unlucky, "Age", 55001);
        // Both ladies start one tick from the same age; only the unlucky one dies.
        tick(1);
        assertTrue(unlucky.isLadyDead());
        assertFalse(lucky.isLadyDead());
    }

    @Test
    void oldLadyCarried() {
        OldLady lady = summon(OLDLADY.get(), 3, 64, 3);
        HorseHead horse = summon(HORSEHEAD.get(), 0.5, 64, 0.5);
        player.startRiding(horse);
        // A player who is riding cannot pick up the lady and is told to stop riding first.
        assertTrue(run("interact " + lady.getId()).contains(msg("old_lady.stop_riding")));
        player.stopRiding();
        run("interact " + lady.getId());
        assertSame(player, lady.getVehicle());
    }

    /**
     * Holds the output of the last release, so tests can check the message the Schlump gave.
     */
    String said;

    /** Releases a Schlump from a jar at the player's feet. */
    Schlump release() {
        // Looking straight down, the jar releases the Schlump at the player's feet.
        player.setXRot(90);
        said = use(MoreCreepsItems.FULL_BABY_JAR.get());
        // get(0) fails the test if no Schlump was released.
        return level.getEntitiesOfClass(Schlump.class, player.getBoundingBox().inflate(3)).get(0);
    }

    /** A dark room 9 wide and 6 high around the player, who stands at (100, 64, 100). */
    void room(Block wall) {
        player.setPos(100.5, 64, 100.5);
        // Walls stand where x or z lies 4 from 100, and the ceiling is at y 69. The 7x7 inside is
        // cleared to air from y 64 to 68.
        box(96, 64, 96, 104, 69, 104).forEach(p ->
                level.setBlockAndUpdate(p, p.getY() == 69 || Math.abs(p.getX() - 100) == 4 || Math.abs(p.getZ() - 100) == 4
                        ? wall.defaultBlockState() : Blocks.AIR.defaultBlockState()));
    }

    @Test
    void schlumpJudgesItsHouse() {
        Schlump outside = release();
        assertTrue(said.contains(msg("schlump.indoors")));
        // Released outdoors, the Schlump must be dead within 201 ticks.
        tick(201);
        assertFalse(outside.isAlive());
        room(Blocks.STONE);
        release().discard();
        // A stone room draws the bad-location message; a plank room is accepted and the Schlump
        // lives through 400 ticks.
        assertTrue(said.contains(msg("schlump.bad_location")));
        room(Blocks.OAK_PLANKS);
        Schlump inside = release();
        assertTrue(said.contains(msg("schlump.ok")), said);
        tick(400);
        assertTrue(inside.isAlive());
    }

    @Test
    void schlumpPaysItsOwner() {
        room(Blocks.OAK_PLANKS);
        Schlump s = release();
        // The age is raised so the Schlump starts paying sooner.
        s.setAge(8000);
        // The reward lands at the owner's feet, so the owner picks it up.
        for (int i = 0; i < 40 && run("inventory").lines().count() < 2; i++) tick(500);
        assertTrue(run("inventory").lines().count() >= 2);
    }

    @Test
    void smallSchlumpBackInJar() {
        Schlump s = release();
        s.setScale(1);
        // At scale 1 the jar is refused; at 0.25 it is taken, leaving one full and one empty jar.
        assertTrue(give(s, MoreCreepsItems.EMPTY_BABY_JAR.get()).contains(msg("schlump.too_big")));
        s.setScale(0.25F);
        hold(MoreCreepsItems.EMPTY_BABY_JAR.get(), 2);
        run("interact " + s.getId());
        assertTrue(s.isRemoved());
        assertEquals(1, player.getInventory().countItem(MoreCreepsItems.FULL_BABY_JAR.get()));
        assertEquals(1, player.getInventory().countItem(MoreCreepsItems.EMPTY_BABY_JAR.get()));
    }

    @Test
    void evilScientistExperiments() {
        EvilScientist sci = summon(EVIL_SCIENTIST.get(), 3, 64, 3);
        tick(1200);
        // After 1200 ticks the scientist must either have turned truly evil or have another
        // CreepBase within 40 blocks.
        assertTrue(sci.getTrulyEvil() || level.getEntitiesOfClass(CreepBase.class, sci.getBoundingBox().inflate(40), e -> e != sci).size() > 0);
        // The render output must name the scientist's model.
        assertTrue(run("render").contains("evilscientist"));
    }

    @Test
    void invisibleManAngryWhenHit() {
        InvisibleMan man = summon(INVISIBLE_MAN.get(), 3, 64, 3);
        tick(1);
        run("attack " + man.getId());
        tick(2);
        // One hit makes him angry and arms him with a stick.
        assertTrue(man.isAngry());
        assertTrue(man.getMainHandItem().is(Items.STICK));
    }

    @Test
    void evilPigChargesPlayer() {
        summon(EVIL_PIG.get(), 4, 64, 4);
        tick(100);
        // The pig must hurt the player within 100 ticks.
        assertTrue(player.getHealth() < 20);
    }

    @Test
    void lollimanTakesTheKidAway() {
        Kid kid = summon(KID.get(), 2, 64, 2);
        run("interact " + kid.getId());
        Lolliman man = summon(LOLLIMAN.get(), 1.5, 64, 0.5);
        tick(1);
        // Within one tick the Lolliman takes over carrying the kid.
        assertSame(man, kid.getVehicle());
        tick(110);
        // After 110 more ticks both are gone and a lolly is left behind.
        assertTrue(man.isRemoved() && kid.isRemoved());
        assertTrue(level.getAllEntities().stream().anyMatch(e -> e instanceof ItemEntity i && i.getItem().is(MoreCreepsItems.LOLLY.get())));
    }

    @Test
    void horseHeadFlies() {
        HorseHead horse = summon(HORSEHEAD.get(), 3, 64, 3);
        run("interact " + horse.getId());
        assertSame(horse, player.getVehicle());
        run("jump");
        // With the player mounted, each jump toggles flying on and then off.
        assertTrue(horse.isFlying());
        run("jump");
        assertFalse(horse.isFlying());
    }

    @Test
    void heavenDoghousesAndTrophy() {
        Hotdog dog = summon(HOTDOG.get(), 3, 64, 3);
        dog.tame(player);
        dog.setCreepLevel(25);
        give(dog, Items.DIAMOND);
        // Level 25 is the last Hotdog title. At that level, a diamond must place 6 doghouses
        // within 40 blocks.
        assertEquals(6, level.getEntitiesOfClass(Doghouse.class, player.getBoundingBox().inflate(40)).size());
        summon(TROPHY.get(), 5, 64, 5);
        // Placing a trophy must play the achievement sound on the next tick.
        assertTrue(heard(run("/tick 1"), MoreCreepsSounds.ACHIEVEMENT));
    }
}
