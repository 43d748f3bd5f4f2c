/*
 * Declares where and how often the mod's creatures spawn, as NeoForge biome modifiers. Each public
 * constant is a key in the biome-modifier registry, built by registerKey when the class loads.
 * bootstrap then binds each of the 23 keys to an AddSpawnsBiomeModifier. Each modifier pairs a
 * fixed set of vanilla biomes with exactly one spawner entry giving a weight and a minimum and
 * maximum group size. Twenty entries share one twelve-biome temperate list, ROBOT_TED and
 * ROBOT_TODD use a seven-biome subset of it, and SNEAKY_SAL uses eleven cold biomes. The keys are
 * the only state shared between the field initialisers and bootstrap.
 */
package net.dalvelio.morecreeps.common.world;

import java.util.List;

import net.dalvelio.morecreeps.common.init.MoreCreepsEntities;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.common.world.BiomeModifiers;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Holds only static members. The keys are public so other code can name a modifier by key, while
 * the modifier values themselves are built only inside bootstrap and handed to its context.
 */
public class MoreCreepsBiomeModifiers {

    /**
     * Each key resolves to the id morecreeps:<path>, here morecreeps:spawn_big_baby. Changing the
     * string changes the registry id of the modifier, not just this field. Declaration order here
     * differs from registration order in bootstrap, which is harmless because entries are matched
     * by key, not by position.
     */
    public static final ResourceKey<BiomeModifier> BIG_BABY = registerKey("spawn_big_baby");
    public static final ResourceKey<BiomeModifier> GOO_GOAT = registerKey("spawn_goo_goat");
    /**
     * The key path is spawn_bubblescum, but bootstrap pairs it with
     * MoreCreepsEntities.BUBBLE_SCUM. The field names differ, so a rename on either side must be
     * tracked by hand.
     */
    public static final ResourceKey<BiomeModifier> BUBBLESCUM = registerKey("spawn_bubblescum");
    public static final ResourceKey<BiomeModifier> FLOOB_SHIP = registerKey("spawn_floob_ship");
    public static final ResourceKey<BiomeModifier> FLOOB = registerKey("spawn_floob");
    /**
     * ROBOT_TED and the following ROBOT_TODD are the only two keys whose modifiers use the shorter
     * seven-biome list in bootstrap.
     */
    public static final ResourceKey<BiomeModifier> ROBOT_TED = registerKey("spawn_robot_ted");
    public static final ResourceKey<BiomeModifier> ROBOT_TODD = registerKey("spawn_robot_todd");
    public static final ResourceKey<BiomeModifier> EVIL_SCIENTIST = registerKey("spawn_evil_scientist");
    public static final ResourceKey<BiomeModifier> THIEF = registerKey("spawn_thief");
    public static final ResourceKey<BiomeModifier> INVISIBLE_MAN = registerKey("spawn_invisible_man");
    /**
     * The key path is spawn_digbug, while bootstrap uses the entity field DIG_BUG. As with
     * BUBBLESCUM, the key name and the entity name are spelled differently.
     */
    public static final ResourceKey<BiomeModifier> DIGBUG = registerKey("spawn_digbug");
    public static final ResourceKey<BiomeModifier> BLORP = registerKey("spawn_blorp");
    public static final ResourceKey<BiomeModifier> BUM = registerKey("spawn_bum");
    /**
     * The only key whose modifier targets cold biomes instead of the shared temperate list.
     */
    public static final ResourceKey<BiomeModifier> SNEAKY_SAL = registerKey("spawn_sneaky_sal");
    public static final ResourceKey<BiomeModifier> LOLLIMAN = registerKey("spawn_lolliman");
    public static final ResourceKey<BiomeModifier> KID = registerKey("spawn_kid");
    public static final ResourceKey<BiomeModifier> GUINEA_PIG = registerKey("spawn_guinea_pig");
    public static final ResourceKey<BiomeModifier> HOTDOG = registerKey("spawn_hotdog");
    public static final ResourceKey<BiomeModifier> PREACHER = registerKey("spawn_preacher");
    /**
     * The key path is spawn_g. bootstrap registers it with weight 2 and groups of exactly one.
     */
    public static final ResourceKey<BiomeModifier> G = registerKey("spawn_g");
    public static final ResourceKey<BiomeModifier> GROWBOT_GREGG = registerKey("spawn_growbot_gregg");
    public static final ResourceKey<BiomeModifier> OLDLADY = registerKey("spawn_oldlady");
    /**
     * This is the last of the 23 keys. Every key declared above has exactly one register call in
     * bootstrap, so adding a key without a matching register call leaves it with no modifier.
     */
    public static final ResourceKey<BiomeModifier> HUNCHBACK = registerKey("spawn_hunchback");





