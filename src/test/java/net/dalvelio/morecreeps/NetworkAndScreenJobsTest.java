/*
 * Tests the mod's network payloads and the screens that send them. The client is driven through
 * run commands such as interact, screen, click, type, sneak and close, while send and
 * PacketDistributor push payloads directly so that requests from a stranger, from too far away or
 * with bad values can be tried. printed captures everything written to System.out while an action
 * runs, and heard searches that text for a sound's string form followed by " at". Several tests
 * check that a refused request changes nothing, and the last counts the mod's registered payloads
 * in each direction.
 */
package net.dalvelio.morecreeps;

import static net.dalvelio.morecreeps.common.init.MoreCreepsEntities.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.dalvelio.morecreeps.common.attachment.SizeData;
import net.dalvelio.morecreeps.common.entity.CommandableCreepPet;
import net.dalvelio.morecreeps.common.entity.monster.G;
import net.dalvelio.morecreeps.common.entity.monster.RatMan;
import net.dalvelio.morecreeps.common.entity.monster.SneakySal;
import net.dalvelio.morecreeps.common.entity.passive.HorseHead;
import net.dalvelio.morecreeps.common.entity.passive.Hotdog;
import net.dalvelio.morecreeps.common.init.MoreCreepsAttachments;
import net.dalvelio.morecreeps.common.init.MoreCreepsItems;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.dalvelio.morecreeps.common.network.*;
import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;

class NetworkAndScreenJobsTest extends HostTest {

    static boolean heard(String out, Supplier<SoundEvent> sound) {
        // Matches the sound line by the event's string form followed by " at", so a sound counts
        // only when it is printed.
        return out.contains(sound.get() + " at");
    }

    /** Runs the action and returns what it printed. */
    static String printed(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The finally block puts the real stream back even if the action throws, so later output
        // is not lost.
        System.setOut(new PrintStream(bytes, true));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        return bytes.toString();
    }

    /** Sends from the client, as a screen does. */
    static String send(CustomPacketPayload payload) {
        return printed(() -> PacketDistributor.sendToServer(payload));
    }

    private SneakySal sal(double x) {
        return summon(SNEAKY_SAL.get(), x, 64, 0.5);
    }

    private Hotdog tameDog() {
        Hotdog dog = summon(HOTDOG.get(), 2, 64, 0.5);
        // Tamed to the test player, so the owner checks in the payload handlers pass.
        dog.tame(player);
        return dog;
    }

    private int money() {
        return player.getInventory().countItem(MoreCreepsItems.MONEY.get());
    }

    private int carried() {
        // Counts items in the main inventory only, not the offhand or armor.
        return player.getInventory().items.stream().mapToInt(ItemStack::getCount).sum();
    }

    @Test
    void calmSalOpensShop() {
        SneakySal sal = sal(2);
        assertTrue(heard(run("interact " + sal.getId()), MoreCreepsSounds.SAL_GREETING));
        String screen = run("screen");
        assertTrue(screen.contains("(SneakySalScreen)"), screen);
        // Ten offers, each priced at today's ratio.
        for (int i = 0; i < 10; i++) {
            SneakySal.SalDeal deal = sal.getDeals().get(i);
            assertTrue(screen.contains("[" + i + "] Button \"1 " + deal.getOffer().getHoverName().getString()
                    + " for " + Math.round(deal.getPrice() * sal.getSaleRatio()) + "\""), screen);
        }
        run("close");
        // Four rises in anger make Sal refuse to greet or open the shop.
        for (int i = 0; i < 4; i++) sal.increaseAnger();
        assertFalse(heard(run("interact " + sal.getId()), MoreCreepsSounds.SAL_GREETING));
        assertEquals("No screen is open.", run("screen").trim());
    }

    @Test
    void buyFromSal() {
        SneakySal sal = sal(2);
        SneakySal.SalDeal deal = sal.getDeals().get(0);
        int price = Math.round(deal.getPrice() * sal.getSaleRatio());
        Item offer = deal.getOffer().getItem();
        // Giving the price plus 5 leaves exactly 5 after one purchase, too little for a second.
        run("/give morecreeps:money " + (price + 5));
        run("interact " + sal.getId());
        assertTrue(heard(run("click 0"), MoreCreepsSounds.SAL_SALE));
        assertEquals(5, money());
        assertEquals(1, player.getInventory().countItem(offer));
        // Short of money: nothing changes hands.
        assertTrue(heard(run("click 0"), MoreCreepsSounds.SAL_NO_MONEY));
        assertEquals(5, money());
        assertEquals(1, player.getInventory().countItem(offer));
        // With a full inventory the bought item is dropped at the player's feet.
        player.getInventory().items.replaceAll(s -> new ItemStack(Items.BONE, 64));
        player.getInventory().offhand.set(0, new ItemStack(MoreCreepsItems.MONEY.get(), price));
        assertTrue(heard(run("click 0"), MoreCreepsSounds.SAL_SALE));
        assertTrue(level.getEntitiesOfClass(ItemEntity.class, player.getBoundingBox().inflate(2)).stream().anyMatch(i -> i.getItem().is(offer)));
    }

