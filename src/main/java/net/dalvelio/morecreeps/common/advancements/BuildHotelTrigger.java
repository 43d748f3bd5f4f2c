/*
 * Defines an advancement criterion that is met whenever game code calls trigger(player) for a
 * player. Its codec maps a single optional "player" predicate, the one condition an instance
 * carries.
 */
package net.dalvelio.morecreeps.common.advancements;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.EntityPredicate;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.server.level.ServerPlayer;

/**
 * Advancement trigger that fires when a player builds a Guinea Pig Hotel. It has no condition
 * beyond the optional player predicate.
 */
public class BuildHotelTrigger extends SimpleCriterionTrigger<BuildHotelTrigger.TriggerInstance> {
    @Override
    public Codec<TriggerInstance> codec() {
        return TriggerInstance.CODEC;
    }

    public void trigger(ServerPlayer player) {
        // The lambda passes every instance, so the player predicate, checked by the superclass, is
        // the only filter.
        this.trigger(player, instance -> true);
    }

    public record TriggerInstance(Optional<ContextAwarePredicate> player) implements SimpleCriterionTrigger.SimpleInstance {
        /**
         * Leaving "player" out of the file yields an empty Optional, which matches any player.
         */
        public static final Codec<TriggerInstance> CODEC = RecordCodecBuilder.create(
                instance -> instance.group(
                        EntityPredicate.ADVANCEMENT_CODEC.optionalFieldOf("player").forGetter(TriggerInstance::player)
                ).apply(instance, TriggerInstance::new)
        );
    }
}
