/*
 * Exercises the pet features of the Hotdog and the Guinea Pig by driving a live game: taming with
 * food, feeding, breeding, levelling through fights, buying skills with bones, armour, carrying,
 * fire attacks, coat variety, persistence of wild dogs and the Guinea Pig hotel. Each test summons
 * creatures near the player, puts items in the player's hand and interacts through text commands
 * whose printed output is searched for sounds and advancements. The helpers build on each other:
 * tamed summons through dog, and give combines hold with an interact command.
 */
package net.dalvelio.morecreeps;

import static net.dalvelio.morecreeps.CreatureJobsTest.heard;
import static net.dalvelio.morecreeps.CreatureJobsTest.setInt;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;
import net.dalvelio.morecreeps.common.entity.monster.EvilPig;
import net.dalvelio.morecreeps.common.entity.passive.GuineaPig;
import net.dalvelio.morecreeps.common.entity.passive.Hotdog;
import net.dalvelio.morecreeps.common.entity.passive.Schlump;
import net.dalvelio.morecreeps.common.init.MoreCreepsEntities;
import net.dalvelio.morecreeps.common.init.MoreCreepsItems;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.dalvelio.morecreeps.common.network.OpenPetScreenPacket;
import net.dalvelio.morecreeps.common.network.UpgradePetSkillPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

class PetJobsTest extends HostTest {
    Hotdog dog(double x) {
        // Every dog stands at height 64 and z 3, so tests that need several dogs keep them apart
        // by choosing different x values.
        return summon(MoreCreepsEntities.HOTDOG.get(), x, 64, 3);
    }

    Hotdog tamed(double x) {
        Hotdog dog = dog(x);
        dog.tame(player);
        return dog;
    }

    String give(Entity e, Item item, int count) {
        // The stack goes into the main hand first, so the interaction that follows uses it; the
        // returned text is what that interaction printed.
        hold(item, count);
        return run("interact " + e.getId());
    }