    @Test
    void ripOffSal() {
        // Out of reach, the server ignores the request.
        SneakySal far = sal(10.5);
        send(new RipoffSalPacket(far.getId()));
        assertEquals(0, far.getAngerLevel());
        far.discard();
        boolean stole = false, caught = false;
        // The rip-off result is random, so up to 60 fresh Sals are tried until both outcomes have
        // been seen.
        for (int i = 0; i < 60 && !(stole && caught); i++) {
            int items = carried();
            SneakySal sal = sal(2);
            run("interact " + sal.getId());
            String out = run("click rip");
            List<RatMan> rats = level.getEntitiesOfClass(RatMan.class, sal.getBoundingBox().inflate(5));
            if (sal.getAngerLevel() == 0) {
                stole = true;
                assertTrue(out.contains("You ripped off Sneaky Sal and got"), out);
                // A successful rip-off adds exactly one item and brings no rats.
                assertEquals(items + 1, carried());
                assertTrue(rats.isEmpty());
            } else {
                caught = true;
                assertEquals(1, sal.getAngerLevel());
                assertTrue(heard(out, MoreCreepsSounds.SAL_RATS));
                // A failed one sets anger to 1 and spawns 5 to 19 Rat Men, all aimed at the
                // player.
                assertTrue(rats.size() >= 5 && rats.size() <= 19, "rats " + rats.size());
                assertTrue(rats.stream().allMatch(r -> r.getTarget() == player));
                // At anger 3 Sal can't be ripped off any more.
                sal.increaseAnger();
                sal.increaseAnger();
                // No printed sound means the server refused the rip-off.
                assertFalse(send(new RipoffSalPacket(sal.getId())).contains("[sound]"));
                assertEquals(3, sal.getAngerLevel());
            }
            // Rats and Sal are discarded so the next pass counts rats around a new Sal only.
            rats.forEach(Entity::discard);
            sal.discard();
        }
        assertTrue(stole && caught);
    }

    @Test
    void ownerNamesPet() {
        Hotdog dog = tameDog();
        String given = dog.getCustomName().getString();
        // Typing and clicking done appends to the name already given, so a naming screen is open
        // after taming.
        run("type Rex");
        run("click done");
        assertEquals(given + "Rex", dog.getCustomName().getString());
        send(new ChangePetNamePacket(dog.getId(), "  Max "));
        // A name sent by payload is trimmed; a blank one clears the name, and a stranger's request
        // changes nothing.
        assertEquals("Max", dog.getCustomName().getString());
        send(new ChangePetNamePacket(dog.getId(), "   "));
        assertFalse(dog.hasCustomName());
        dog.setOwnerUUID(UUID.randomUUID());
        send(new ChangePetNamePacket(dog.getId(), "Stolen"));
        assertFalse(dog.hasCustomName());
    }

    @Test
    void sneakingOwnerOpensPetScreen() {
        Hotdog dog = tameDog();
        // Closes the naming screen left open by taming.
        run("close");
        run("sneak");
        run("interact " + dog.getId());
        String screen = run("screen");
        assertTrue(screen.contains("(PetScreen)") && screen.contains("Follow") && screen.contains("Stay"), screen);
        run("close");
        // Under another owner the same sneaking interact opens no screen.
        dog.setOwnerUUID(UUID.randomUUID());
        run("interact " + dog.getId());
        assertEquals("No screen is open.", run("screen").trim());
    }

    @Test
    void petScreenSetsWanderState() {
        Hotdog dog = tameDog();
        run("close");
        // Opens the pet screen by sending the server-to-client payload directly.
        PacketDistributor.sendToPlayer(player, new OpenPetScreenPacket(dog.getId()));
        run("click stay");
        assertEquals(CommandableCreepPet.STAY_STATE, dog.getWanderState());
        assertFalse(dog.isFollowingOwner());
        tick(1);
        // After one tick the stay button is inactive, since the pet is already staying.
        assertTrue(run("click stay").contains("is not active"));
        run("click wander");
        assertEquals(CommandableCreepPet.WANDER_STATE, dog.getWanderState());
        // An unknown state value of 7 is ignored, and a stranger's follow request is refused.
        send(new ChangePetWanderStatePacket(dog.getId(), 7));
        assertEquals(CommandableCreepPet.WANDER_STATE, dog.getWanderState());
        dog.setOwnerUUID(UUID.randomUUID());
        send(new ChangePetWanderStatePacket(dog.getId(), CommandableCreepPet.FOLLOW_STATE));
        assertEquals(CommandableCreepPet.WANDER_STATE, dog.getWanderState());
    }

