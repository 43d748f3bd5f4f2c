package net.dalvelio.morecreeps.common.advancements;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.EntityPredicate;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;

/**
 * Advancement trigger that fires based on kill count of a specific entity type.
 */
public class KillCountTrigger extends SimpleCriterionTrigger<KillCountTrigger.TriggerInstance> {
    @Override
    public Codec<TriggerInstance> codec() {
        return TriggerInstance.CODEC;
    }

    /**
     * Trigger the kill count advancement.
     *
     * @param player the player to trigger for
     * @param entityType the type of entity killed
     * @param totalKills the total number of kills of this type
     */
    public void trigger(ServerPlayer player, EntityType<?> entityType, int totalKills) {
        this.trigger(player, instance -> instance.matches(entityType, totalKills));
    }

    public record TriggerInstance(
            Optional<ContextAwarePredicate> player,
            EntityType<?> entityType,
            int count
    ) implements SimpleCriterionTrigger.SimpleInstance {
        public static final Codec<TriggerInstance> CODEC = RecordCodecBuilder.create(
                instance -> instance.group(
                        EntityPredicate.ADVANCEMENT_CODEC.optionalFieldOf("player").forGetter(TriggerInstance::player),
                        BuiltInRegistries.ENTITY_TYPE.byNameCodec().fieldOf("entity").forGetter(TriggerInstance::entityType),
                        Codec.INT.fieldOf("count").forGetter(TriggerInstance::count)
                ).apply(instance, TriggerInstance::new)
        );

        public static TriggerInstance killCount(EntityType<?> entityType, int count) {
            return new TriggerInstance(Optional.empty(), entityType, count);
        }

        public boolean matches(EntityType<?> killedType, int totalKills) {
            return this.entityType == killedType && totalKills >= this.count;
        }
    }
}
