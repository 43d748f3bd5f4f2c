/*
 * Declares the entity types of the "morecreeps" namespace through two NeoForge deferred registers,
 * and a spawn egg for all but one of the types made by registerWithEgg. Each public static field
 * holds a DeferredHolder, and its entity type is built only when the register resolves the
 * supplier. The supplier calls EntityType.Builder.build with the id string from prefix. Types made
 * by registerWithEgg may also get an egg on SPAWN_EGGS. The other types are registered straight on
 * ENTITY_TYPES and get no egg.
 */
package net.dalvelio.morecreeps.common.init;

import net.dalvelio.morecreeps.MoreCreeps;
import net.dalvelio.morecreeps.common.entity.misc.Doghouse;
import net.dalvelio.morecreeps.common.entity.misc.Trophy;
import net.dalvelio.morecreeps.common.entity.monster.BigBaby;
import net.dalvelio.morecreeps.common.entity.monster.Blorp;
import net.dalvelio.morecreeps.common.entity.monster.DigBug;
import net.dalvelio.morecreeps.common.entity.monster.EvilChicken;
import net.dalvelio.morecreeps.common.entity.monster.EvilCreature;
import net.dalvelio.morecreeps.common.entity.monster.EvilLight;
import net.dalvelio.morecreeps.common.entity.monster.EvilPig;
import net.dalvelio.morecreeps.common.entity.monster.EvilScientist;
import net.dalvelio.morecreeps.common.entity.monster.EvilSnowman;
import net.dalvelio.morecreeps.common.entity.monster.Floob;
import net.dalvelio.morecreeps.common.entity.monster.G;
import net.dalvelio.morecreeps.common.entity.monster.InvisibleMan;
import net.dalvelio.morecreeps.common.entity.monster.Preacher;
import net.dalvelio.morecreeps.common.entity.monster.RatMan;
import net.dalvelio.morecreeps.common.entity.monster.RobotTed;
import net.dalvelio.morecreeps.common.entity.monster.RobotTodd;
import net.dalvelio.morecreeps.common.entity.monster.SneakySal;
import net.dalvelio.morecreeps.common.entity.monster.Thief;
import net.dalvelio.morecreeps.common.entity.passive.BubbleScum;
import net.dalvelio.morecreeps.common.entity.passive.Bum;
import net.dalvelio.morecreeps.common.entity.passive.FloobShip;
import net.dalvelio.morecreeps.common.entity.passive.GooGoat;
import net.dalvelio.morecreeps.common.entity.passive.GrowbotGregg;
import net.dalvelio.morecreeps.common.entity.passive.GuineaPig;
import net.dalvelio.morecreeps.common.entity.passive.HorseHead;
import net.dalvelio.morecreeps.common.entity.passive.Hotdog;
import net.dalvelio.morecreeps.common.entity.passive.Hunchback;
import net.dalvelio.morecreeps.common.entity.passive.HunchbackSkeleton;
import net.dalvelio.morecreeps.common.entity.passive.Kid;
import net.dalvelio.morecreeps.common.entity.passive.Lolliman;
import net.dalvelio.morecreeps.common.entity.passive.OldLady;
import net.dalvelio.morecreeps.common.entity.passive.Schlump;
import net.dalvelio.morecreeps.common.entity.passive.SlotMachine;
import net.dalvelio.morecreeps.common.entity.projectile.Bullet;
import net.dalvelio.morecreeps.common.entity.projectile.EvilEggEntity;
import net.dalvelio.morecreeps.common.entity.projectile.GooDonutEntity;
import net.dalvelio.morecreeps.common.entity.projectile.Grow;
import net.dalvelio.morecreeps.common.entity.projectile.Ray;
import net.dalvelio.morecreeps.common.entity.projectile.Rocket;
import net.dalvelio.morecreeps.common.entity.projectile.Shrink;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * All state is static, and the order of the static fields matters because Java runs static
 * initialisers from top to bottom.
 */