    /**
     * Output of work not run through a command, such as a packet sent straight to the server, can
     * only be seen here.
     */
    static String capture(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            action.run();
        } finally {
            // Restored in finally so that an exception from the action cannot leave later output
            // going into the buffer.
            System.setOut(out);
        }
        return bytes.toString();
    }

    @Test
    void hotdogTamedWithMeat() {
        Hotdog dog = dog(3);
        // Two pieces of beef: the first interaction must leave the dog wild, and the second tames
        // it and uses the last piece, which empties the hand.
        give(dog, Items.BEEF, 2);
        assertFalse(dog.isTame());
        String out = run("interact " + dog.getId());
        assertSame(player, dog.getOwner());
        assertTrue(player.getMainHandItem().isEmpty());
        assertTrue(heard(out, MoreCreepsSounds.HOTDOG_TAME));
        assertTrue(out.contains("advancement [morecreeps:tame_pet]"));
        assertTrue(run("screen").contains("NamePetScreen"));
    }

    @Test
    void feedingHealsTamePet() {
        Hotdog dog = tamed(3);
        // A pet at full health refuses the first porkchop, so the stack stays at 2. After that,
        // feeding at health 1 takes one chop (2 to 1) and heals 3 points (1 to 4).
        assertTrue(heard(give(dog, Items.PORKCHOP, 2), MoreCreepsSounds.PET_FULL));
        dog.setHealth(1);
        run("interact " + dog.getId());
        assertEquals(4, dog.getHealth(), 0.01);
        assertEquals(1, player.getMainHandItem().getCount());
    }

    @Test
    void tamePetsBreed() {
        Hotdog a = tamed(3), b = tamed(5);
        give(a, Items.BONE, 1);
        give(b, Items.BONE, 1);
        tick(2);
        // get(0) fails with an exception if no baby Hotdog appeared within 8 blocks of the first
        // parent after the two bones and 2 ticks.
        Hotdog baby = level.getEntitiesOfClass(Hotdog.class, a.getBoundingBox().inflate(8), Hotdog::isBaby).get(0);
        assertSame(player, baby.getOwner());
        assertFalse(a.isBaby());
    }

    @Test
    void petLevelsUpByFighting() {
        Hotdog dog = tamed(3);
        Schlump dummy = summon(MoreCreepsEntities.SCHLUMP.get(), 6, 64, 3);
        // With 499 damage already counted, one fight is enough to take the pet from level 1
        // straight to level 5. ProgressionJobsTest starts from 249 and ends at level 4.
        setInt(dog, "TotalDamage", 499);
        tick(1);
        run("attack " + dummy.getId());
        String out = "";
        // Runs the game 10 ticks at a time, at most 20 times, and stops as soon as the level
        // leaves 1. The output is collected so the advancement can still be found.
        for (int i = 0; i < 20 && dog.getCreepLevel() == 1; i++) out += run("/tick 10");
        assertEquals(5, dog.getCreepLevel());
        assertTrue(out.contains("advancement [morecreeps:pet_level]"));
    }

    @Test
    void bonesBuySkills() {
        Hotdog dog = tamed(3);
        hold(Items.BONE, 10);
        PacketDistributor.sendToPlayer(player, new OpenPetScreenPacket(dog.getId()));
        // Button 3 on the pet screen trains skill 0 for one bone, so the stack goes from 10 to 9.
        assertTrue(heard(run("click 3"), MoreCreepsSounds.HOTDOG_TRAIN));
        assertEquals(1, dog.getSkillLevel(0));
        assertEquals(9, player.getMainHandItem().getCount());
        hold(Items.BONE, 1);
        // A single bone is not enough for the next training. The packet goes from client to server
        // outside the command runner, so its sound is read from the captured System.out, and the
        // skill level stays at 1.
        assertTrue(heard(capture(() -> PacketDistributor.sendToServer(new UpgradePetSkillPacket(dog.getId(), 0))), MoreCreepsSounds.HOTDOG_NO_BONES));
        assertEquals(1, dog.getSkillLevel(0));
    }

    @Test
    void petArmorAddsHealth() {
        Hotdog dog = tamed(3);
        float health = dog.getMaxHealth();
        give(dog, MoreCreepsItems.IRON_PET_ARMOR.get(), 1);
        assertTrue(dog.getItemBySlot(EquipmentSlot.HEAD).is(MoreCreepsItems.IRON_PET_ARMOR.get()));
        // Iron pet armour in the head slot raises maximum health by exactly 9.
        assertEquals(health + 9, dog.getMaxHealth(), 0.01);
    }

    @Test
    void petCarriedAndBurnsFoes() {
        Hotdog dog = tamed(3);
        // Interacting with a tame dog picks it up so that it rides the player. A second
        // interaction puts it down again.
        assertTrue(heard(run("interact " + dog.getId()), MoreCreepsSounds.HOTDOG_PICK_UP));
        assertSame(player, dog.getVehicle());
        run("interact " + dog.getId());
        assertNull(dog.getVehicle());
        setInt(dog, "FireSkill", 1);
        EvilPig pig = summon(MoreCreepsEntities.EVIL_PIG.get(), 6, 64, 3);
        dog.setTarget(pig);
        // Checks at most 20 times, 5 ticks apart, whether the fire skill has set the target
        // alight.
        for (int i = 0; i < 20 && !pig.isOnFire(); i++) tick(5);
        assertTrue(pig.isOnFire());
    }

    @Test
    void hotdogLooksVary() {
        Set<Integer> looks = new HashSet<>();
        // Twenty dogs at x from 0 to 19 must between them show all three coats, and no coat
        // outside 1 to 3.
        for (int i = 0; i < 20; i++) looks.add(dog(i).getTextureNumber());
        assertEquals(Set.of(1, 2, 3), looks);
    }

    @Test
    void wildHotdogStays() {
        Hotdog dog = null;
        // Waits up to 200 rounds of 50 ticks for a Hotdog to spawn by itself within 80 blocks. If
        // none comes, dog stays null and the next line throws.
        for (int i = 0; i < 200 && dog == null; i++) {
            tick(50);
            dog = level.getEntitiesOfClass(Hotdog.class, player.getBoundingBox().inflate(80)).stream().findFirst().orElse(null);
        }
        assertTrue(dog.isPersistenceRequired());
        // Moves the player 200 blocks away and runs 1000 ticks. The persistent dog must still be
        // present afterwards.
        player.setPos(dog.getX() + 200, 64, dog.getZ());
        tick(1000);
        assertFalse(dog.isRemoved());
    }

    @Test
    void guineaPigBuildsHotel() {
        GuineaPig pig = summon(MoreCreepsEntities.GUINEA_PIG.get(), 3, 64, 3);
        give(pig, Items.CARROT, 2);
        run("interact " + pig.getId());
        assertTrue(pig.isTame());
        // A diamond at level 1 builds nothing. After /setpetlevel 20 the same gift builds the
        // hotel, which must fill more than 100 blocks of the 17×7×17 box.
        give(pig, Items.DIAMOND, 1);
        assertFalse(pig.getHotelBuilt());
        run("/setpetlevel 20");
        give(pig, Items.DIAMOND, 1);
        assertTrue(pig.getHotelBuilt());
        assertTrue(CreatureJobsTest.box(2, 64, 2, 18, 70, 18).filter(p -> !level.getBlockState(p).isAir()).count() > 100);
    }
}
