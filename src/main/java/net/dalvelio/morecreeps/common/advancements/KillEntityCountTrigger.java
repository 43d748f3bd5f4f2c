package net.dalvelio.morecreeps.common.advancements;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

/**
 * Custom trigger for kill entity count advancements.
 */
public class KillEntityCountTrigger extends SimpleCriterionTrigger<KillEntityCountTrigger.TriggerInstance> {
    @Override
    public Codec<TriggerInstance> codec() {
        return TriggerInstance.CODEC;
    }

    /**
     * Trigger the advancement for a kill.
     * 
     * @param player The player to trigger for
     * @param killed The entity that was killed
     * @param totalKills The total number of kills counted
     */
    public void trigger(ServerPlayer player, Entity killed, int totalKills) {
        this.trigger(player, instance -> instance.matches(killed, totalKills));
    }

    public record TriggerInstance(
            Optional<ContextAwarePredicate> player,
            Optional<EntityType<?>> entityType,
            int requiredKills
    ) implements SimpleCriterionTrigger.SimpleInstance {
        public static final Codec<TriggerInstance> CODEC = RecordCodecBuilder.create(instance -> 
                instance.group(
                        ContextAwarePredicate.CODEC.optionalFieldOf("player").forGetter(TriggerInstance::player),
                        BuiltInRegistries.ENTITY_TYPE.byNameCodec().optionalFieldOf("entity").forGetter(TriggerInstance::entityType),
                        Codec.INT.fieldOf("count").forGetter(TriggerInstance::requiredKills)
                ).apply(instance, TriggerInstance::new)
        );

        /**
         * Check if this trigger instance matches the conditions
         * @param killed The entity that was killed
         * @param totalKills The total number of kills counted
         * @return true if the trigger should fire
         */
        public boolean matches(Entity killed, int totalKills) {
            // If a specific entity type is required, check it matches
            if (entityType.isPresent() && killed.getType() != entityType.get()) {
                return false;
            }
            
            // Check if the required kill count is met
            return totalKills >= requiredKills;
        }

        /**
         * Create a trigger instance for killing a specific type of entity
         * @param entity The entity type to count kills for
         * @param count The number of kills required
         * @return The trigger instance
         */
        public static TriggerInstance killEntity(EntityType<?> entity, int count) {
            return new TriggerInstance(Optional.empty(), Optional.of(entity), count);
        }
    }
}
