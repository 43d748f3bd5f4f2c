// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.damagesource;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Locale;

public record DamageType(String msgId, DamageScaling scaling, float exhaustion) {
    /**
     * The game's codec also has optional effects and death_message_type fields, absent here.
     */
    public static final Codec<DamageType> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.STRING.fieldOf("message_id").forGetter(DamageType::msgId),
            Codec.STRING.xmap(s -> DamageScaling.valueOf(s.toUpperCase(Locale.ROOT)), (DamageScaling s) -> s.name().toLowerCase(Locale.ROOT))
                    .fieldOf("scaling").forGetter(DamageType::scaling),
            Codec.FLOAT.fieldOf("exhaustion").forGetter(DamageType::exhaustion)).apply(i, DamageType::new));

    public DamageType(String msgId, float exhaustion) {
        this(msgId, DamageScaling.WHEN_CAUSED_BY_LIVING_NON_PLAYER, exhaustion);
    }
}
