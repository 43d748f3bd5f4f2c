// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.network.syncher;

import java.util.Optional;
import java.util.UUID;
import net.minecraft.core.GlobalPos;
import net.minecraft.nbt.CompoundTag;

/**
 * Only copy is given, while Minecraft's serializers also carry a stream codec for the network.
 */
public class EntityDataSerializers {
    public static final EntityDataSerializer<Boolean> BOOLEAN = v -> v;
    public static final EntityDataSerializer<Byte> BYTE = v -> v;
    public static final EntityDataSerializer<Integer> INT = v -> v;
    public static final EntityDataSerializer<Float> FLOAT = v -> v;
    public static final EntityDataSerializer<CompoundTag> COMPOUND_TAG = CompoundTag::copy;
    public static final EntityDataSerializer<Optional<UUID>> OPTIONAL_UUID = v -> v;
    public static final EntityDataSerializer<Optional<GlobalPos>> OPTIONAL_GLOBAL_POS = v -> v;
}
