// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.food.FoodProperties;

public class Items {
    public static final Item AIR = item("air", 64);
    public static final Item AMETHYST_SHARD = item("amethyst_shard", 64);
    public static final Item ARROW = item("arrow", 64);
    public static final Item BLACK_CONCRETE_POWDER = item("black_concrete_powder", 64);
    public static final Item BLUE_DYE = item("blue_dye", 64);
    public static final Item BONE = item("bone", 64);
    public static final Item BUCKET = item("bucket", 16);
    public static final Item CAKE = item("cake", 1);
    public static final Item COAL = item("coal", 64);
    public static final Item CYAN_DYE = item("cyan_dye", 64);
    public static final Item DIAMOND = item("diamond", 64);
    public static final Item EMERALD = item("emerald", 64);
    public static final Item GOLD_INGOT = item("gold_ingot", 64);
    public static final Item IRON_INGOT = item("iron_ingot", 64);
    public static final Item LAVA_BUCKET = item("lava_bucket", 1);
    public static final Item LIGHT_BLUE_DYE = item("light_blue_dye", 64);
    public static final Item LIGHT_GRAY_DYE = item("light_gray_dye", 64);
    public static final Item LIME_DYE = item("lime_dye", 64);
    public static final Item MAGENTA_DYE = item("magenta_dye", 64);
    public static final Item MELON_SEEDS = item("melon_seeds", 64);
    public static final Item NETHERITE_INGOT = item("netherite_ingot", 64);
    public static final Item OBSIDIAN = item("obsidian", 64);
    public static final Item ORANGE_DYE = item("orange_dye", 64);
    public static final Item PINK_DYE = item("pink_dye", 64);
    public static final Item PURPLE_DYE = item("purple_dye", 64);
    public static final Item REDSTONE = item("redstone", 64);
    public static final Item RED_DYE = item("red_dye", 64);
    public static final Item SPYGLASS = item("spyglass", 1);
    public static final Item STICK = item("stick", 64);
    public static final Item WHEAT = item("wheat", 64);
    public static final Item WHITE_DYE = item("white_dye", 64);
    public static final Item YELLOW_DYE = item("yellow_dye", 64);
    /**
     * Armor here is a plain Item: the negative size gives durability 429 and a stack size of 1,
     * but it cannot be worn and gives no armor, unlike Minecraft's armor items.
     */
    public static final Item DIAMOND_BOOTS = item("diamond_boots", -429);
    public static final Item DIAMOND_CHESTPLATE = item("diamond_chestplate", -528);
    public static final Item DIAMOND_HELMET = item("diamond_helmet", -363);
    public static final Item DIAMOND_LEGGINGS = item("diamond_leggings", -495);
    public static final Item GOLDEN_BOOTS = item("golden_boots", -91);
    public static final Item GOLDEN_CHESTPLATE = item("golden_chestplate", -112);
    public static final Item GOLDEN_HELMET = item("golden_helmet", -77);
    public static final Item GOLDEN_LEGGINGS = item("golden_leggings", -105);
    public static final Item IRON_BOOTS = item("iron_boots", -195);
    public static final Item IRON_CHESTPLATE = item("iron_chestplate", -240);
    public static final Item IRON_HELMET = item("iron_helmet", -165);
    public static final Item IRON_LEGGINGS = item("iron_leggings", -225);
    /**
     * A plain Item with 250 durability, without Minecraft's shovel mining speed or path making.
     */
    public static final Item IRON_SHOVEL = item("iron_shovel", -250);
    public static final Item LEATHER_BOOTS = item("leather_boots", -65);
    public static final Item LEATHER_CHESTPLATE = item("leather_chestplate", -80);
    public static final Item LEATHER_HELMET = item("leather_helmet", -55);
    public static final Item LEATHER_LEGGINGS = item("leather_leggings", -75);
    public static final Item NETHERITE_BOOTS = item("netherite_boots", -481);
    public static final Item NETHERITE_CHESTPLATE = item("netherite_chestplate", -592);
    public static final Item NETHERITE_HELMET = item("netherite_helmet", -407);
    public static final Item NETHERITE_LEGGINGS = item("netherite_leggings", -555);
    public static final Item APPLE = food("apple", new FoodProperties.Builder().nutrition(4).saturationModifier(0.3F));
    public static final Item BEEF = food("beef", new FoodProperties.Builder().nutrition(3).saturationModifier(0.3F));
    public static final Item CARROT = food("carrot", new FoodProperties.Builder().nutrition(3).saturationModifier(0.6F));
    public static final Item BREAD = food("bread", new FoodProperties.Builder().nutrition(5).saturationModifier(0.6F));
    /**
     * Has no chance of hunger, unlike Minecraft's raw chicken, since these properties hold no
     * effects.
     */
    public static final Item CHICKEN = food("chicken", new FoodProperties.Builder().nutrition(2).saturationModifier(0.3F));
    public static final Item COD = food("cod", new FoodProperties.Builder().nutrition(2).saturationModifier(0.1F));
    public static final Item COOKED_COD = food("cooked_cod", new FoodProperties.Builder().nutrition(5).saturationModifier(0.6F));
    public static final Item MUTTON = food("mutton", new FoodProperties.Builder().nutrition(2).saturationModifier(0.3F));
    public static final Item PORKCHOP = food("porkchop", new FoodProperties.Builder().nutrition(3).saturationModifier(0.3F));
    public static final Item GOLDEN_CARROT = food("golden_carrot", new FoodProperties.Builder().nutrition(6).saturationModifier(1.2F));
    /**
     * Gives nutrition and saturation only, without the regeneration and absorption of Minecraft's
     * golden apple.
     */
    public static final Item GOLDEN_APPLE = food("golden_apple", new FoodProperties.Builder().nutrition(4).saturationModifier(1.2F).alwaysEdible());

    static {
        // The meat tag holds just these four raw meats; Minecraft's tag also lists cooked meats,
        // rabbit and rotten flesh.
        ItemTags.MEAT.add(BEEF, CHICKEN, MUTTON, PORKCHOP);
    }

    private static Item item(String id, int size) {
        return register(id, size > 0 ? new Item.Properties().stacksTo(size) : new Item.Properties().durability(-size));
    }

    private static Item food(String id, FoodProperties.Builder food) {
        return register(id, new Item.Properties().food(food.build()));
    }

    private static Item register(String id, Item.Properties properties) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(id), new Item(properties));
    }
}
