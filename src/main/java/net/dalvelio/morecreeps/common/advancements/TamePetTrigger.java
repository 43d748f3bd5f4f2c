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
 * Advancement trigger that fires when a player tames a pet.
 */
public class TamePetTrigger extends SimpleCriterionTrigger<TamePetTrigger.TriggerInstance> {
    @Override
    public Codec<TriggerInstance> codec() {
        return TriggerInstance.CODEC;
    }

    public void trigger(ServerPlayer player, EntityType<?> petType) {
        this.trigger(player, (instance) -> instance.matches(petType));
    }

    public record TriggerInstance(Optional<ContextAwarePredicate> player, Optional<EntityType<?>> petType) implements SimpleCriterionTrigger.SimpleInstance {
        public static final Codec<TriggerInstance> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                ContextAwarePredicate.CODEC.optionalFieldOf("player").forGetter(TriggerInstance::player),
                BuiltInRegistries.ENTITY_TYPE.byNameCodec().optionalFieldOf("pet_type").forGetter(TriggerInstance::petType)
            ).apply(instance, TriggerInstance::new)
        );

        public boolean matches(EntityType<?> petType) {
            return this.petType.isEmpty() || this.petType.get() == petType;
        }

        /**
         * Create a trigger for taming a specific pet type
         * @param petType The entity type of the pet
         * @return The trigger instance
         */
        public static TriggerInstance tamePet(EntityType<?> petType) {
            return new TriggerInstance(Optional.empty(), Optional.of(petType));
        }

        /**
         * Create a trigger for taming any pet type
         * @return The trigger instance
         */
        public static TriggerInstance tameAnyPet() {
            return new TriggerInstance(Optional.empty(), Optional.empty());
        }
    }
}
