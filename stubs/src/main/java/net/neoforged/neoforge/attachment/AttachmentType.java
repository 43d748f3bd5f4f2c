// Stand-in for the NeoForge host API (plain behaviour for this project).
package net.neoforged.neoforge.attachment;

import com.mojang.serialization.Codec;
import java.util.function.Supplier;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * A kind of data attached to an entity: its default value and, if it is saved, its codec. Entity
 * keeps the values; it saves them under the type's registered id.
 */
public final class AttachmentType<T> {
    private final Supplier<T> defaultValue;
    private final Codec<T> codec;
    private final boolean copyOnDeath;

    private AttachmentType(Supplier<T> defaultValue, Codec<T> codec, boolean copyOnDeath) {
        this.defaultValue = defaultValue;
        this.codec = codec;
        this.copyOnDeath = copyOnDeath;
    }

    public static <T> Builder<T> builder(Supplier<T> defaultValue) { return new Builder<>(defaultValue); }

    /** The registered type with this id (as saved), or null. */
    public static AttachmentType<?> byName(String id) { return NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.tryParse(id)); }

    public T createDefault() { return defaultValue.get(); }

    /** Whether a player's value is kept when the player respawns after death. */
    public boolean copyOnDeath() { return copyOnDeath; }

    /** The value as NBT, or null if this type isn't saved. */
    public Tag write(T value) { return codec == null ? null : codec.encodeStart(NbtOps.INSTANCE, value).getOrThrow(); }

    public T read(Tag tag) { return codec == null ? createDefault() : codec.parse(NbtOps.INSTANCE, tag).getOrThrow(); }

    @Override
    public String toString() { return String.valueOf(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(this)); }

    public static final class Builder<T> {
        private final Supplier<T> defaultValue;
        private Codec<T> codec;
        private boolean copyOnDeath;

        private Builder(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }

        public Builder<T> serialize(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        public Builder<T> copyOnDeath() {
            this.copyOnDeath = true;
            return this;
        }

        public AttachmentType<T> build() { return new AttachmentType<>(defaultValue, codec, copyOnDeath); }
    }
}