    @Test // The owner's upgrade is PetJobsTest.bonesBuySkills
    void strangerCannotUpgradeSkill() {
        Hotdog dog = tameDog();
        dog.setOwnerUUID(UUID.randomUUID());
        hold(Items.BONE, 10);
        send(new UpgradePetSkillPacket(dog.getId(), CommandableCreepPet.SPEED_SKILL));
        assertEquals(0, dog.getSkillLevel(CommandableCreepPet.SPEED_SKILL));
        // The stranger's ten bones are not spent and the skill stays at 0.
        assertEquals(10, player.getMainHandItem().getCount());
    }

    @Test
    void sizeChangeReachesClient() {
        G g = summon(G.get(), 0.5, 64, 3.5);
        SizeData before = g.getData(MoreCreepsAttachments.SIZE);
        float height = g.getBbHeight();
        hold(MoreCreepsItems.SHRINK_RAY.get(), 1);
        player.setYRot(0);
        // Yaw 0 faces along positive z, so the level ray points straight at the G at z 3.5.
        player.setXRot(0);
        run("use");
        tick(5);
        // Reads the client's copy of the entity rather than the server's.
        Entity seen = Minecraft.getInstance().level.getEntity(g.getId());
        // The client's size came in an UpdateSizePacket, as a new attachment.
        assertNotSame(before, seen.getData(MoreCreepsAttachments.SIZE));
        assertEquals(0.75F, seen.getData(MoreCreepsAttachments.SIZE).getSize(), 1e-4);
        // The client box height is scaled by the same 0.75.
        assertEquals(height * 0.75F, seen.getBbHeight(), 1e-3);
    }

    /** Item particles printed inside the box [x0,x1] x [y0,y1] x [z0,z1]. */
    private static long particlesIn(String out, double x0, double y0, double z0, double x1, double y1, double z1) {
        // Captures the three printed coordinates of each item particle.
        Matcher m = Pattern.compile("\\[particle\\] minecraft:item at \\((\\S+), (\\S+), (\\S+)\\)").matcher(out);
        long n = 0;
        while (m.find()) {
            double x = Double.parseDouble(m.group(1)), y = Double.parseDouble(m.group(2)), z = Double.parseDouble(m.group(3));
            if (x >= x0 && x <= x1 && y >= y0 && y <= y1 && z >= z0 && z <= z1) n++;
        }
        return n;
    }

    @Test
    void trophyBurstsConfetti() {
        summon(TROPHY.get(), -30, 64, 20);
        // 800 at once over 10 x 6 x 10 blocks from a block above it, then 50 a tick.
        assertEquals(850, particlesIn(run("/tick 1"), -35.05, 64.95, 14.95, -24.95, 71.05, 25.05));
        assertEquals(50, particlesIn(run("/tick 1"), -35.05, 64.95, 14.95, -24.95, 71.05, 25.05));
    }

    @Test // The payload a rider's jump sends
    void riderTogglesHorseHeadFlight() {
        HorseHead head = summon(HORSEHEAD.get(), 2, 64, 0.5);
        send(new HorseHeadFlyingPacket(head.getId(), true));
        assertFalse(head.isFlying());
        run("interact " + head.getId());
        assertSame(head, player.getVehicle());
        assertTrue(heard(send(new HorseHeadFlyingPacket(head.getId(), true)), MoreCreepsSounds.HORSE_HEAD_BLAST_OFF));
        assertTrue(head.isFlying());
        send(new HorseHeadFlyingPacket(head.getId(), false));
        assertFalse(head.isFlying());
    }

    @Test // Nothing in the mod sends it yet
    void particlePacketSpawnsParticles() {
        String out = printed(() -> NetworkHandler.sendToAllPlayers(level, new ParticlePacket(ParticleTypes.HEART, 5, 70, 5, 6)));
        Matcher m = Pattern.compile("\\[particle\\] minecraft:heart at \\((\\S+), (\\S+), (\\S+)\\)").matcher(out);
        int n = 0;
        for (; m.find(); n++) {
            // Each of the six hearts lands within 0.55 of 5 70 5 on every axis.
            assertEquals(5, Double.parseDouble(m.group(1)), 0.55);
            assertEquals(70, Double.parseDouble(m.group(2)), 0.55);
            assertEquals(5, Double.parseDouble(m.group(3)), 0.55);
        }
        assertEquals(6, n);
    }

    @Test
    void payloadsRegisteredBothWays() {
        long toClient = 0, toServer = 0;
        for (var e : PayloadRegistrar.PAYLOADS.entrySet()) {
            // Only payloads in the mod's namespace are counted, six to the client and six to the
            // server.
            if (!e.getKey().getNamespace().equals(MoreCreeps.MODID)) continue;
            if (e.getValue().flow() == PacketFlow.CLIENTBOUND) toClient++;
            else toServer++;
        }
        assertEquals(6, toClient);
        assertEquals(6, toServer);
    }
}
