package net.dalvelio.morecreeps.util;

/**
 * Names for the mod's pets. A tamed pet is given one of its tame names, and a levelled pet shows
 * the title for its level.
 */
public class PetNameHelper {
    public static final String[] HOTDOG_NAMES = {
            "Frank", "Oscar", "Weenie", "Sparky", "Ketchup", "Mustard", "Relish", "Bun", "Biscuit", "Chili",
            "Sausage", "Brat", "Dawg", "Slider", "Snappy", "Pickles", "Sizzle", "Buster", "Noodle", "Nathan"
    };

    /**
     * One title per level, indexed by the level itself, so entry 25 is the title at the Hotdog's
     * maximum level and entry 0 is never earned.
     */
    public static final String[] HOTDOG_LEVEL_NAMES = {
            "Untrained", "Pup", "Good Boy", "Snack Hound", "Bun Buddy", "Sausage Scout", "Relish Ranger",
            "Mustard Guard", "Ketchup Knight", "Grill Guardian", "Frank the Brave", "Bratwurst Brawler",
            "Chili Dog", "Corn Dog Commando", "Footlong Fighter", "Top Dog", "Wiener Warrior",
            "Sizzling Sergeant", "Barbecue Baron", "Captain Condiment", "Hotdog General", "Lord of the Grill",
            "Sausage Sage", "Legendary Frank", "Hotdog Hero", "Heavenly Hotdog"
    };

    /**
     * Shared by the Hunchback and the Hunchback Skeleton.
     */
    public static final String[] HUNCHBACK_NAMES = {
            "Quasi", "Igor", "Humphrey", "Bumpy", "Lumpy", "Carl", "Hunch", "Steve", "Knobby", "Gnarl",
            "Bellringer Bob", "Walter"
    };

    public static final String[] GUINEA_PIG_NAMES = {
            "Peanut", "Cookie", "Nibbles", "Squeaky", "Pepper", "Hazel", "Muffin", "Patches", "Oreo", "Ginger",
            "Whiskers", "Popcorn"
    };

    /**
     * One title per level from level 1, as getLevelName reads them.
     */
    public static final String[] GUINEA_PIG_LEVEL_NAMES = {
            "Untrained", "Squeaker", "Nibbler", "Hay Hopper", "Carrot Cruncher", "Cage Guard", "Wheat Warden",
            "Tunnel Runner", "Pellet Paladin", "Whisker Warrior", "Squeak Sergeant", "Burrow Boss",
            "Hutch Hero", "Fur Fury", "Pocket Knight", "Wheat Baron", "Captain Cavy", "Guinea General",
            "Hotel Manager", "Guinea Pig Legend"
    };
}
