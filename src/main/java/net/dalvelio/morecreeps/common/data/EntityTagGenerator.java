package net.dalvelio.morecreeps.common.data;

import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import net.dalvelio.morecreeps.MoreCreeps;
import net.dalvelio.morecreeps.common.init.MoreCreepsEntities;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.EntityTypeTagsProvider;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

/**
 * This data-generation provider writes the mod's entity type tags, under
 * data/morecreeps/tags/entity_type.
 */
public class EntityTagGenerator extends EntityTypeTagsProvider {

    /**
     * Creeps that Growbot Gregg never picks as a target for his grow ray.
     */
    public static final TagKey<EntityType<?>> SIZING_BLACKLIST = TagKey.create(Registries.ENTITY_TYPE, MoreCreeps.prefix("sizing_blacklist"));

    public EntityTagGenerator(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, @Nullable ExistingFileHelper helper) {
        super(output, lookupProvider, MoreCreeps.MODID, helper);
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // Greggs would otherwise keep growing each other, and the Floob Ship is a craft, not a
        // creature.
        tag(SIZING_BLACKLIST)
                .add(MoreCreepsEntities.GROWBOT_GREGG.get())
                .add(MoreCreepsEntities.FLOOB_SHIP.get());
    }
}
