/*
 * Registers the mod's items with NeoForge under the "morecreeps" namespace through one deferred
 * register. Each static field pairs a registry name with a supplier that builds the item. The
 * suppliers run only when ITEMS handles the item registry event, after it has been attached to the
 * mod event bus; until then the DeferredItem handles cannot be resolved with get(). Plain items
 * take fresh properties from basicItem and foods take them from foodItem, while the two throwables
 * receive a supplier for their entity type from MoreCreepsEntities. Other classes, such as the
 * creative tab, hold these handles rather than item instances.
 */
package net.dalvelio.morecreeps.common.init;

import net.dalvelio.morecreeps.common.item.BatteryItem;
import net.dalvelio.morecreeps.common.item.BlorpcolaItem;
import net.dalvelio.morecreeps.common.item.DonutItem;
import net.dalvelio.morecreeps.common.item.DyablePetArmorItem;
import net.dalvelio.morecreeps.common.item.EarthGemItem;
import net.dalvelio.morecreeps.common.item.FireGemItem;
import net.dalvelio.morecreeps.common.item.FullBabyJarItem;
import net.dalvelio.morecreeps.common.item.GrowRayItem;
import net.dalvelio.morecreeps.common.item.GuineaPigRadioItem;
import net.dalvelio.morecreeps.common.item.GunItem;
import net.dalvelio.morecreeps.common.item.HorseHeadGemItem;
import net.dalvelio.morecreeps.common.item.LifeGemItem;
import net.dalvelio.morecreeps.common.item.LollyItem;
import net.dalvelio.morecreeps.common.item.MiningGemItem;
import net.dalvelio.morecreeps.common.item.PeeBucketItem;
import net.dalvelio.morecreeps.common.item.PetArmorItem;
import net.dalvelio.morecreeps.common.item.PopsicleItem;
import net.dalvelio.morecreeps.common.item.RaygunItem;
import net.dalvelio.morecreeps.common.item.RocketsItem;
import net.dalvelio.morecreeps.common.item.ShrinkRayItem;
import net.dalvelio.morecreeps.common.item.SkyGemItem;
import net.dalvelio.morecreeps.common.item.SlotMachineItem;
import net.dalvelio.morecreeps.common.item.SundaeItem;
import net.dalvelio.morecreeps.common.item.types.ThrowableItem;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

@SuppressWarnings("unused")
public class MoreCreepsItems {
    /**
     * Every item below goes through this one register, so its id is "morecreeps:" plus the name
     * passed to register. Renaming a string changes the id that saved inventories, models and
     * language files look up. This field must stay above every field that calls ITEMS.register,
     * because static fields initialise in source order and it would still be null otherwise.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("morecreeps");

    /**
     * These are bare Item instances with default properties, so they have no behaviour beyond the
     * base class and stack to 64.
     */
    public static final DeferredItem<Item> A_FLOOB = ITEMS.register("a_floob", () -> new Item(basicItem()));
    public static final DeferredItem<Item> A_GGPIG = ITEMS.register("a_ggpig", () -> new Item(basicItem()));
    public static final DeferredItem<Item> A_HOTDOG = ITEMS.register("a_hotdog", () -> new Item(basicItem()));
    public static final DeferredItem<Item> A_BUBBLE = ITEMS.register("a_bubble", () -> new Item(basicItem()));
    public static final DeferredItem<Item> A_PREACHER = ITEMS.register("a_preacher", () -> new Item(basicItem()));
    public static final DeferredItem<Item> A_PYRAMID = ITEMS.register("a_pyramid", () -> new Item(basicItem()));
    public static final DeferredItem<Item> A_CAMEL = ITEMS.register("a_camel", () -> new Item(basicItem()));
    public static final DeferredItem<Item> A_CAVEMAN = ITEMS.register("a_caveman", () -> new Item(basicItem()));
    public static final DeferredItem<Item> A_PONY = ITEMS.register("a_pony", () -> new Item(basicItem()));
    public static final DeferredItem<Item> A_TOMBSTONE = ITEMS.register("a_tombstone", () -> new Item(basicItem()));
    public static final DeferredItem<Item> A_NONSWIMMER = ITEMS.register("a_nonswimmer", () -> new Item(basicItem()));
    public static final DeferredItem<Item> A_ROCKMONSTER = ITEMS.register("a_rockmonster", () -> new Item(basicItem()));
    public static final DeferredItem<Item> A_ZEBRA = ITEMS.register("a_zebra", () -> new Item(basicItem()));

