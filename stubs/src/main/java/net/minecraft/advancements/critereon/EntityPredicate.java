// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.advancements.critereon;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Optional;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

/**
 * Tests only entity type; Minecraft's EntityPredicate also checks location, effects, equipment and
 * more.
 */
public record EntityPredicate(Optional<EntityType<?>> type) {
    public static final Codec<EntityPredicate> CODEC = RecordCodecBuilder.create(i -> i.group(
            BuiltInRegistries.ENTITY_TYPE.byNameCodec().optionalFieldOf("type").forGetter(EntityPredicate::type)).apply(i, EntityPredicate::new));
    public static final Codec<ContextAwarePredicate> ADVANCEMENT_CODEC = CODEC.xmap(ContextAwarePredicate::new, ContextAwarePredicate::entity);

    public boolean matches(Entity entity) { return type.isEmpty() || type.get() == entity.getType(); }
}
