// Stand-in for the NeoForge host API (plain behaviour for this project).
package net.neoforged.neoforge.attachment;

import com.mojang.serialization.Codec;
import java.util.function.Supplier;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class AttachmentType<T> {
    private final Supplier<T> defaultValue;
    private final Codec<T> codec;

    private AttachmentType(Supplier<T> defaultValue, Codec<T> codec) {
        this.defaultValue = defaultValue;
        this.codec = codec;
    }

    public static <T> Builder<T> builder(Supplier<T> defaultValue) { return new Builder<>(defaultValue); }

    public static AttachmentType<?> byName(String id) { return NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.tryParse(id)); }

    public T createDefault() { return defaultValue.get(); }

    public Tag write(T value) { return codec == null ? null : codec.encodeStart(NbtOps.INSTANCE, value).getOrThrow(); }

    public T read(Tag tag) { return codec.parse(NbtOps.INSTANCE, tag).getOrThrow(); }

    @Override
    public String toString() { return String.valueOf(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(this)); }

    public static final class Builder<T> {
        private final Supplier<T> defaultValue;
        private Codec<T> codec;

        private Builder(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }

        public Builder<T> serialize(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        /**
         * Nothing is recorded here; in NeoForge this marks a player's attachment to be copied to
         * the new player entity on respawn.
         */
        public Builder<T> copyOnDeath() { return this; }

        public AttachmentType<T> build() { return new AttachmentType<>(defaultValue, codec); }
    }
}