    public static final DeferredItem<Item> RAM = ITEMS.register("ram16k", () -> new Item(basicItem()));
    public static final DeferredItem<Item> MONEY = ITEMS.register("money", () -> new Item(basicItem()));
    /**
     * BatteryItem also receives MoreCreepsSounds.SPARK as well as its properties.
     */
    public static final DeferredItem<Item> BATTERY = ITEMS.register("battery", () -> new BatteryItem(basicItem(), MoreCreepsSounds.SPARK));

    public static final DeferredItem<Item> EMPTY_BABY_JAR = ITEMS.register("empty_baby_jar", () -> new Item(basicItem()));
    public static final DeferredItem<Item> FULL_BABY_JAR = ITEMS.register("full_baby_jar", () -> new FullBabyJarItem(basicItem()));

    /**
     * Each basicItem() call returns its own Properties, so chaining stacksTo and durability
     * changes only this item. Durability gives each tool a damage bar that runs from 0 up to the
     * given maximum: 128 here, and 64 for the ray gun.
     */
    public static final DeferredItem<Item> SHRINK_RAY = ITEMS.register("shrink_ray", () -> new ShrinkRayItem(basicItem().stacksTo(1).durability(128)));
    public static final DeferredItem<Item> GROW_RAY = ITEMS.register("grow_ray", () -> new GrowRayItem(basicItem().stacksTo(1).durability(128)));
    public static final DeferredItem<Item> GUN = ITEMS.register("gun", () -> new GunItem(basicItem().stacksTo(1).durability(128)));
    public static final DeferredItem<Item> RAYGUN = ITEMS.register("ray_gun", () -> new RaygunItem(basicItem().stacksTo(1).durability(64)));
    public static final DeferredItem<Item> ROCKETS = ITEMS.register("rockets", () -> new RocketsItem(basicItem().stacksTo(64)));

    public static final DeferredItem<Item> LUCKY_DRESS = ITEMS.register("lucky_dress", () -> new Item(basicItem().stacksTo(16)));
    /**
     * Built with new Item.Properties() directly, which matches what basicItem() returns. It stacks
     * to 16, like the lucky dress above.
     */
    public static final DeferredItem<Item> SLOT_MACHINE = ITEMS.register("slot_machine", () -> new SlotMachineItem(new Item.Properties().stacksTo(16)));

    /**
     * The gems follow the same pattern with small maximums: 25 damage points for the fire, sky and
     * earth gems, and 10 for the horse head, life and mining gems.
     */
    public static final DeferredItem<Item> FIRE_GEM = ITEMS.register("fire_gem", () -> new FireGemItem(basicItem().stacksTo(1).durability(25)));
    public static final DeferredItem<Item> SKY_GEM = ITEMS.register("sky_gem", () -> new SkyGemItem(basicItem().stacksTo(1).durability(25)));
    public static final DeferredItem<Item> EARTH_GEM = ITEMS.register("earth_gem", () -> new EarthGemItem(basicItem().stacksTo(1).durability(25)));
    public static final DeferredItem<Item> HORSE_HEAD_GEM = ITEMS.register("horse_head_gem", () -> new HorseHeadGemItem(basicItem().stacksTo(1).durability(10)));
    public static final DeferredItem<Item> LIFE_GEM = ITEMS.register("life_gem", () -> new LifeGemItem(basicItem().stacksTo(1).durability(10)));
    public static final DeferredItem<Item> MINING_GEM = ITEMS.register("mining_gem", () -> new MiningGemItem(basicItem().stacksTo(1).durability(10)));

    public static final DeferredItem<Item> GUINEA_PIG_RADIO = ITEMS.register("guinea_pig_radio", () -> new GuineaPigRadioItem(basicItem().stacksTo(1).durability(128)));

    /**
     * The two floats and the material string go to the pet armor constructors. This entry builds a
     * DyablePetArmorItem but is typed DeferredItem<Item>, so its get() returns a plain Item.
     */
    public static final DeferredItem<Item> LEATHER_PET_ARMOR = ITEMS.register("leather_pet_armor", () -> new DyablePetArmorItem(5f, 1.0f, "leather", new Item.Properties().stacksTo(1)));
    /**
     * Typed as DeferredItem<PetArmorItem>, so get() yields a PetArmorItem without a cast.
     */
    public static final DeferredItem<PetArmorItem> IRON_PET_ARMOR = ITEMS.register("iron_pet_armor", () -> new PetArmorItem(9f, 3f, "iron", new Item.Properties().stacksTo(1)));
    public static final DeferredItem<PetArmorItem> GOLD_PET_ARMOR = ITEMS.register("gold_pet_armor", () -> new PetArmorItem(15f, 2f, "gold", new Item.Properties().stacksTo(1)));
    public static final DeferredItem<PetArmorItem> DIAMOND_PET_ARMOR = ITEMS.register("diamond_pet_armor", () -> new PetArmorItem(22f, 5f, "diamond", new Item.Properties().stacksTo(1)));
    /**
     * fireResistant keeps the dropped item from burning in fire or lava, as vanilla netherite gear
     * does.
     */
    public static final DeferredItem<PetArmorItem> NETHERITE_PET_ARMOR = ITEMS.register("netherite_pet_armor", () -> new PetArmorItem(28f, 7f, "netherite", new Item.Properties().fireResistant().stacksTo(1)));

