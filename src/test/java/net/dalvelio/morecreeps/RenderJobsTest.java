/*
 * Draws creatures through the client's real entity renderers into a recording vertex sink, and
 * checks the drawing from the records it keeps. For each render type, which is named by its
 * toString text so the key shows the texture, the sink counts vertices and tracks the lowest and
 * highest y. The tests read these records to check textures chosen from an entity's state, drawn
 * scale, held items, armour and hurt layers, glowing layers, the Schlump's growth, the Goo Goat
 * overlay, the slot machine's reel and handle angles, particle lifetimes and the arm pose when
 * holding guns. model gives access to the posed model parts after a draw.
 */
package net.dalvelio.morecreeps;

import static net.dalvelio.morecreeps.common.init.MoreCreepsEntities.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.dalvelio.morecreeps.client.render.SlotMachineRenderer;
import net.dalvelio.morecreeps.common.entity.passive.*;
import net.dalvelio.morecreeps.common.init.MoreCreepsItems;
import net.dalvelio.morecreeps.common.init.MoreCreepsParticles;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class RenderJobsTest extends HostTest {
    private final Minecraft mc = Minecraft.getInstance();

    /** Draws the entity once through its registered renderer: per render type, {vertices, min y, max y}. */
    private Map<String, float[]> draw(Entity e) {
        Map<String, float[]> out = new LinkedHashMap<>();
        // Draws at the origin with partial tick 1, a fresh pose stack and full-bright light. The
        // LinkedHashMap keeps render types in the order the renderer first asked for them.
        mc.entityRenderDispatcher.render(e, 0, 0, 0, e.getYRot(), 1, new PoseStack(), t -> sink(out, t.toString()), LightTexture.FULL_BRIGHT);
        return out;
    }

    private static VertexConsumer sink(Map<String, float[]> out, String key) {
        // computeIfAbsent collects repeated requests for the same render type into one record.
        // Starting the minimum at 1e9 and the maximum at -1e9 means the first vertex sets both.
        float[] s = out.computeIfAbsent(key, k -> new float[] {0, 1e9f, -1e9f});
        return (x, y, z, c, u, v, o, l, nx, ny, nz) -> {
            s[0]++;
            s[1] = Math.min(s[1], y);
            s[2] = Math.max(s[2], y);
        };
    }

    private String drawn(Entity e) {
        return String.join(" | ", draw(e).keySet());
    }

    private int vertices(Entity e) {
        // Adds the vertex counts of all render types together.
        return (int) draw(e).values().stream().mapToDouble(s -> s[0]).sum();
    }

    @SuppressWarnings("unchecked")
    private <M> M model(Entity e) {
        // Works only for entities whose renderer is a LivingEntityRenderer; the caller chooses the
        // model type through M.
        return (M) ((LivingEntityRenderer<?, ?>) mc.entityRenderDispatcher.getRenderer(e)).getModel();
    }

    /** Drawn body height over the same posed model's height drawn without the renderer. */
    private float scale(LivingEntity e) {
        // Takes the first render type asked for as the body.
        float[] body = draw(e).values().iterator().next();
        Map<String, float[]> plain = new HashMap<>();
        // The model keeps the pose left by the draw just before. It is drawn here with an identity
        // pose stack, light 0, overlay 0 and colour -1, so the ratio of the two heights is the
        // renderer's own scaling.
        this.<EntityModel<?>>model(e).renderToBuffer(new PoseStack(), sink(plain, ""), 0, 0, -1);
        return (body[2] - body[1]) / (plain.get("")[2] - plain.get("")[1]);
    }

    private static void load(Entity e, String key, int value) {
        // Writes a value into the saved data and loads it back, to set state that has no setter.
        CompoundTag tag = e.saveWithoutId(new CompoundTag());
        tag.putInt(key, value);
        e.load(tag);
    }

    @Test
    void everyTypeDrawsThroughItsRenderer() {
        // Summons every registered type at the same spot, then checks the lines of the render
        // report for errors and for mod entities that have no renderer.
        ENTITY_TYPES.getEntries().forEach(h -> run("/summon " + h.getId() + " 3 64 8"));
        String[] lines = run("render").split("\n");
        for (String line : lines) {
            assertFalse(line.contains("ERROR") || line.contains("no renderer") && line.startsWith("morecreeps:"), line);
        }
        // "[1-9]\\d*" rules out a count of 0, so each registered type must produce a line with at
        // least one vertex.
        long drawnTypes = Arrays.stream(lines).filter(l -> l.matches("morecreeps:.* [1-9]\\d* vertices")).count();
        assertEquals(ENTITY_TYPES.getEntries().size(), drawnTypes);
    }

    @Test
    void texturesFollowTheEntitysState() {
        Bum bum = summon(BUM.get(), 3, 64, 3);
        assertTrue(drawn(bum).contains("/bum.png"));
        CompoundTag tag = bum.saveWithoutId(new CompoundTag());
        tag.putBoolean("Rich", true);
        bum.load(tag);
        assertTrue(drawn(bum).contains("/bumdressed.png"));
        var baby = summon(BIG_BABY.get(), 6, 64, 3);
        // At tickCount 150 the Big Baby shows its second texture. After being hit it shows the bop
        // texture.
        baby.tickCount = 150;
        assertTrue(drawn(baby).contains("/bigbaby2.png"));
        player.attack(baby);
        assertTrue(drawn(baby).contains("/bigbabybop.png"));
        Hunchback hunchback = summon(HUNCHBACK.get(), 9, 64, 3);
        hunchback.tame(player);
        assertTrue(drawn(hunchback).contains("/hunchbackcake.png"));
        var invisible = summon(INVISIBLE_MAN.get(), 12, 64, 3);
        // The ticks before and after the attack let the Invisible Man's anger take effect before
        // it is drawn.
        tick(1);
        player.attack(invisible);
        tick(1);
        assertTrue(drawn(invisible).contains("/invisiblemanmad.png"));
        HunchbackSkeleton skeleton = summon(HUNCHBACK_SKELETON.get(), 3, 64, 6);
        load(skeleton, "SkinIndex", 4);
        assertTrue(drawn(skeleton).contains("/hunchbackskeleton4.png"));
    }

    @Test
    void creaturesDrawnAtTheirScale() {
        // Each row holds a type supplier and the height ratio it is expected to be drawn at.
        Object[][] scales = {{BIG_BABY, 4f}, {EVIL_CREATURE, 4f}, {EVIL_CHICKEN, 3f}, {FLOOB_SHIP, 2f}, {BLORP, .5f}, {RAT_MAN, .25f}, {HOTDOG, .75f}, {GUINEA_PIG, .5f}};
        for (Object[] s : scales) {
            LivingEntity e = (LivingEntity) summon((EntityType<?>) ((Supplier<?>) s[0]).get(), 3, 64, 3);
            assertEquals((float) s[1], scale(e), 1e-3, e.getType().toString());
        }
        // Babies grow from 0.4 to 1.0 of the adult size over 24000 ticks.
        Hotdog dog = summon(HOTDOG.get(), 3, 64, 3);
        dog.setAge(-24000);
        // Age -24000 is the start of growth: 0.75 × 0.4 = 0.3. Age -12000 is halfway: 0.4 + 0.6 ×
        // 0.5 = 0.7, so 0.5 × 0.7 = 0.35.
        assertEquals(.75f * .4f, scale(dog), 1e-3);
        GuineaPig pig = summon(GUINEA_PIG.get(), 3, 64, 3);
        pig.setAge(-12000);
        assertEquals(.5f * .7f, scale(pig), 1e-3);
    }

    @Test
    void heldItemsDrawnInHand() {
        // Render type key under which the donut is drawn. Each armed creature must add exactly 4
        // vertices under it, and a missing key counts as 0.
        String donut = "entity_cutout morecreeps:textures/item/donut.png";
        for (var type : List.of(THIEF, INVISIBLE_MAN, GROWBOT_GREGG, HUNCHBACK_SKELETON, FLOOB, SNEAKY_SAL, BUM)) {
            LivingEntity e = (LivingEntity) summon(type.get(), 3, 64, 3);
            e.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MoreCreepsItems.DONUT.get()));
            Map<String, float[]> d = draw(e);
            // The Bum has no held-item layer.
            assertEquals(type == BUM ? 0 : 4, d.containsKey(donut) ? (int) d.get(donut)[0] : 0, e.toString());
        }
    }

    @Test
    void petArmorDrawnOverThePet() {
        Hotdog dog = summon(HOTDOG.get(), 3, 64, 3);
        // Without armour no armour layer is drawn. With iron or leather pet armour, a layer
        // textured for that creature and material is drawn.
        assertFalse(drawn(dog).contains("armor"));
        dog.setItemSlot(EquipmentSlot.HEAD, new ItemStack(MoreCreepsItems.IRON_PET_ARMOR.get()));
        assertTrue(drawn(dog).contains("armor_cutout_no_cull morecreeps:textures/entity/hotdog_iron.png"));
        GuineaPig pig = summon(GUINEA_PIG.get(), 6, 64, 3);
        pig.setItemSlot(EquipmentSlot.HEAD, new ItemStack(MoreCreepsItems.LEATHER_PET_ARMOR.get()));
        assertTrue(drawn(pig).contains("armor_cutout_no_cull morecreeps:textures/entity/guinea_pig_leather.png"));
        // A diamond in the head slot is not pet armour, so no armour layer appears.
        pig.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.DIAMOND));
        assertFalse(drawn(pig).contains("armor"));
    }

    @Test
    void hurtRobotsAndSlotMachineSpark() {
        for (var type : List.of(ROBOT_TED, ROBOT_TODD, SLOT_MACHINE)) {
            Entity e = summon(type.get(), 3, 64, 3);
            assertFalse(drawn(e).contains("energy_swirl"));
            player.attack(e);
            // A hit adds an energy swirl layer that uses the creeper armour texture.
            assertTrue(drawn(e).contains("energy_swirl minecraft:textures/entity/creeper/creeper_armor.png"), e.toString());
            // The slot machine's own hurt time is 20 ticks, the robots' 10.
            tick(21);
            assertFalse(drawn(e).contains("energy_swirl"));
            e.discard();
        }
    }

    @Test
    void glowingPartsInTheDark() {
        assertTrue(drawn(summon(EVIL_LIGHT.get(), 3, 64, 3)).contains("eyes morecreeps:textures/entity/evillightglow.png"));
        Schlump schlump = summon(SCHLUMP.get(), 6.5, 64, 6.5);
        assertFalse(drawn(schlump).contains("eyes"));
        // A stone block placed two blocks above the Schlump's feet makes its night eyes layer
        // appear, while the Evil Light's glow layer is drawn in the open.
        level.setBlock(new BlockPos(6, 66, 6), Blocks.STONE.defaultBlockState(), 3);
        assertTrue(drawn(schlump).contains("eyes morecreeps:textures/entity/schlumpnight.png"));
    }

    @Test
    void schlumpGrowsBeardThenHeads() {
        Schlump schlump = summon(SCHLUMP.get(), 3, 64, 3);
        // The ages fall on both sides of the growth steps, and the vertex count is taken at each
        // one.
        int[] ages = {0, 101, 4101, 5000, 5001, 6000, 6001};
        int[] v = new int[ages.length];
        for (int i = 0; i < ages.length; i++) {
            schlump.setAge(ages[i]);
            v[i] = vertices(schlump);
        }
        // The count grows from age 0 to 101 to 4101, stays the same up to 5000, grows between 5000
        // and 5001, and stays the same up to 6000. Between 6000 and 6001 it grows by the same
        // amount as at the second head.
        assertTrue(v[0] < v[1] && v[1] < v[2], "moustache and beard");
        assertEquals(v[2], v[3]);
        assertTrue(v[3] < v[4], "second head");
        assertEquals(v[4], v[5]);
        assertEquals(v[4] - v[3], v[6] - v[5], "third head");
    }

    @Test
    void gooGoatSlimeOverlayByLevel() {
        GooGoat goat = summon(GOO_GOAT.get(), 3, 64, 3);
        // The body's additive blend comes with its render type.
        assertTrue(drawn(goat).contains("energy_swirl morecreeps:textures/entity/googoat.png"));
        // A new goat is drawn with the level 1 overlay. After setCreepLevel(4) it is drawn with
        // overlay 4.
        assertTrue(drawn(goat).contains("entity_translucent morecreeps:textures/entity/googoat1.png"));
        goat.setCreepLevel(4);
        assertTrue(drawn(goat).contains("entity_translucent morecreeps:textures/entity/googoat4.png"));
    }

    @Test
    void slotMachineReelsRestOnTheirRows() {
        SlotMachine machine = summon(SLOT_MACHINE.get(), 3, 64, 3);
        run("interact " + machine.getId());
        hold(MoreCreepsItems.MONEY.get(), 1);
        // The interaction while holding money starts the reels.
        run("interact " + machine.getId());
        assertTrue(machine.isSpinning());
        ModelPart parts = ((SlotMachineRenderer) mc.entityRenderDispatcher.getRenderer(machine)).getModel().root().getChild("machine");
        tick(5);
        draw(machine);
        // Five ticks into the spin the handle stands at 60°, and reel 3 has not yet reached its
        // end rotation.
        assertEquals(Math.PI / 3, parts.getChild("handle").xRot, 1e-5);
        assertNotEquals(machine.getEndRotation(machine.getSpinRow3()), parts.getChild("wheel3").xRot);
        tick(80);
        draw(machine);
        float[] faces = {0, (float) Math.PI / 2, (float) Math.PI, (float) -Math.PI / 2};
        int[] rows = {machine.getSpinRow1(), machine.getSpinRow2(), machine.getSpinRow3()};
        // After 80 more ticks, each reel rests at the quarter turn for its row (rows 0 to 3 map to
        // 0, 90°, 180° and -90°), and the handle is back at 10°.
        for (int i = 0; i < 3; i++) assertEquals(faces[rows[i]], parts.getChild("wheel" + (i + 1)).xRot, 1e-6);
        assertEquals(Math.PI / 18, parts.getChild("handle").xRot, 1e-5);
    }

    @Test
    void particlesMadeByTheirProviders() {
        // Each row holds a particle type, the class expected to be created for it, a tick count at
        // which it must still be alive, and the total tick count by which it must be gone.
        Object[][] kinds = {{MoreCreepsParticles.BUBBLE, "BubbleParticle", 29, 50}, {MoreCreepsParticles.PEE, "PeeParticle", 19, 30}, {MoreCreepsParticles.RAY_FLASH, "RayFlashParticle", 3, 8}};
        for (Object[] k : kinds) {
            SimpleParticleType type = (SimpleParticleType) ((Supplier<?>) k[0]).get();
            Particle p = mc.particleEngine.createParticle(type, 3, 80, 3, 0, 0.1, 0);
            assertEquals(k[1], p.getClass().getSimpleName());
            tick((int) k[2]);
            assertTrue(p.isAlive(), p.toString());
            // Ticks only the difference, for example 50 - 29 = 21 for the bubble, so the total
            // reaches the second number.
            tick((int) k[3] - (int) k[2]);
            assertFalse(p.isAlive(), p.toString());
        }
    }

    @Test
    void gunRaisesTheShootingArm() {
        var thief = summon(THIEF.get(), 3, 64, 3);
        thief.setXRot(20);
        thief.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MoreCreepsItems.GUN.get()));
        // Gun in the main hand and raygun in the off hand, with the head pitched down by 20.
        thief.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(MoreCreepsItems.RAYGUN.get()));
        draw(thief);
        HumanoidModel<?> m = model(thief);
        float deg = (float) Math.PI / 180;
        // Both arms are raised to -80° plus the head's pitch, and turned 5° outward on either side
        // plus the head's yaw. deg converts degrees to radians.
        assertEquals(-80 * deg + m.head.xRot, m.rightArm.xRot, 1e-5);
        assertEquals(-5 * deg + m.head.yRot, m.rightArm.yRot, 1e-5);
        assertEquals(-80 * deg + m.head.xRot, m.leftArm.xRot, 1e-5);
        assertEquals(5 * deg + m.head.yRot, m.leftArm.yRot, 1e-5);
        // A non-zero head pitch shows that the arm angles above really include the head term.
        assertNotEquals(0, m.head.xRot);
    }
}
