package net.dalvelio.morecreeps.common.advancements;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;

/**
 * Trigger that fires when a pet reaches a given level.
 */
public class PetLevelTrigger extends SimpleCriterionTrigger<PetLevelTrigger.TriggerInstance> {
    @Override
    public Codec<TriggerInstance> codec() {
        return TriggerInstance.CODEC;
    }

    public void trigger(ServerPlayer player, EntityType<?> petType, int level) {
        this.trigger(player, instance -> instance.matches(petType, level));
    }

    public record TriggerInstance(
        Optional<ContextAwarePredicate> player,
        Optional<EntityType<?>> petType,
        int requiredLevel
    ) implements SimpleCriterionTrigger.SimpleInstance {
        public static final Codec<TriggerInstance> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                ContextAwarePredicate.CODEC.optionalFieldOf("player").forGetter(TriggerInstance::player),
                BuiltInRegistries.ENTITY_TYPE.byNameCodec().optionalFieldOf("pet_type").forGetter(TriggerInstance::petType),
                Codec.INT.fieldOf("level").forGetter(TriggerInstance::requiredLevel)
            ).apply(instance, TriggerInstance::new)
        );

        public boolean matches(EntityType<?> petType, int level) {
            // If a specific pet type is required, check it matches
            if (this.petType.isPresent() && petType != this.petType.get()) {
                return false;
            }
            
            // Check if the pet has the required level
            return level >= requiredLevel;
        }

        /**
         * Create a trigger for when a pet reaches a specific level
         * @param petType The entity type of the pet
         * @param level The level required
         * @return The trigger instance
         */
        public static TriggerInstance reachLevel(EntityType<?> petType, int level) {
            return new TriggerInstance(Optional.empty(), Optional.of(petType), level);
        }
    }
}
