/*
 * Checks what the mod registers and the data it generates. Registry tests summon every entity
 * type, give every item and inspect the creative tab, particles, triggers, sounds and attachments.
 * Data tests run the data generator once through HostLauncher into a temporary folder, cache that
 * path in a static field, compare the output file by file with the committed folder and read
 * single JSON files with Gson. Spawn tests call SpawnPlacements directly or tick the level and
 * parse "[spawn]" lines from the output, and a final test watches the Growbot Gregg's targeting.
 */
package net.dalvelio.morecreeps;

import static net.dalvelio.morecreeps.MoreCreeps.prefix;
import static net.dalvelio.morecreeps.common.init.MoreCreepsEntities.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.dalvelio.morecreeps.common.entity.monster.Thief;
import net.dalvelio.morecreeps.common.entity.passive.GrowbotGregg;
import net.dalvelio.morecreeps.common.init.MoreCreepsItems;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.dalvelio.morecreeps.common.init.MoreCreepsTab;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.loading.HostLauncher;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.junit.jupiter.api.Test;

class LoadingJobsTest extends HostTest {
    /**
     * A relative path, so the tests must run with the project root as the working directory.
     */
    private static final Path COMMITTED = Path.of("src/generated/resources");
    private static Path generated;

    /** Runs the README's data generation once, into a temporary folder. */
    private static Path generated() throws IOException {
        // Generation is slow, so the first caller runs it and every later call in the same JVM
        // reuses the folder.
        if (generated == null) {
            generated = Files.createTempDirectory("morecreeps-data");
            HostLauncher.main(new String[] {"--data", generated.toString()});
        }
        return generated;
    }

    private static JsonObject json(String file) throws IOException {
        // The file argument is a path relative to the generated root, such as
        // "assets/morecreeps/sounds.json".
        return JsonParser.parseString(Files.readString(generated().resolve(file))).getAsJsonObject();
    }

    private static List<String> files(Path root) throws IOException {
        try (Stream<Path> walk = Files.walk(root)) {
            // Sorted relative paths let two trees be compared as plain lists whatever order the
            // walk visits them in.
            return walk.filter(Files::isRegularFile).map(p -> root.relativize(p).toString()).sorted().toList();
        }
    }

    private List<Supplier<? extends Item>> allItems() {
        // Spawn eggs come from a separate register, so they are appended to the item entries to
        // give the full item list.
        List<Supplier<? extends Item>> items = new ArrayList<>(MoreCreepsItems.ITEMS.getEntries());
        items.addAll(SPAWN_EGGS.getEntries());
        return items;
    }

    @Test
    void modLoadsEveryTypeSummonsEveryItemGives() {
        // Exactly 42 types; each is summoned at 3 64 3 and must then be found in the level.
        assertEquals(42, ENTITY_TYPES.getEntries().size());
        for (var type : ENTITY_TYPES.getEntries()) {
            assertTrue(run("/summon " + type.getId() + " 3 64 3").contains("Summoned #"), type.getId().toString());
            assertTrue(level.getAllEntities().stream().anyMatch(e -> e.getType() == type.get()));
        }
        assertEquals(80, allItems().size());
        for (var item : allItems()) {
            // Clearing the main inventory first means a count of exactly 1 proves this give added
            // the item.
            Collections.fill(player.getInventory().items, ItemStack.EMPTY);
            String id = BuiltInRegistries.ITEM.getKey(item.get()).toString();
            assertTrue(run("/give " + id).contains("Gave "), id);
            assertEquals(1, player.getInventory().countItem(item.get()), id);
        }
        // Of the 80 items, 31 are spawn eggs, so 49 come from the item register.
        assertEquals(31, SPAWN_EGGS.getEntries().size());
        assertFalse(BuiltInRegistries.ITEM.containsKey(prefix("evil_light_spawn_egg")));
        hold(BuiltInRegistries.ITEM.get(prefix("big_baby_spawn_egg")), 1);
        // The egg used on the block at 20 63 20 spawns a Big Baby there; the x > 15 filter skips
        // the one summoned at x 3 above.
        run("useon 20 63 20");
        assertEquals(1, level.getAllEntities().stream().filter(e -> e.getType() == BIG_BABY.get() && e.getX() > 15).count());
        ItemStack gun = new ItemStack(MoreCreepsItems.GUN.get());
        assertEquals(1, gun.getMaxStackSize());
        // The gun does not stack and has 128 durability.
        assertEquals(128, gun.getMaxDamage());
    }

