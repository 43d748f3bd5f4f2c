/*
 * Builds the keys that pair each creature model with a texture layer, so that the code registering
 * layer definitions and the code baking models name the same layer. Each constant is made once,
 * when the class loads, by calling one of the two register helpers. The one-argument helper puts
 * the model on the "main" layer. The two-argument helper takes the layer name directly, which lets
 * one model id carry more than one layer. Client registration code hands these same constants to
 * the layer-definition event, so a key works only once a definition has been registered against
 * it.
 */
package net.dalvelio.morecreeps.client;

import net.dalvelio.morecreeps.MoreCreeps;
import net.minecraft.client.model.geom.ModelLayerLocation;

/**
 * Holds only static constants and private factory helpers, so it is used through its fields and
 * never instantiated.
 */
public class MoreCreepsModelLayers {
    /**
     * Each initializer calls register, which reads no static state of this class, so the constants
     * can be reordered or added anywhere above the helpers without running into half-initialized
     * fields.
     */
    public static final ModelLayerLocation ARMY_GUY = register("army_guy");
    public static final ModelLayerLocation ARMY_GUY_LIMB = register("army_guy_limb");
    public static final ModelLayerLocation BIG_BABY = register("big_baby");
    public static final ModelLayerLocation BLACK_SOUL = register("black_soul");
    public static final ModelLayerLocation BLORP = register("blorp");
    public static final ModelLayerLocation BUBBLE_SCUM = register("bubble_scum");
    public static final ModelLayerLocation BUM = register("bum");
    public static final ModelLayerLocation CAMEL_JOCKEY = register("camel_jockey");
    public static final ModelLayerLocation CAMEL = register("camel");
    public static final ModelLayerLocation CASTLE_CRITTER = register("castle_critter");
    public static final ModelLayerLocation CASTLE_GUARD = register("castle_guard");
    public static final ModelLayerLocation CASTLE_KING = register("castle_king");
    public static final ModelLayerLocation CAVEMAN = register("caveman");
    public static final ModelLayerLocation DESERT_LIZARD = register("desert_lizard");
    public static final ModelLayerLocation DIG_BUG = register("dig_bug");
    public static final ModelLayerLocation DISCO_MOLE = register("disco_mole");
    public static final ModelLayerLocation DOG_HOUSE = register("dog_house");
    public static final ModelLayerLocation EVIL_CHICKEN = register("evil_chicken");
    public static final ModelLayerLocation EVIL_CREATURE = register("evil_creature");
    public static final ModelLayerLocation EVIL_LIGHT = register("evil_light");
    public static final ModelLayerLocation EVIL_PIG = register("evil_pig");
    public static final ModelLayerLocation EVIL_SCIENTIST = register("evil_scientist");
    public static final ModelLayerLocation EVIL_SNOWMAN = register("evil_snowman");
    public static final ModelLayerLocation FLOOB = register("floob");
    public static final ModelLayerLocation FLOOB_SHIP = register("floob_ship");
    public static final ModelLayerLocation G = register("g");
    public static final ModelLayerLocation GUINEA_PIG = register("guinea_pig");
    /**
     * Reuses the "guinea_pig" model id with an "armor" layer instead of "main", so it differs from
     * GUINEA_PIG only by layer name. ModelLayerLocation compares both parts, so the two keys stay
     * distinct.
     */
    public static final ModelLayerLocation GUINEA_PIG_ARMOR = register("guinea_pig", "armor");
    public static final ModelLayerLocation GOO_GOAT = register("goo_goat");
    public static final ModelLayerLocation GROWBOT_GREGG = register("growbot_gregg");
    public static final ModelLayerLocation HIPPO = register("hippo");
    public static final ModelLayerLocation HORSE_HEAD = register("horse_head");
    public static final ModelLayerLocation HOTDOG = register("hotdog");
    /**
     * Unlike the guinea pig armor, this armor key gets its own model id ("hotdog_armor") on the
     * default "main" layer. It is still a separate key from HOTDOG, just built the other way.
     */
    public static final ModelLayerLocation HOTDOG_ARMOR = register("hotdog_armor");
    public static final ModelLayerLocation HUNCHBACK = register("hunchback");
    public static final ModelLayerLocation HUNCHBACK_SKELETON = register("hunchback_skeleton");
    public static final ModelLayerLocation INVISIBLE_MAN = register("invisible_man");
    public static final ModelLayerLocation KID = register("kid");
    public static final ModelLayerLocation LAWYER = register("lawyer");
    public static final ModelLayerLocation LOLLIMAN = register("lolliman");
    public static final ModelLayerLocation MAN_DOG = register("man_dog");
    public static final ModelLayerLocation MUMMY = register("mummy");
    public static final ModelLayerLocation NON_SWIMMER = register("non_swimmer");
    public static final ModelLayerLocation OLD_LADY = register("old_lady");
    public static final ModelLayerLocation PONY = register("pony");
    public static final ModelLayerLocation PONY_CLOUD = register("pony_cloud");
    public static final ModelLayerLocation PONY_GIRL = register("pony_girl");
    public static final ModelLayerLocation PREACHER = register("preacher");
    public static final ModelLayerLocation PRISONER = register("prisoner");
    public static final ModelLayerLocation PYRAMID_GUARDIAN = register("pyramid_guardian");
    public static final ModelLayerLocation RAGING_BULL = register("raging_bull");
    public static final ModelLayerLocation RAT_MAN = register("rat_man");
    public static final ModelLayerLocation ROBOT_TED = register("robot_ted");
    public static final ModelLayerLocation ROBOT_TODD = register("robot_todd");
    public static final ModelLayerLocation ROCKET = register("rocket");
    public static final ModelLayerLocation ROCKET_GIRAFFE = register("rocket_giraffe");
    public static final ModelLayerLocation ROCK_MONSTER = register("rock_monster");
    public static final ModelLayerLocation SCHLUMP = register("schlump");
    public static final ModelLayerLocation SLOT_MACHINE = register("slot_machine");
    public static final ModelLayerLocation SNEAKY_SAL = register("sneaky_sal");
    public static final ModelLayerLocation SNOW_DEVIL = register("snow_devil");
    public static final ModelLayerLocation THIEF = register("thief");
    public static final ModelLayerLocation TOMBSTONE = register("tombstone");
    public static final ModelLayerLocation TOWEL = register("towel");
    public static final ModelLayerLocation TROPHY = register("trophy");
    public static final ModelLayerLocation ZEBRA = register("zebra");

    /**
     * Defaults the layer to "main", the name vanilla uses for a model's base layer. For example,
     * "blorp" becomes a location with the id MoreCreeps.prefix("blorp") and the layer "main".
     */
    private static ModelLayerLocation register(String name) {
        return register(name, "main");
    }

    /**
     * Passes the name through MoreCreeps.prefix to get the ResourceLocation that
     * ModelLayerLocation requires, then attaches the layer string unchanged.
     */
    private static ModelLayerLocation register(String name, String layer) {
        return new ModelLayerLocation(MoreCreeps.prefix(name), layer);
    }
}