    /**
     * These build Item directly. Setting a durability already limits a stack to one, so the
     * extinguisher and the army gem do not stack even without stacksTo.
     */
    public static final DeferredItem<Item> EXTINGUISHER = ITEMS.register("fire_extinguisher", () -> new Item(new Item.Properties().durability(1024)));
    public static final DeferredItem<Item> FRISBEE = ITEMS.register("frisbee", () -> new Item(new Item.Properties().stacksTo(1)));
    public static final DeferredItem<Item> ARMY_GEM = ITEMS.register("army_gem", () -> new Item(new Item.Properties().durability(16)));
    public static final DeferredItem<Item> BANDAID = ITEMS.register("bandaid", () -> new Item(new Item.Properties()));

    public static final DeferredItem<Item> BLORPCOLA = ITEMS.register("blorpcola", () -> new BlorpcolaItem(basicItem()));
    public static final DeferredItem<Item> PEEBUCKET = ITEMS.register("pee_bucket", () -> new PeeBucketItem(basicItem()));

    /**
     * Saturation is derived as nutrition × modifier × 2. The donut and lolly each give 2 nutrition
     * and 2 × 0.3 × 2 = 1.2 saturation.
     */
    public static final DeferredItem<Item> DONUT = ITEMS.register("donut", () -> new DonutItem(foodItem(new FoodProperties.Builder().nutrition(2).saturationModifier(0.3F).build())));
    public static final DeferredItem<Item> LOLLY = ITEMS.register("lolly", () -> new LollyItem(foodItem(new FoodProperties.Builder().nutrition(2).saturationModifier(0.3F).build())));
    /**
     * alwaysEdible lets these be eaten while the hunger bar is full. The popsicle yields 2 × 0.6 ×
     * 2 = 2.4 saturation and the sundae 2 × 1.0 × 2 = 4.0.
     */
    public static final DeferredItem<Item> POPSICLE = ITEMS.register("popsicle", () -> new PopsicleItem(foodItem(new FoodProperties.Builder().nutrition(2).saturationModifier(0.6F).alwaysEdible().build())));
    public static final DeferredItem<Item> SUNDAE = ITEMS.register("sundae", () -> new SundaeItem(foodItem(new FoodProperties.Builder().nutrition(2).saturationModifier(1.0F).alwaysEdible().build())));

    /**
     * Returns a new Properties on every call, so builder calls chained for one item never carry
     * over to another.
     */
    public static Item.Properties basicItem() {
        return new Item.Properties();
    }

    /**
     * Wraps food settings that the caller has already built, so nutrition and saturation are fixed
     * before the item is constructed.
     */
    public static Item.Properties foodItem(FoodProperties food) {
        return new Item.Properties().food(food);
    }

    /**
     * This field can come after the helper methods because register only stores the supplier. The
     * entity type is passed as a method reference, so it is looked up only when that reference is
     * called, not when this supplier runs. The sound and the three floats go straight to
     * ThrowableItem's constructor.
     */
    public static final DeferredItem<ThrowableItem> GOO_DONUT = ITEMS.register("goo_donut",
            () -> new ThrowableItem(
                    new Item.Properties(),
                    MoreCreepsEntities.GOO_DONUT::get,
                    MoreCreepsSounds.EVIL_EGG_CLUCK, -20f, 0.45f, 1f));

    /**
     * Uses the same constructor as the goo donut, with its own entity and floats. Both throwables
     * share the evil egg cluck sound.
     */
    public static final DeferredItem<ThrowableItem> EVIL_EGG = ITEMS.register("evil_egg",
            () -> new ThrowableItem(
                    new Item.Properties(),
                    MoreCreepsEntities.EVIL_EGG::get,
                    MoreCreepsSounds.EVIL_EGG_CLUCK, -18f, 0.25f, 0.8f));
}