    @Test
    void everyLivingTypeHasItsOwnAttributes() throws ReflectiveOperationException {
        for (var type : ENTITY_TYPES.getEntries()) {
            // Types whose created entity is not living are skipped; the pattern binding gives the
            // living entity as e.
            if (!(type.get().create(level) instanceof LivingEntity e)) continue;
            // registerAttributes is found by reflection on the entity's class and called as a
            // static method, hence invoke(null); its built max health must match the entity's.
            AttributeSupplier own = ((AttributeSupplier.Builder) e.getClass().getMethod("registerAttributes").invoke(null)).build();
            assertEquals(own.createInstance(Attributes.MAX_HEALTH).getBaseValue(), e.getMaxHealth(), 1e-6, type.getId().toString());
            assertTrue(e.getAttributes().hasAttribute(Attributes.MOVEMENT_SPEED));
        }
    }

    @Test
    void creativeTabListsItemsThenEveryEgg() {
        var tab = MoreCreepsTab.MORE_CREEPS_TAB.get();
        assertEquals("More Creeps", tab.getDisplayName().getString());
        List<Item> shown = tab.getDisplayItems().stream().map(ItemStack::getItem).toList();
        // 29 items followed by 31 spawn eggs, 60 entries in all.
        assertEquals(29 + 31, shown.size());
        assertEquals(List.of(MoreCreepsItems.RAM.get(), MoreCreepsItems.BLORPCOLA.get(), MoreCreepsItems.DONUT.get()), shown.subList(0, 3));
        // The eggs fill positions 29 to 59 in the same order as their register.
        assertEquals(SPAWN_EGGS.getEntries().stream().map(Supplier::get).toList(), shown.subList(29, 60));
        // Some items, such as A_FLOOB and ROCKETS, are left off the tab.
        assertFalse(shown.contains(MoreCreepsItems.A_FLOOB.get()) || shown.contains(MoreCreepsItems.ROCKETS.get()));
    }

    @Test
    void particlesTriggersSoundsAttachmentsRegistered() {
        for (String p : List.of("bubble", "pee", "ray_flash")) assertTrue(BuiltInRegistries.PARTICLE_TYPE.containsKey(prefix(p)), p);
        for (String t : List.of("build_guinea_pig_hotel", "pet_level", "kill_entity_count", "tame_pet", "blorp_cola_drink", "kill_count")) {
            assertTrue(BuiltInRegistries.TRIGGER_TYPES.containsKey(prefix(t)), t);
        }
        for (String a : List.of("size", "floob_kills", "goo_goat_kills")) assertTrue(NeoForgeRegistries.ATTACHMENT_TYPES.containsKey(prefix(a)), a);
        // Every sound event in the morecreeps namespace comes from the mod's sound register, and
        // there are at least 309 of them.
        assertEquals(MoreCreepsSounds.SOUNDS.getEntries().size(), BuiltInRegistries.SOUND_EVENT.keySet().stream().filter(k -> k.getNamespace().equals("morecreeps")).count());
        assertTrue(MoreCreepsSounds.SOUNDS.getEntries().size() >= 309);
    }

    @Test
    void naturalSpawnsFollowTheBiomeModifiers() {
        Set<String> plains = Set.of("goo_goat", "old_lady", "growbot_gregg", "guinea_pig", "hotdog", "hunchback", "big_baby", "g", "preacher", "bubble_scum",
                "floob_ship", "floob", "evil_scientist", "dig_bug", "thief", "invisible_man", "blorp", "bum", "lolliman", "kid", "robot_ted", "robot_todd");
        Set<String> spawned = new HashSet<>();
        // Ticks the level 2000 times and collects each type path printed after "[spawn]
        // morecreeps:".
        Matcher m = Pattern.compile("\\[spawn] morecreeps:(\\w+)").matcher(run("/tick 2000"));
        while (m.find()) spawned.add(m.group(1));
        assertTrue(plains.containsAll(spawned), spawned.toString());
        // Only types in the set above may spawn, and at least 8 different ones must.
        assertTrue(spawned.size() >= 8, spawned.toString());
    }

