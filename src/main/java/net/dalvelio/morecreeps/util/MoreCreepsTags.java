/*
 * Declares tag keys in the morecreeps namespace, grouped by registry. Items are tested against
 * these keys to find pet upgrades and pet armor, while the members of each tag come from data
 * files.
 */
package net.dalvelio.morecreeps.util;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class MoreCreepsTags {
    public static class Blocks {

        /**
         * Builds a block tag key morecreeps:name; no block tag constants are declared next to it.
         */
        private static TagKey<Block> createTag(String name) {
            return BlockTags.create(ResourceLocation.fromNamespaceAndPath("morecreeps", name));
        }
    }

    public static class Items {

        /**
         * Each key is created during class initialization. For example,
         * createTag("pet_speed_upgrades") yields morecreeps:pet_speed_upgrades.
         */
        public static final TagKey<Item> PET_SPEED_UPGRADES = createTag("pet_speed_upgrades");
        public static final TagKey<Item> PET_FIRE_UPGRADES = createTag("pet_fire_upgrades");
        public static final TagKey<Item> PET_GLOWING_UPGRADES = createTag("pet_glowing_upgrades");
        public static final TagKey<Item> PET_UNDERWATER_UPGRADES = createTag("pet_underwater_upgrades");
        public static final TagKey<Item> PET_JUMP_UPGRADES = createTag("pet_jump_upgrades");
        /**
         * Built inline, but it yields the same key that createTag("pet_armor") would.
         */
        public static final TagKey<Item> PET_ARMOR = ItemTags.create(ResourceLocation.fromNamespaceAndPath("morecreeps", "pet_armor"));

        private static TagKey<Item> createTag(String name) {
            return ItemTags.create(ResourceLocation.fromNamespaceAndPath("morecreeps", name));
        }
    }
}
