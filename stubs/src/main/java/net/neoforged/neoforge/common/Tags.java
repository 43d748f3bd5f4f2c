// Stand-in for the NeoForge host API (plain behaviour for this project).
package net.neoforged.neoforge.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/**
 * Only two block tags exist here, unlike NeoForge's Tags, which defines many.
 */
public class Tags {
    public static class Blocks {
        public static final TagKey<net.minecraft.world.level.block.Block> GLASS_BLOCKS = tag("glass_blocks");
        public static final TagKey<net.minecraft.world.level.block.Block> GLASS_PANES = tag("glass_panes");

        private static TagKey<net.minecraft.world.level.block.Block> tag(String name) {
            return TagKey.create(Registries.BLOCK, ResourceLocation.fromNamespaceAndPath("c", name));
        }
    }
}
