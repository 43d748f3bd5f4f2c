package net.dalvelio.morecreeps.common.config;

import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Builds the mod's config spec and registers it with the mod container. The static initializer
 * runs while the mod is constructed (MoreCreeps forces it), when the loading context still points
 * at this mod, so the spec lands in this mod's config file and on its config screen.
 */
public class ConfigSetup {
    private static final ModConfigSpec.BooleanValue BLORPS_EATS_TREES;
    private static final ModConfigSpec.BooleanValue FLOOB_SHIP_EXPLODES;
    private static final ModConfigSpec.BooleanValue RAYGUN_DESTROY;
    public static final ModConfigSpec SPEC;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        BLORPS_EATS_TREES = builder.comment("Blorps eat the leaves of trees. Applies to Blorps spawned after a change.")
                .define("blorpsEatTrees", true);
        FLOOB_SHIP_EXPLODES = builder.comment("A Floob Ship destroyed before it leaves explodes. The explosion breaks no blocks.")
                .define("floobShipExplodes", true);
        RAYGUN_DESTROY = builder.comment("Ray gun shots sometimes destroy the block they hit.")
                .define("raygunDestroysBlocks", false);
        SPEC = builder.build();
        ModLoadingContext.get().getActiveContainer().registerConfig(ModConfig.Type.COMMON, SPEC);
    }

    public static void loadConfigs(ModConfigEvent.Loading event) {
        if (event.getConfig().getSpec() == SPEC) {
            copyValues();
        }
    }

    public static void reloadConfigs(ModConfigEvent.Reloading event) {
        if (event.getConfig().getSpec() == SPEC) {
            copyValues();
        }
    }

    /**
     * Copies the values read from the file into the plain fields the game code reads.
     */
    private static void copyValues() {
        MoreCreepsConfig.BLORPS_EATS_TREES = BLORPS_EATS_TREES.get();
        MoreCreepsConfig.FLOOB_SHIP_EXPLODES = FLOOB_SHIP_EXPLODES.get();
        MoreCreepsConfig.RAYGUN_DESTROY = RAYGUN_DESTROY.get();
    }
}