public class MoreCreepsEntities {
    /**
     * This must stay above every holder field, because registerWithEgg and the direct register
     * calls read ENTITY_TYPES while the class initialises. Declared any later, it would still be
     * null at that point, and class initialisation would fail with a NullPointerException.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(Registries.ENTITY_TYPE, "morecreeps");
    /**
     * It receives only the spawn egg items queued by registerWithEgg. Like ENTITY_TYPES, it must
     * be initialised before the first field that calls registerWithEgg.
     */
    public static final DeferredRegister.Items SPAWN_EGGS = DeferredRegister.createItems("morecreeps");

    /**
     * sized takes width then height in blocks, so this hitbox is 4 wide and 5 tall.
     * clientTrackingRange(10) sets how many chunks away clients keep receiving this entity. The
     * builder object is created here at class load, but build runs later inside the supplier.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<BigBaby>> BIG_BABY = registerWithEgg("big_baby", EntityType.Builder.of(BigBaby::new, MobCategory.MONSTER).sized(4F, 5.0F).clientTrackingRange(10), 0xffc0b0, 0xffffff);
    /**
     * ridingOffset sets the offset applied when this entity rides another. KID and GUINEA_PIG also
     * pass small negative values.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<BubbleScum>> BUBBLE_SCUM = registerWithEgg("bubble_scum",EntityType.Builder.of(BubbleScum::new, MobCategory.MONSTER).sized(0.4F, 0.5F).ridingOffset(-0.02F), 0xdd1b9a, 0xbff3);
    public static final DeferredHolder<EntityType<?>, EntityType<Blorp>> BLORP = registerWithEgg("blorp", EntityType.Builder.of(Blorp::new, MobCategory.MONSTER).sized(1.25F, 5F),0x715093,0x400202);
    public static final DeferredHolder<EntityType<?>, EntityType<Floob>> FLOOB = registerWithEgg("floob", EntityType.Builder.of(Floob::new, MobCategory.MONSTER).sized(1.25F, 2.5F),0x2f9d3e,0xd3d0d0);
    /**
     * The 4 by 4 hitbox makes it one of the largest types here, along with BIG_BABY and
     * EVIL_CREATURE.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<FloobShip>> FLOOB_SHIP = registerWithEgg("floob_ship", EntityType.Builder.of(FloobShip::new, MobCategory.MONSTER).sized(4F,4F), 0xd26c1a, 0xf2bb22);
    public static final DeferredHolder<EntityType<?>, EntityType<GooGoat>> GOO_GOAT = registerWithEgg("goo_goat", EntityType.Builder.of(GooGoat::new, MobCategory.MONSTER).sized(0.8F,1.5F), 0x76c064, 0x74bf61);
    /**
     * It is placed in MobCategory.AMBIENT instead of MONSTER, as EVIL_LIGHT is, so the game counts
     * it in the ambient category.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<Schlump>> SCHLUMP = registerWithEgg("schlump", EntityType.Builder.of(Schlump::new, MobCategory.AMBIENT).sized(1.25F,2F), 0xa97665, 0x3b7ace);
    public static final DeferredHolder<EntityType<?>, EntityType<RatMan>> RAT_MAN = registerWithEgg("rat_man", EntityType.Builder.of(RatMan::new, MobCategory.MONSTER).sized(0.3F,1F), 0x595959, 0xc32764);
    public static final DeferredHolder<EntityType<?>, EntityType<SneakySal>> SNEAKY_SAL = registerWithEgg("sneaky_sal", EntityType.Builder.of(SneakySal::new, MobCategory.MONSTER).sized(1.5F, 2.5F), 0x212121, 0xf9998e);
    public static final DeferredHolder<EntityType<?>, EntityType<Thief>> THIEF = registerWithEgg("thief", EntityType.Builder.of(Thief::new, MobCategory.MONSTER).sized(1.25F, 2F), 0xb64a16, 0xfff200);
    public static final DeferredHolder<EntityType<?>, EntityType<RobotTed>> ROBOT_TED = registerWithEgg("robot_ted", EntityType.Builder.of(RobotTed::new, MobCategory.MONSTER).sized(1.25F, 2.5F), 0x448ccb, 0xf98f55);
    public static final DeferredHolder<EntityType<?>, EntityType<RobotTodd>> ROBOT_TODD = registerWithEgg("robot_todd", EntityType.Builder.of(RobotTodd::new, MobCategory.MONSTER).sized(1F, 3.5F), 0x929292, 0xf7941d);
    public static final DeferredHolder<EntityType<?>, EntityType<GrowbotGregg>> GROWBOT_GREGG = registerWithEgg("growbot_gregg", EntityType.Builder.of(GrowbotGregg::new, MobCategory.MONSTER).sized(0.9F, 3.25F), 0x896ca6, 0xbff3);
    public static final DeferredHolder<EntityType<?>, EntityType<Preacher>> PREACHER = registerWithEgg("preacher", EntityType.Builder.of(Preacher::new, MobCategory.MONSTER).sized(0.6F, 1.95F), 0x605149, 0xcea762);
    public static final DeferredHolder<EntityType<?>, EntityType<InvisibleMan>> INVISIBLE_MAN = registerWithEgg("invisible_man", EntityType.Builder.of(InvisibleMan::new, MobCategory.MONSTER).sized(0.6F, 1.95F), 0xdcdbdb, 0xb86018);
    public static final DeferredHolder<EntityType<?>, EntityType<DigBug>> DIG_BUG = registerWithEgg("dig_bug", EntityType.Builder.of(DigBug::new, MobCategory.MONSTER).sized(1.5F, 0.75F), 0x8742, 0xbb8a00);
    public static final DeferredHolder<EntityType<?>, EntityType<Bum>> BUM = registerWithEgg("bum", EntityType.Builder.of(Bum::new, MobCategory.MONSTER).sized(0.6F, 1.95F), 0xe8c8ba, 0x72bc);
    public static final DeferredHolder<EntityType<?>, EntityType<OldLady>> OLDLADY = registerWithEgg("old_lady", EntityType.Builder.of(OldLady::new, MobCategory.MONSTER).sized(0.5F, 1.5F), 0x72bc, 0x878585);
    /**
     * The registry name is the single letter "g", so registerWithEgg produces the ids g and
     * g_spawn_egg.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<G>> G = registerWithEgg("g", EntityType.Builder.of(G::new, MobCategory.MONSTER).sized(1.5F, 3.85F), 0xf36c4f, 0x8000);
    public static final DeferredHolder<EntityType<?>, EntityType<Lolliman>> LOLLIMAN = registerWithEgg("lolliman", EntityType.Builder.of(Lolliman::new, MobCategory.MONSTER).sized(0.8F, 4.75F), 0xbff3, 0xf26522);
    public static final DeferredHolder<EntityType<?>, EntityType<Kid>> KID = registerWithEgg("kid", EntityType.Builder.of(Kid::new, MobCategory.MONSTER).sized(0.3F, 0.95F).ridingOffset(-0.05F), 0x9e0b0f, 0x484a6);
    public static final DeferredHolder<EntityType<?>, EntityType<GuineaPig>> GUINEA_PIG = registerWithEgg("guinea_pig", EntityType.Builder.of(GuineaPig::new, MobCategory.MONSTER).sized(0.6F, 0.4F).ridingOffset(-0.05F), 0x484848, 0xb4704c);
    public static final DeferredHolder<EntityType<?>, EntityType<Hotdog>> HOTDOG = registerWithEgg("hotdog", EntityType.Builder.of(Hotdog::new, MobCategory.MONSTER).sized(0.75F, 0.5F), 0x825a33, 0x7196a8);
    public static final DeferredHolder<EntityType<?>, EntityType<HorseHead>> HORSEHEAD = registerWithEgg("horsehead", EntityType.Builder.of(HorseHead::new, MobCategory.MONSTER).sized(1F, 2.25F), 0xc69c6d, 0xcb0078);
    public static final DeferredHolder<EntityType<?>, EntityType<Hunchback>> HUNCHBACK = registerWithEgg("hunchback", EntityType.Builder.of(Hunchback::new, MobCategory.MONSTER).sized(0.6F, 1.5F), 0xddb662, 0xa651);
    public static final DeferredHolder<EntityType<?>, EntityType<HunchbackSkeleton>> HUNCHBACK_SKELETON = registerWithEgg("hunchback_skeleton", EntityType.Builder.of(HunchbackSkeleton::new, MobCategory.MONSTER).sized(0.6F, 1.95F), 0x4a19f2, 0x598527);

    /**
     * The trophy goes straight to ENTITY_TYPES, so it has no spawn egg, and its builder is created
     * inside the supplier. updateInterval(5) sends position updates every 5 ticks, and fireImmune
     * stops fire damage.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<Trophy>> TROPHY = ENTITY_TYPES.register("trophy", () -> EntityType.Builder.of(Trophy::new, MobCategory.MISC).sized(0.5F, 1F).clientTrackingRange(16).updateInterval(5).fireImmune().build(prefix("trophy")));
    /**
     * The constant DOGHOUSE uses the id "dog_house", and the same string is passed to both
     * register and prefix.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<Doghouse>> DOGHOUSE = ENTITY_TYPES.register("dog_house", () -> EntityType.Builder.of(Doghouse::new, MobCategory.MISC).sized(2.5F, 2.5F).clientTrackingRange(16).updateInterval(5).fireImmune().ridingOffset(-0.2F).build(prefix("dog_house")));

    public static final DeferredHolder<EntityType<?>, EntityType<EvilChicken>> EVIL_CHICKEN = registerWithEgg("evil_chicken", EntityType.Builder.of(EvilChicken::new, MobCategory.MONSTER).sized(1.2F, 2.25F), 0xd7efb7, 0xc31c07);
    /**
     * At 2 by 7 blocks, this is the tallest hitbox in the class.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<EvilCreature>> EVIL_CREATURE = registerWithEgg("evil_creature", EntityType.Builder.of(EvilCreature::new, MobCategory.MONSTER).sized(2F, 7F), 0x8ec046, 0xd55127);
    /**
     * Its secondary colour is 0x0, so the check in registerWithEgg skips the egg. The result is an
     * evil_light entity type with no evil_light_spawn_egg item.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<EvilLight>> EVIL_LIGHT = registerWithEgg("evil_light", EntityType.Builder.of(EvilLight::new, MobCategory.AMBIENT).sized(1F, 1F), 0xf8ed3c, 0x0);
    public static final DeferredHolder<EntityType<?>, EntityType<EvilPig>> EVIL_PIG = registerWithEgg("evil_pig", EntityType.Builder.of(EvilPig::new, MobCategory.MONSTER).sized(2.2F, 1.6F), 0xb1ce9c, 0x74ac65);
    /**
     * This is the only type from registerWithEgg that is marked fireImmune.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<EvilSnowman>> EVIL_SNOWMAN = registerWithEgg("evil_snowman", EntityType.Builder.of(EvilSnowman::new, MobCategory.MONSTER).sized(0.6F, 1.75F).fireImmune(), 0xfff8ff, 0x1f1f1f);
    public static final DeferredHolder<EntityType<?>, EntityType<EvilScientist>> EVIL_SCIENTIST = registerWithEgg("evil_scientist", EntityType.Builder.of(EvilScientist::new, MobCategory.MONSTER).sized(0.6F, 1.95F), 0x134ea2, 0xb53958);
    /**
     * The slot machine is a MISC type with no egg. It sets no tracking range or update interval,
     * so it keeps the builder's defaults for both.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<SlotMachine>> SLOT_MACHINE = ENTITY_TYPES.register("slot_machine", () -> EntityType.Builder.of(SlotMachine::new, MobCategory.MISC).sized(2F, 5F).ridingOffset(-0.5F).build(prefix("slot_machine")));
    /**
     * The thrown donut and the evil egg share the same settings: a 0.3125-block hitbox, a tracking
     * range of 4 chunks and updates every 10 ticks.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<GooDonutEntity>> GOO_DONUT = ENTITY_TYPES.register("goo_donut", () -> EntityType.Builder.of(GooDonutEntity::new, MobCategory.MISC).sized(0.3125F, 0.3125F).clientTrackingRange(4).updateInterval(10).build(prefix("goo_donut")));
    public static final DeferredHolder<EntityType<?>, EntityType<EvilEggEntity>> EVIL_EGG = ENTITY_TYPES.register("evil_egg", () -> EntityType.Builder.of(EvilEggEntity::new, MobCategory.MISC).sized(0.3125F, 0.3125F).clientTrackingRange(4).updateInterval(10).build(prefix("evil_egg")));

    /**
     * The shrink and grow projectiles match each other: 0.25-block hitboxes, 8-chunk tracking,
     * updates every 10 ticks, and immunity to fire.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<Shrink>> SHRINK_RAY = ENTITY_TYPES.register("shrink_ray", () -> EntityType.Builder.of(Shrink::new, MobCategory.MISC).sized(0.25F, 0.25F).clientTrackingRange(8).updateInterval(10).fireImmune().build(prefix("shrink_ray")));
    public static final DeferredHolder<EntityType<?>, EntityType<Grow>> GROW_RAY = ENTITY_TYPES.register("grow_ray", () -> EntityType.Builder.of(Grow::new, MobCategory.MISC).sized(0.25F, 0.25F).clientTrackingRange(8).updateInterval(10).fireImmune().build(prefix("grow_ray")));

    /**
     * The bullet, ray and rocket share identical settings: 0.25-block hitboxes, 16-chunk tracking,
     * updates every 5 ticks, and immunity to fire.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<Bullet>> BULLET = ENTITY_TYPES.register("bullet", () -> EntityType.Builder.of(Bullet::new, MobCategory.MISC).sized(0.25F, 0.25F).clientTrackingRange(16).updateInterval(5).fireImmune().build(prefix("bullet")));
    public static final DeferredHolder<EntityType<?>, EntityType<Ray>> RAY = ENTITY_TYPES.register("ray", () -> EntityType.Builder.of(Ray::new, MobCategory.MISC).sized(0.25F, 0.25F).clientTrackingRange(16).updateInterval(5).fireImmune().build(prefix("ray")));
    public static final DeferredHolder<EntityType<?>, EntityType<Rocket>> ROCKET = ENTITY_TYPES.register("rocket", () -> EntityType.Builder.of(Rocket::new, MobCategory.MISC).sized(0.25F, 0.25F).clientTrackingRange(16).updateInterval(5).fireImmune().build(prefix("rocket")));

    /**
     * The method registers the type under name with a supplier that builds the captured builder
     * later. When both colours are nonzero, it also queues a spawn egg called name plus
     * "_spawn_egg". For "rat_man" this gives the entries rat_man and rat_man_spawn_egg. The bound
     * E extends Mob limits the method to Mob subclasses.
     */
    public static <E extends Mob> DeferredHolder<EntityType<?>, EntityType<E>> registerWithEgg(String name, EntityType.Builder<E> builder, int primaryColor, int secondaryColor) {
        // The supplier captures the builder instance passed in, so build runs when the register
        // resolves the supplier, not when this method runs.
        DeferredHolder<EntityType<?>, EntityType<E>> ret = ENTITY_TYPES.register(name, () -> builder.build(prefix(name)));
        // Because the check uses &&, a zero in either colour is enough to skip the egg, as
        // EVIL_LIGHT shows.
        if (primaryColor != 0x0 && secondaryColor != 0x0) {
            // The egg gets the holder ret instead of a built type, so the egg item can be created
            // before it needs the entity type itself. Both colours are passed through unchanged.
            SPAWN_EGGS.register(name + "_spawn_egg", () -> new DeferredSpawnEggItem(ret, primaryColor, secondaryColor, new Item.Properties()));
        }
        // The holder is returned whether or not an egg was queued, so every field that calls this
        // gets its entity holder.
        return ret;
    }

    /**
     * This turns a bare name into the string form of MoreCreeps.prefix(name), which each supplier
     * passes to build as the type's id. It is private, so only the registrations in this class use
     * it.
     */
    private static String prefix(String name) {
        return MoreCreeps.prefix(name).toString();
    }
}
