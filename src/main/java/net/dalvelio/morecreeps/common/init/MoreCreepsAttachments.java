package net.dalvelio.morecreeps.common.init;

import com.mojang.serialization.Codec;

import net.dalvelio.morecreeps.common.attachment.SizeData;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Data attached to entities. Each type has a default, so getData works on any entity that never
 * had the value set, and a codec, so the value is saved with the entity.
 */
public class MoreCreepsAttachments {
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "morecreeps");

    /**
     * The size the shrink and grow rays change. The default 1.0 is normal size; a fresh SizeData
     * is made for each entity, since the rays change it in place.
     */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<SizeData>> SIZE = ATTACHMENT_TYPES.register("size",
            () -> AttachmentType.builder(() -> new SizeData(1.0F)).serialize(SizeData.CODEC).build());

    /**
     * Kill counters kept on the player for the kill-count advancements. They are saved, and kept
     * through death, so the count only ever grows.
     */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Integer>> GOO_GOAT_KILLS = ATTACHMENT_TYPES.register("goo_goat_kills",
            () -> AttachmentType.builder(() -> 0).serialize(Codec.INT).copyOnDeath().build());

    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Integer>> FLOOB_KILLS = ATTACHMENT_TYPES.register("floob_kills",
            () -> AttachmentType.builder(() -> 0).serialize(Codec.INT).copyOnDeath().build());
}
