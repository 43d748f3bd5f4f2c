// Stand-in for the NeoForge host API (plain behaviour for this project).
package net.neoforged.neoforge.event.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterSpawnPlacementsEvent extends Event implements IModBusEvent {
    private final Map<EntityType<?>, SpawnPlacements.SpawnPredicate<?>> predicates = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends Entity> void register(EntityType<T> type, SpawnPlacementType placement, Heightmap.Types heightmap,
            SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        SpawnPlacements.SpawnPredicate<T> old = (SpawnPlacements.SpawnPredicate<T>) predicates.get(type);
        SpawnPlacements.SpawnPredicate<T> merged = operation == Operation.AND && old != null ? (t, l, s, p, r) -> old.test(t, l, s, p, r) && predicate.test(t, l, s, p, r) : predicate;
        predicates.put(type, merged);
        SpawnPlacements.register(type, placement, heightmap, merged);
    }

    /**
     * Only REPLACE and AND exist here; NeoForge's Operation also has OR.
     */
    public enum Operation {
        REPLACE, AND
    }
}
