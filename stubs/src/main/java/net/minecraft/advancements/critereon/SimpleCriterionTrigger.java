// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.advancements.critereon;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;

public abstract class SimpleCriterionTrigger<T extends SimpleCriterionTrigger.SimpleInstance> implements CriterionTrigger<T> {
    private static Map<ResourceLocation, JsonElement> advancements;
    private static final Map<UUID, Set<String>> DONE = new HashMap<>();

    /**
     * Reads advancement JSON once and keeps progress in memory per player, printing instead of
     * awarding; Minecraft routes triggers through each player's PlayerAdvancements listeners and
     * honours an advancement's requirements lists rather than needing every criterion.
     */
    protected void trigger(ServerPlayer player, Predicate<T> predicate) {
        if (advancements == null) advancements = SimpleJsonResourceReloadListener.scanDirectory("advancement");
        ResourceLocation id = BuiltInRegistries.TRIGGER_TYPES.getKey(this);
        Set<String> done = DONE.computeIfAbsent(player.getUUID(), u -> new HashSet<>());
        advancements.forEach((adv, json) -> {
            JsonObject criteria = json.getAsJsonObject().getAsJsonObject("criteria");
            if (done.contains(adv.toString()) || criteria == null || criteria.size() == 0) return;
            criteria.entrySet().forEach(c -> {
                JsonObject criterion = c.getValue().getAsJsonObject();
                if (!ResourceLocation.parse(criterion.get("trigger").getAsString()).equals(id)) return;
                JsonElement conditions = criterion.has("conditions") ? criterion.get("conditions") : new JsonObject();
                Optional<T> instance = codec().parse(JsonOps.INSTANCE, conditions).resultOrPartial(e -> System.out.println("[advancement] " + adv + ": " + e));
                if (instance.isPresent() && instance.get().player().map(p -> p.matches(player)).orElse(true) && predicate.test(instance.get())) {
                    done.add(adv + "#" + c.getKey());
                }
            });
            if (criteria.keySet().stream().allMatch(c -> done.contains(adv + "#" + c))) {
                done.add(adv.toString());
                System.out.println("[advancement] " + player.getName().getString() + " has made the advancement [" + adv + "]");
            }
        });
    }

    public interface SimpleInstance extends CriterionTriggerInstance {
        Optional<ContextAwarePredicate> player();
    }
}