    @Test
    void naturalSpawnsNeedGroundAndOpenSky() {
        BlockPos pos = new BlockPos(10, 64, 10);
        // At y 64 with open sky a natural spawn passes; y 69 is not a valid spot; stone at y 68
        // covering the sky refuses natural spawns but still allows spawn eggs.
        assertTrue(SpawnPlacements.checkSpawnRules(G.get(), level, MobSpawnType.NATURAL, pos, level.getRandom()));
        assertFalse(SpawnPlacements.isSpawnPositionOk(G.get(), level, new BlockPos(10, 69, 10)));
        level.setBlock(new BlockPos(10, 68, 10), Blocks.STONE.defaultBlockState(), 3);
        assertFalse(SpawnPlacements.checkSpawnRules(G.get(), level, MobSpawnType.NATURAL, pos, level.getRandom()));
        assertTrue(SpawnPlacements.checkSpawnRules(G.get(), level, MobSpawnType.SPAWN_EGG, pos, level.getRandom()));
    }

    /** How many of 40 natural spawn tries at (10, 64, 10) the type's registered rule refuses. */
    private int refusals(EntityType<?> type) {
        // Each try draws from the level's random source, so a rule with a random part can refuse
        // only some of the 40 tries.
        int refused = 0;
        for (int i = 0; i < 40; i++) {
            if (!SpawnPlacements.checkSpawnRules(type, level, MobSpawnType.NATURAL, new BlockPos(10, 64, 10), level.getRandom())) refused++;
        }
        return refused;
    }

    @Test
    void crowdingLimitsPerSpecies() {
        // No Thief nearby means no refusals; a single Thief 50 blocks off already causes some.
        assertEquals(0, refusals(THIEF.get()));
        summon(THIEF.get(), 60, 64, 10);
        assertTrue(refusals(THIEF.get()) > 0);
        summon(BUM.get(), 50, 64, 10);
        // One Bum nearby is tolerated, but with two the random rule refuses some tries and not all
        // 40.
        assertEquals(0, refusals(BUM.get()));
        summon(BUM.get(), 50, 64, 20);
        int refused = refusals(BUM.get());
        assertTrue(refused > 0 && refused < 40, "refused " + refused);
    }

    @Test
    void farCreepsDespawnUnlessKept() {
        // Both Thieves stand 200 blocks away; only the one without a stolen item is removed within
        // 2 ticks.
        Thief plain = summon(THIEF.get(), 200, 64, 0), loaded = summon(THIEF.get(), 200, 64, 5);
        loaded.setStolenItem(true);
        // The Schlump, Hotdog and Dig Bug at the same distance must also stay.
        List<Entity> kept = List.of(loaded, summon(SCHLUMP.get(), 200, 64, 10), summon(HOTDOG.get(), 200, 64, 15), summon(DIG_BUG.get(), 200, 64, 20));
        tick(2);
        assertTrue(plain.isRemoved());
        for (Entity e : kept) assertFalse(e.isRemoved(), e.toString());
    }

    @Test // The committed copy is what the generator writes
    void dataGenerationWritesTheCommittedCopy() throws IOException {
        List<String> files = files(generated());
        // The two trees must hold the same file names, then every file must have the same text.
        assertEquals(files(COMMITTED), files);
        for (String f : files) assertEquals(Files.readString(COMMITTED.resolve(f)), Files.readString(generated.resolve(f)), f);
    }

    @Test
    void soundDefinitionsGenerated() throws IOException {
        JsonObject sounds = json("assets/morecreeps/sounds.json");
        JsonObject bum = sounds.getAsJsonObject("entity.bum.ambient");
        assertEquals("subtitles.morecreeps.entity.bum.ambient", bum.get("subtitle").getAsString());
        // The Bum's ambient event has six variants, the last being ambient6.
        assertEquals(6, bum.getAsJsonArray("sounds").size());
        assertEquals("morecreeps:entity/bum/ambient6", bum.getAsJsonArray("sounds").get(5).getAsString());
        // Shared files: the Big Baby's death plays its hurt sound.
        assertEquals("[\"morecreeps:entity/big_baby/hurt\"]", sounds.getAsJsonObject("entity.big_baby.death").get("sounds").toString());
        // Every sound event has a definition, but the Battery's spark, which the generator leaves out.
        for (var sound : MoreCreepsSounds.SOUNDS.getEntries()) {
            // Compares two booleans: a definition must exist exactly when the sound is not the
            // Battery's spark.
            assertEquals(!sound.getId().getPath().equals("item.battery.spark"), sounds.has(sound.getId().getPath()), sound.getId().toString());
        }
    }