    /**
     * Builds every modifier against the supplied context. Each register call passes an
     * AddSpawnsBiomeModifier holding a HolderSet of biomes and a one-element list of SpawnerData.
     * Each SpawnerData is given as (entity type, weight, minimum group, maximum group). Every
     * entry here uses a minimum of 1 and a maximum of 1 to 3, so minimum never exceeds maximum.
     * The register calls do not depend on each other, and their order carries no meaning. The
     * entity get() calls run here at bootstrap time, not when the class loads. Summed across all
     * entries, PLAINS gains a combined weight of 55 (47 from the twelve-biome entries plus 4 for
     * each robot). Only entries of the same mob category compete with each other.
     */
    public static void bootstrap(BootstrapContext<BiomeModifier> bootstrap) {
        // Biomes are resolved through the context's lookup, so the holders belong to the registry
        // being built. Each getOrThrow call fails immediately if a biome key is absent, which
        // aborts the whole bootstrap rather than skipping one modifier.
        HolderGetter<Biome> biomes = bootstrap.lookup(Registries.BIOME);

        // First use of the shared twelve-biome list: meadow, plains, cherry grove, windswept
        // hills, forest, birch forest, old-growth birch forest, old-growth spruce taiga, dark
        // forest, river, beach and sunflower plains. HolderSet.direct fixes the membership, so no
        // biome outside the list is touched by this entry. The list is copied inline into every
        // entry, so adding a biome means editing each copy. This entry uses weight 1 with groups
        // of 1 to 3, the only weight-1 entry here that spawns more than one at a time.
        bootstrap.register(GOO_GOAT,
                new BiomeModifiers.AddSpawnsBiomeModifier(
                        HolderSet.direct(
                                biomes.getOrThrow(Biomes.MEADOW),
                                biomes.getOrThrow(Biomes.PLAINS),
                                biomes.getOrThrow(Biomes.CHERRY_GROVE),
                                biomes.getOrThrow(Biomes.WINDSWEPT_HILLS),
                                biomes.getOrThrow(Biomes.FOREST),
                                biomes.getOrThrow(Biomes.BIRCH_FOREST),
                                biomes.getOrThrow(Biomes.OLD_GROWTH_BIRCH_FOREST),
                                biomes.getOrThrow(Biomes.OLD_GROWTH_SPRUCE_TAIGA),
                                biomes.getOrThrow(Biomes.DARK_FOREST),
                                biomes.getOrThrow(Biomes.RIVER),
                                biomes.getOrThrow(Biomes.BEACH),
                                biomes.getOrThrow(Biomes.SUNFLOWER_PLAINS)
                        ),
                        List.of(new MobSpawnSettings.SpawnerData(MoreCreepsEntities.GOO_GOAT.get(), 1, 1, 3))
                ));

        // Uses the same twelve biomes. Weight 2 with groups of 1 to 3 gives twice the selection
        // odds of GOO_GOAT for the same group range, provided both fall in the same mob category.
        bootstrap.register(OLDLADY,
                new BiomeModifiers.AddSpawnsBiomeModifier(
                        HolderSet.direct(
                                biomes.getOrThrow(Biomes.MEADOW),
                                biomes.getOrThrow(Biomes.PLAINS),
                                biomes.getOrThrow(Biomes.CHERRY_GROVE),
                                biomes.getOrThrow(Biomes.WINDSWEPT_HILLS),
                                biomes.getOrThrow(Biomes.FOREST),
                                biomes.getOrThrow(Biomes.BIRCH_FOREST),
                                biomes.getOrThrow(Biomes.OLD_GROWTH_BIRCH_FOREST),
                                biomes.getOrThrow(Biomes.OLD_GROWTH_SPRUCE_TAIGA),
                                biomes.getOrThrow(Biomes.DARK_FOREST),
                                biomes.getOrThrow(Biomes.RIVER),
                                biomes.getOrThrow(Biomes.BEACH),
                                biomes.getOrThrow(Biomes.SUNFLOWER_PLAINS)
                        ),
                        List.of(new MobSpawnSettings.SpawnerData(MoreCreepsEntities.OLDLADY.get(), 2, 1, 3))
                ));

        // Identical biomes and spawn numbers to OLDLADY (weight 2, groups of 1 to 3). These two
        // entries differ only in key and entity type.
        bootstrap.register(GROWBOT_GREGG,
                new BiomeModifiers.AddSpawnsBiomeModifier(
                        HolderSet.direct(
                                biomes.getOrThrow(Biomes.MEADOW),
                                biomes.getOrThrow(Biomes.PLAINS),
                                biomes.getOrThrow(Biomes.CHERRY_GROVE),
                                biomes.getOrThrow(Biomes.WINDSWEPT_HILLS),
                                biomes.getOrThrow(Biomes.FOREST),
                                biomes.getOrThrow(Biomes.BIRCH_FOREST),
                                biomes.getOrThrow(Biomes.OLD_GROWTH_BIRCH_FOREST),
                                biomes.getOrThrow(Biomes.OLD_GROWTH_SPRUCE_TAIGA),
                                biomes.getOrThrow(Biomes.DARK_FOREST),
                                biomes.getOrThrow(Biomes.RIVER),
                                biomes.getOrThrow(Biomes.BEACH),
                                biomes.getOrThrow(Biomes.SUNFLOWER_PLAINS)
                        ),
                        List.of(new MobSpawnSettings.SpawnerData(MoreCreepsEntities.GROWBOT_GREGG.get(), 2, 1, 3))
                ));

        // Weight 3 with groups of 1 to 2. This is the only entry whose maximum group size is 2,
        // sitting between the single spawns and the groups of up to 3.
        bootstrap.register(GUINEA_PIG,
                new BiomeModifiers.AddSpawnsBiomeModifier(
                        HolderSet.direct(
                                biomes.getOrThrow(Biomes.MEADOW),
                                biomes.getOrThrow(Biomes.PLAINS),
                                biomes.getOrThrow(Biomes.CHERRY_GROVE),
                                biomes.getOrThrow(Biomes.WINDSWEPT_HILLS),
                                biomes.getOrThrow(Biomes.FOREST),
                                biomes.getOrThrow(Biomes.BIRCH_FOREST),
                                biomes.getOrThrow(Biomes.OLD_GROWTH_BIRCH_FOREST),
                                biomes.getOrThrow(Biomes.OLD_GROWTH_SPRUCE_TAIGA),
                                biomes.getOrThrow(Biomes.DARK_FOREST),
                                biomes.getOrThrow(Biomes.RIVER),
                                biomes.getOrThrow(Biomes.BEACH),
                                biomes.getOrThrow(Biomes.SUNFLOWER_PLAINS)
                        ),
                        List.of(new MobSpawnSettings.SpawnerData(MoreCreepsEntities.GUINEA_PIG.get(), 3, 1, 2))
                ));

        // Weight 3 with groups of exactly one. The comparatively high weight is offset by single
        // spawns, so each successful pick adds one entity, against up to three for FLOOB at the
        // same weight.
        bootstrap.register(HOTDOG,
                new BiomeModifiers.AddSpawnsBiomeModifier(
                        HolderSet.direct(
                                biomes.getOrThrow(Biomes.MEADOW),
                                biomes.getOrThrow(Biomes.PLAINS),
                                biomes.getOrThrow(Biomes.CHERRY_GROVE),
                                biomes.getOrThrow(Biomes.WINDSWEPT_HILLS),
                                biomes.getOrThrow(Biomes.FOREST),
                                biomes.getOrThrow(Biomes.BIRCH_FOREST),
                                biomes.getOrThrow(Biomes.OLD_GROWTH_BIRCH_FOREST),
                                biomes.getOrThrow(Biomes.OLD_GROWTH_SPRUCE_TAIGA),
                                biomes.getOrThrow(Biomes.DARK_FOREST),
                                biomes.getOrThrow(Biomes.RIVER),
                                biomes.getOrThrow(Biomes.BEACH),
                                biomes.getOrThrow(Biomes.SUNFLOWER_PLAINS)
                        ),
                        List.of(new MobSpawnSettings.SpawnerData(MoreCreepsEntities.HOTDOG.get(), 3, 1, 1))
                ));

        // Same numbers and biomes as HOTDOG: weight 3, exactly one per group, twelve-biome list.
        bootstrap.register(HUNCHBACK,
                new BiomeModifiers.AddSpawnsBiomeModifier(
                        HolderSet.direct(
                                biomes.getOrThrow(Biomes.MEADOW),
                                biomes.getOrThrow(Biomes.PLAINS),
                                biomes.getOrThrow(Biomes.CHERRY_GROVE),
                                biomes.getOrThrow(Biomes.WINDSWEPT_HILLS),
                                biomes.getOrThrow(Biomes.FOREST),
                                biomes.getOrThrow(Biomes.BIRCH_FOREST),
                                biomes.getOrThrow(Biomes.OLD_GROWTH_BIRCH_FOREST),
                                biomes.getOrThrow(Biomes.OLD_GROWTH_SPRUCE_TAIGA),
                                biomes.getOrThrow(Biomes.DARK_FOREST),
                                biomes.getOrThrow(Biomes.RIVER),
                                biomes.getOrThrow(Biomes.BEACH),
                                biomes.getOrThrow(Biomes.SUNFLOWER_PLAINS)
                        ),
                        List.of(new MobSpawnSettings.SpawnerData(MoreCreepsEntities.HUNCHBACK.get(), 3, 1, 1))
                ));

        // The lowest weight here (1) combined with single-entity groups. Among same-category
        // entries in a twelve-list biome, this is picked a quarter as often as BLORP or BUM at
        // weight 4.
        bootstrap.register(BIG_BABY,
                new BiomeModifiers.AddSpawnsBiomeModifier(
                        HolderSet.direct(
                                biomes.getOrThrow(Biomes.MEADOW),
                                biomes.getOrThrow(Biomes.PLAINS),
                                biomes.getOrThrow(Biomes.CHERRY_GROVE),
                                biomes.getOrThrow(Biomes.WINDSWEPT_HILLS),
                                biomes.getOrThrow(Biomes.FOREST),
                                biomes.getOrThrow(Biomes.BIRCH_FOREST),
                                biomes.getOrThrow(Biomes.OLD_GROWTH_BIRCH_FOREST),
                                biomes.getOrThrow(Biomes.OLD_GROWTH_SPRUCE_TAIGA),
                                biomes.getOrThrow(Biomes.DARK_FOREST),
                                biomes.getOrThrow(Biomes.RIVER),
                                biomes.getOrThrow(Biomes.BEACH),
                                biomes.getOrThrow(Biomes.SUNFLOWER_PLAINS)
                        ),
                        List.of(new MobSpawnSettings.SpawnerData(MoreCreepsEntities.BIG_BABY.get(), 1, 1, 1))
                ));

        // Weight 2, one per group, shared twelve-biome list.
        bootstrap.register(G,
                new BiomeModifiers.AddSpawnsBiomeModifier(
                        HolderSet.direct(
                                biomes.getOrThrow(Biomes.MEADOW),
                                biomes.getOrThrow(Biomes.PLAINS),
                                biomes.getOrThrow(Biomes.CHERRY_GROVE),
                                biomes.getOrThrow(Biomes.WINDSWEPT_HILLS),
                                biomes.getOrThrow(Biomes.FOREST),
                                biomes.getOrThrow(Biomes.BIRCH_FOREST),
                                biomes.getOrThrow(Biomes.OLD_GROWTH_BIRCH_FOREST),
                                biomes.getOrThrow(Biomes.OLD_GROWTH_SPRUCE_TAIGA),
                                biomes.getOrThrow(Biomes.DARK_FOREST),
                                biomes.getOrThrow(Biomes.RIVER),
                                biomes.getOrThrow(Biomes.BEACH),
                                biomes.getOrThrow(Biomes.SUNFLOWER_PLAINS)
                        ),
                        List.of(new MobSpawnSettings.SpawnerData(MoreCreepsEntities.G.get(), 2, 1, 1))
                ));

        // Weight 2 with single-entity groups, matching the entry just above in every number.
        bootstrap.register(PREACHER,
                new BiomeModifiers.AddSpawnsBiomeModifier(
                        HolderSet.direct(
                                biomes.getOrThrow(Biomes.MEADOW),
                                biomes.getOrThrow(Biomes.PLAINS),
                                biomes.getOrThrow(Biomes.CHERRY_GROVE),
                                biomes.getOrThrow(Biomes.WINDSWEPT_HILLS),
                                biomes.getOrThrow(Biomes.FOREST),
                                biomes.getOrThrow(Biomes.BIRCH_FOREST),
                                biomes.getOrThrow(Biomes.OLD_GROWTH_BIRCH_FOREST),
                                biomes.getOrThrow(Biomes.OLD_GROWTH_SPRUCE_TAIGA),
                                biomes.getOrThrow(Biomes.DARK_FOREST),
                                biomes.getOrThrow(Biomes.RIVER),
                                biomes.getOrThrow(Biomes.BEACH),
                                biomes.getOrThrow(Biomes.SUNFLOWER_PLAINS)
                        ),
                        List.of(new MobSpawnSettings.SpawnerData(MoreCreepsEntities.PREACHER.get(), 2, 1, 1))
                ));

        // Keyed as BUBBLESCUM but spawns MoreCreepsEntities.BUBBLE_SCUM. Weight 3 with groups of 1
        // to 3 is the same as FLOOB. Together they are the largest possible single spawn sizes
        // here at the middle weight.
        bootstrap.register(BUBBLESCUM,
                new BiomeModifiers.AddSpawnsBiomeModifier(
                        HolderSet.direct(
                                biomes.getOrThrow(Biomes.MEADOW),
                                biomes.getOrThrow(Biomes.PLAINS),
                                biomes.getOrThrow(Biomes.CHERRY_GROVE),
                                biomes.getOrThrow(Biomes.WINDSWEPT_HILLS),
                                biomes.getOrThrow(Biomes.FOREST),
                                biomes.getOrThrow(Biomes.BIRCH_FOREST),
                                biomes.getOrThrow(Biomes.OLD_GROWTH_BIRCH_FOREST),
                                biomes.getOrThrow(Biomes.OLD_GROWTH_SPRUCE_TAIGA),
                                biomes.getOrThrow(Biomes.DARK_FOREST),
                                biomes.getOrThrow(Biomes.RIVER),
                                biomes.getOrThrow(Biomes.BEACH),
                                biomes.getOrThrow(Biomes.SUNFLOWER_PLAINS)
                        ),
                        List.of(new MobSpawnSettings.SpawnerData(MoreCreepsEntities.BUBBLE_SCUM.get(), 3, 1, 3))
                ));

        // Weight 1, exactly one per group. Like BIG_BABY and EVIL_SCIENTIST, it is among the
        // rarest entries in the shared biomes.
        bootstrap.register(FLOOB_SHIP,
                new BiomeModifiers.AddSpawnsBiomeModifier(
                        HolderSet.direct(
                                biomes.getOrThrow(Biomes.MEADOW),
                                biomes.getOrThrow(Biomes.PLAINS),
                                biomes.getOrThrow(Biomes.CHERRY_GROVE),
                                biomes.getOrThrow(Biomes.WINDSWEPT_HILLS),
                                biomes.getOrThrow(Biomes.FOREST),
                                biomes.getOrThrow(Biomes.BIRCH_FOREST),
                                biomes.getOrThrow(Biomes.OLD_GROWTH_BIRCH_FOREST),
                                biomes.getOrThrow(Biomes.OLD_GROWTH_SPRUCE_TAIGA),
                                biomes.getOrThrow(Biomes.DARK_FOREST),
                                biomes.getOrThrow(Biomes.RIVER),
                                biomes.getOrThrow(Biomes.BEACH),
                                biomes.getOrThrow(Biomes.SUNFLOWER_PLAINS)
                        ),
                        List.of(new MobSpawnSettings.SpawnerData(MoreCreepsEntities.FLOOB_SHIP.get(), 1, 1, 1))
                ));

        // Weight 3, groups of 1 to 3, in the same twelve biomes as FLOOB_SHIP. Both entries
        // therefore always apply to the same set of biomes.
        bootstrap.register(FLOOB,
                new BiomeModifiers.AddSpawnsBiomeModifier(
                        HolderSet.direct(
                                biomes.getOrThrow(Biomes.MEADOW),
                                biomes.getOrThrow(Biomes.PLAINS),
                                biomes.getOrThrow(Biomes.CHERRY_GROVE),
                                biomes.getOrThrow(Biomes.WINDSWEPT_HILLS),
                                biomes.getOrThrow(Biomes.FOREST),
                                biomes.getOrThrow(Biomes.BIRCH_FOREST),
                                biomes.getOrThrow(Biomes.OLD_GROWTH_BIRCH_FOREST),
                                biomes.getOrThrow(Biomes.OLD_GROWTH_SPRUCE_TAIGA),
                                biomes.getOrThrow(Biomes.DARK_FOREST),
                                biomes.getOrThrow(Biomes.RIVER),
                                biomes.getOrThrow(Biomes.BEACH),
                                biomes.getOrThrow(Biomes.SUNFLOWER_PLAINS)
                        ),
                        List.of(new MobSpawnSettings.SpawnerData(MoreCreepsEntities.FLOOB.get(), 3, 1, 3))
                ));

        // Uses a seven-biome list: meadow, plains, cherry grove, windswept hills, forest, river
        // and sunflower plains. It omits the birch, old-growth, dark forest and beach biomes of
        // the shared list. Weight 4 with single spawns ties BLORP and BUM for the highest weight
        // here. In BIRCH_FOREST the robots add nothing, so the mod's combined weight there is 47
        // instead of 55.
        bootstrap.register(ROBOT_TED,
                new BiomeModifiers.AddSpawnsBiomeModifier(
                        HolderSet.direct(
                                biomes.getOrThrow(Biomes.MEADOW),
                                biomes.getOrThrow(Biomes.PLAINS),
                                biomes.getOrThrow(Biomes.CHERRY_GROVE),
                                biomes.getOrThrow(Biomes.WINDSWEPT_HILLS),
                                biomes.getOrThrow(Biomes.FOREST),
                                biomes.getOrThrow(Biomes.RIVER),
                                biomes.getOrThrow(Biomes.SUNFLOWER_PLAINS)
                        ),
                        List.of(new MobSpawnSettings.SpawnerData(MoreCreepsEntities.ROBOT_TED.get(), 4, 1, 1))
                ));

        // The same seven biomes and numbers as ROBOT_TED (weight 4, one per group). Any change to
        // one robot's biome list has to be mirrored by hand if the two are meant to stay alike.
        bootstrap.register(ROBOT_TODD,
                new BiomeModifiers.AddSpawnsBiomeModifier(
                        HolderSet.direct(
                                biomes.getOrThrow(Biomes.MEADOW),
                                biomes.getOrThrow(Biomes.PLAINS),
                                biomes.getOrThrow(Biomes.CHERRY_GROVE),
                                biomes.getOrThrow(Biomes.WINDSWEPT_HILLS),
                                biomes.getOrThrow(Biomes.FOREST),
                                biomes.getOrThrow(Biomes.RIVER),
                                biomes.getOrThrow(Biomes.SUNFLOWER_PLAINS)
                        ),
                        List.of(new MobSpawnSettings.SpawnerData(MoreCreepsEntities.ROBOT_TODD.get(), 4, 1, 1))
                ));

        // Back to the full twelve-biome list. Weight 1 with groups of exactly one makes this one
        // of the three weight-1 entries in those biomes.
        bootstrap.register(EVIL_SCIENTIST,
                new BiomeModifiers.AddSpawnsBiomeModifier(
                        HolderSet.direct(
                                biomes.getOrThrow(Biomes.MEADOW),
                                biomes.getOrThrow(Biomes.PLAINS),
                                biomes.getOrThrow(Biomes.CHERRY_GROVE),
                                biomes.getOrThrow(Biomes.WINDSWEPT_HILLS),
                                biomes.getOrThrow(Biomes.FOREST),
                                biomes.getOrThrow(Biomes.BIRCH_FOREST),
                                biomes.getOrThrow(Biomes.OLD_GROWTH_BIRCH_FOREST),
                                biomes.getOrThrow(Biomes.OLD_GROWTH_SPRUCE_TAIGA),
                                biomes.getOrThrow(Biomes.DARK_FOREST),
                                biomes.getOrThrow(Biomes.RIVER),
                                biomes.getOrThrow(Biomes.BEACH),
                                biomes.getOrThrow(Biomes.SUNFLOWER_PLAINS)
                        ),
                        List.of(new MobSpawnSettings.SpawnerData(MoreCreepsEntities.EVIL_SCIENTIST.get(), 1, 1, 1))
                ));

        // Keyed as DIGBUG but uses the entity field DIG_BUG. Weight 2, one per group, twelve-biome
        // list.
        bootstrap.register(DIGBUG,
                new BiomeModifiers.AddSpawnsBiomeModifier(
                        HolderSet.direct(
                                biomes.getOrThrow(Biomes.MEADOW),
                                biomes.getOrThrow(Biomes.PLAINS),
                                biomes.getOrThrow(Biomes.CHERRY_GROVE),
                                biomes.getOrThrow(Biomes.WINDSWEPT_HILLS),
                                biomes.getOrThrow(Biomes.FOREST),
                                biomes.getOrThrow(Biomes.BIRCH_FOREST),
                                biomes.getOrThrow(Biomes.OLD_GROWTH_BIRCH_FOREST),
                                biomes.getOrThrow(Biomes.OLD_GROWTH_SPRUCE_TAIGA),
                                biomes.getOrThrow(Biomes.DARK_FOREST),
                                biomes.getOrThrow(Biomes.RIVER),
                                biomes.getOrThrow(Biomes.BEACH),
                                biomes.getOrThrow(Biomes.SUNFLOWER_PLAINS)
                        ),
                        List.of(new MobSpawnSettings.SpawnerData(MoreCreepsEntities.DIG_BUG.get(), 2, 1, 1))
                ));

        // Weight 2 with single-entity groups across the shared twelve biomes.
        bootstrap.register(THIEF,
                new BiomeModifiers.AddSpawnsBiomeModifier(
                        HolderSet.direct(
                                biomes.getOrThrow(Biomes.MEADOW),
                                biomes.getOrThrow(Biomes.PLAINS),
                                biomes.getOrThrow(Biomes.CHERRY_GROVE),
                                biomes.getOrThrow(Biomes.WINDSWEPT_HILLS),
                                biomes.getOrThrow(Biomes.FOREST),
                                biomes.getOrThrow(Biomes.BIRCH_FOREST),
                                biomes.getOrThrow(Biomes.OLD_GROWTH_BIRCH_FOREST),
                                biomes.getOrThrow(Biomes.OLD_GROWTH_SPRUCE_TAIGA),
                                biomes.getOrThrow(Biomes.DARK_FOREST),
                                biomes.getOrThrow(Biomes.RIVER),
                                biomes.getOrThrow(Biomes.BEACH),
                                biomes.getOrThrow(Biomes.SUNFLOWER_PLAINS)
                        ),
                        List.of(new MobSpawnSettings.SpawnerData(MoreCreepsEntities.THIEF.get(), 2, 1, 1))
                ));

        // Same spawn numbers as THIEF (weight 2, exactly one per group) and the same biome list.
        bootstrap.register(INVISIBLE_MAN,
                new BiomeModifiers.AddSpawnsBiomeModifier(
                        HolderSet.direct(
                                biomes.getOrThrow(Biomes.MEADOW),
                                biomes.getOrThrow(Biomes.PLAINS),
                                biomes.getOrThrow(Biomes.CHERRY_GROVE),
                                biomes.getOrThrow(Biomes.WINDSWEPT_HILLS),
                                biomes.getOrThrow(Biomes.FOREST),
                                biomes.getOrThrow(Biomes.BIRCH_FOREST),
                                biomes.getOrThrow(Biomes.OLD_GROWTH_BIRCH_FOREST),
                                biomes.getOrThrow(Biomes.OLD_GROWTH_SPRUCE_TAIGA),
                                biomes.getOrThrow(Biomes.DARK_FOREST),
                                biomes.getOrThrow(Biomes.RIVER),
                                biomes.getOrThrow(Biomes.BEACH),
                                biomes.getOrThrow(Biomes.SUNFLOWER_PLAINS)
                        ),
                        List.of(new MobSpawnSettings.SpawnerData(MoreCreepsEntities.INVISIBLE_MAN.get(), 2, 1, 1))
                ));

        // Weight 4, the highest value used here, with single spawns. Example: in RIVER, if this
        // shares a category with GOO_GOAT (weight 1) and nothing else, it is picked 4 times in 5.
        bootstrap.register(BLORP,
                new BiomeModifiers.AddSpawnsBiomeModifier(
                        HolderSet.direct(
                                biomes.getOrThrow(Biomes.MEADOW),
                                biomes.getOrThrow(Biomes.PLAINS),
                                biomes.getOrThrow(Biomes.CHERRY_GROVE),
                                biomes.getOrThrow(Biomes.WINDSWEPT_HILLS),
                                biomes.getOrThrow(Biomes.FOREST),
                                biomes.getOrThrow(Biomes.BIRCH_FOREST),
                                biomes.getOrThrow(Biomes.OLD_GROWTH_BIRCH_FOREST),
                                biomes.getOrThrow(Biomes.OLD_GROWTH_SPRUCE_TAIGA),
                                biomes.getOrThrow(Biomes.DARK_FOREST),
                                biomes.getOrThrow(Biomes.RIVER),
                                biomes.getOrThrow(Biomes.BEACH),
                                biomes.getOrThrow(Biomes.SUNFLOWER_PLAINS)
                        ),
                        List.of(new MobSpawnSettings.SpawnerData(MoreCreepsEntities.BLORP.get(), 4, 1, 1))
                ));

        // Identical in weight and group size to BLORP (weight 4, one per group). Both use the
        // twelve-biome list.
        bootstrap.register(BUM,
                new BiomeModifiers.AddSpawnsBiomeModifier(
                        HolderSet.direct(
                                biomes.getOrThrow(Biomes.MEADOW),
                                biomes.getOrThrow(Biomes.PLAINS),
                                biomes.getOrThrow(Biomes.CHERRY_GROVE),
                                biomes.getOrThrow(Biomes.WINDSWEPT_HILLS),
                                biomes.getOrThrow(Biomes.FOREST),
                                biomes.getOrThrow(Biomes.BIRCH_FOREST),
                                biomes.getOrThrow(Biomes.OLD_GROWTH_BIRCH_FOREST),
                                biomes.getOrThrow(Biomes.OLD_GROWTH_SPRUCE_TAIGA),
                                biomes.getOrThrow(Biomes.DARK_FOREST),
                                biomes.getOrThrow(Biomes.RIVER),
                                biomes.getOrThrow(Biomes.BEACH),
                                biomes.getOrThrow(Biomes.SUNFLOWER_PLAINS)
                        ),
                        List.of(new MobSpawnSettings.SpawnerData(MoreCreepsEntities.BUM.get(), 4, 1, 1))
                ));

        // The only entry with its own biome set. It covers snowy beach, snowy plains, snowy
        // slopes, snowy taiga, ice spikes, taiga, grove, frozen ocean, jagged peaks, frozen peaks
        // and frozen river, which is 11 biomes with no overlap with the shared list. Every other
        // entry skips these biomes, so within them this is the mod's only contribution: weight 2,
        // one per group.
        bootstrap.register(SNEAKY_SAL,
                new BiomeModifiers.AddSpawnsBiomeModifier(
                        HolderSet.direct(
                                biomes.getOrThrow(Biomes.SNOWY_BEACH),
                                biomes.getOrThrow(Biomes.SNOWY_PLAINS),
                                biomes.getOrThrow(Biomes.SNOWY_SLOPES),
                                biomes.getOrThrow(Biomes.SNOWY_TAIGA),
                                biomes.getOrThrow(Biomes.ICE_SPIKES),
                                biomes.getOrThrow(Biomes.TAIGA),
                                biomes.getOrThrow(Biomes.GROVE),
                                biomes.getOrThrow(Biomes.FROZEN_OCEAN),
                                biomes.getOrThrow(Biomes.JAGGED_PEAKS),
                                biomes.getOrThrow(Biomes.FROZEN_PEAKS),
                                biomes.getOrThrow(Biomes.FROZEN_RIVER)
                        ),
                        List.of(new MobSpawnSettings.SpawnerData(MoreCreepsEntities.SNEAKY_SAL.get(), 2, 1, 1))
                ));

        // Weight 3, single-entity groups, shared twelve-biome list.
        bootstrap.register(LOLLIMAN,
                new BiomeModifiers.AddSpawnsBiomeModifier(
                        HolderSet.direct(
                                biomes.getOrThrow(Biomes.MEADOW),
                                biomes.getOrThrow(Biomes.PLAINS),
                                biomes.getOrThrow(Biomes.CHERRY_GROVE),
                                biomes.getOrThrow(Biomes.WINDSWEPT_HILLS),
                                biomes.getOrThrow(Biomes.FOREST),
                                biomes.getOrThrow(Biomes.BIRCH_FOREST),
                                biomes.getOrThrow(Biomes.OLD_GROWTH_BIRCH_FOREST),
                                biomes.getOrThrow(Biomes.OLD_GROWTH_SPRUCE_TAIGA),
                                biomes.getOrThrow(Biomes.DARK_FOREST),
                                biomes.getOrThrow(Biomes.RIVER),
                                biomes.getOrThrow(Biomes.BEACH),
                                biomes.getOrThrow(Biomes.SUNFLOWER_PLAINS)
                        ),
                        List.of(new MobSpawnSettings.SpawnerData(MoreCreepsEntities.LOLLIMAN.get(), 3, 1, 1))
                ));

        // The last registration. It has the same weight and group size as LOLLIMAN (3, exactly
        // one). It closes the one-register-per-key pattern, so all 23 declared keys now have a
        // modifier.
        bootstrap.register(KID,
                new BiomeModifiers.AddSpawnsBiomeModifier(
                        HolderSet.direct(
                                biomes.getOrThrow(Biomes.MEADOW),
                                biomes.getOrThrow(Biomes.PLAINS),
                                biomes.getOrThrow(Biomes.CHERRY_GROVE),
                                biomes.getOrThrow(Biomes.WINDSWEPT_HILLS),
                                biomes.getOrThrow(Biomes.FOREST),
                                biomes.getOrThrow(Biomes.BIRCH_FOREST),
                                biomes.getOrThrow(Biomes.OLD_GROWTH_BIRCH_FOREST),
                                biomes.getOrThrow(Biomes.OLD_GROWTH_SPRUCE_TAIGA),
                                biomes.getOrThrow(Biomes.DARK_FOREST),
                                biomes.getOrThrow(Biomes.RIVER),
                                biomes.getOrThrow(Biomes.BEACH),
                                biomes.getOrThrow(Biomes.SUNFLOWER_PLAINS)
                        ),
                        List.of(new MobSpawnSettings.SpawnerData(MoreCreepsEntities.KID.get(), 3, 1, 1))
                ));
    }

    /**
     * Used only by the field initialisers above, so every key is built during class loading,
     * before bootstrap can reference it. Each call returns a fresh ResourceKey scoped to
     * NeoForgeRegistries.Keys.BIOME_MODIFIERS.
     */
    private static ResourceKey<BiomeModifier> registerKey(String name) {
        // The namespace is the literal morecreeps and the path is the caller's string, e.g.
        // spawn_kid gives morecreeps:spawn_kid. ResourceLocation rejects paths with characters
        // outside its allowed set. All shown names use lowercase letters and underscores, so they
        // pass. A bad name would fail while the class initialises.
        return ResourceKey.create(NeoForgeRegistries.Keys.BIOME_MODIFIERS,
        ResourceLocation.fromNamespaceAndPath("morecreeps", name));
    }
}