    @Test
    void languageFileNamesEverythingTheCodeShows() throws IOException {
        JsonObject lang = json("assets/morecreeps/lang/en_us.json");
        // Builds the needed keys from fixed names, every sound subtitle, every entity name, every
        // item name and the literal keys found in the main sources.
        List<String> keys = new ArrayList<>(List.of("itemGroup.morecreeps", "death.attack.morecreeps.shot", "death.attack.morecreeps.shrunk"));
        json("assets/morecreeps/sounds.json").entrySet().forEach(e -> {
            if (e.getValue().getAsJsonObject().has("subtitle")) keys.add(e.getValue().getAsJsonObject().get("subtitle").getAsString());
        });
        ENTITY_TYPES.getEntries().forEach(t -> keys.add("entity.morecreeps." + t.getId().getPath()));
        allItems().forEach(i -> keys.add("item.morecreeps." + BuiltInRegistries.ITEM.getKey(i.get()).getPath()));
        // Every whole key written in the code, such as message.morecreeps.schlump.too_big.
        try (Stream<Path> sources = Files.walk(Path.of("src/main/java"))) {
            for (Path source : sources.filter(Files::isRegularFile).toList()) {
                // Matches quoted strings that start with message., screen. or entity., then
                // morecreeps, then one or more dotted word parts; group 1 is the key without its
                // quotes.
                Matcher m = Pattern.compile("\"((message|screen|entity)\\.morecreeps(\\.\\w+)+)\"").matcher(Files.readString(source));
                while (m.find()) keys.add(m.group(1));
            }
        }
        for (String key : keys) assertTrue(lang.has(key), key);
    }

    @Test
    void damageTypesGenerated() throws IOException {
        // The JSON is compared as text, so key order and the number format must match exactly.
        assertEquals("{\"message_id\":\"morecreeps.shrunk\",\"scaling\":\"always\",\"exhaustion\":0.0}", json("data/morecreeps/damage_type/shrunk.json").toString());
        assertEquals("{\"message_id\":\"morecreeps.shot\",\"scaling\":\"when_caused_by_living_non_player\",\"exhaustion\":0.0}", json("data/morecreeps/damage_type/shot.json").toString());
    }

    @Test
    void biomeModifiersGenerated() throws IOException {
        // The generator writes 23 biome modifier files.
        assertEquals(23, files(generated().resolve("data/morecreeps/neoforge/biome_modifier")).size());
        JsonObject bum = json("data/morecreeps/neoforge/biome_modifier/spawn_bum.json");
        assertEquals("neoforge:add_spawns", bum.get("type").getAsString());
        assertEquals(12, bum.getAsJsonArray("biomes").size());
        // The Bum spawns with weight 4 in groups of exactly one, across 12 biomes.
        assertEquals("{\"type\":\"morecreeps:bum\",\"weight\":4,\"minCount\":1,\"maxCount\":1}", bum.getAsJsonArray("spawners").get(0).toString());
        assertEquals(7, json("data/morecreeps/neoforge/biome_modifier/spawn_robot_ted.json").getAsJsonArray("biomes").size());
        String sal = json("data/morecreeps/neoforge/biome_modifier/spawn_sneaky_sal.json").getAsJsonArray("biomes").toString();
        // The quote after "plains" stops "snowy_plains" from matching, so Sneaky Sal spawns in
        // snowy plains but not in plain plains.
        assertTrue(sal.contains("minecraft:snowy_plains") && !sal.contains("minecraft:plains\""), sal);
    }

    @Test
    void greggNeverSizesBlacklistedCreeps() {
        GrowbotGregg gregg = summon(GROWBOT_GREGG.get(), 3, 64, 3);
        // A Floob Ship and a second Gregg nearby must never become the first Gregg's target over
        // 40 ticks.
        summon(FLOOB_SHIP.get(), 8, 64, 3);
        summon(GROWBOT_GREGG.get(), 3, 64, 8);
        tick(40);
        assertNull(gregg.getTarget());
        Entity rat = summon(RAT_MAN.get(), 6, 64, 6);
        tick(40);
        // A Rat Man placed near it is chosen as the target within 40 ticks.
        assertSame(rat, gregg.getTarget());
    }
}
