// Stand-in for the NeoForge host API (plain behaviour for this project).
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/** Posted on the mod bus so mods can set or change the spawn rules of entity types. */
public class RegisterSpawnPlacementsEvent extends Event implements IModBusEvent {
    /** REPLACE sets the rule; AND and OR combine the new predicate with the one already set. */
    public <T extends Entity> void register(EntityType<T> type, SpawnPlacementType placement, Heightmap.Types heightmap,
            SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        SpawnPlacements.SpawnPredicate<T> old = SpawnPlacements.getPredicate(type);
        SpawnPlacements.SpawnPredicate<T> combined = old == null || operation == Operation.REPLACE ? predicate
                : operation == Operation.AND ? (t, l, s, p, r) -> old.test(t, l, s, p, r) && predicate.test(t, l, s, p, r)
                : (t, l, s, p, r) -> old.test(t, l, s, p, r) || predicate.test(t, l, s, p, r);
        SpawnPlacements.register(type, placement, heightmap, combined);
    }

    public enum Operation {
        REPLACE, OR, AND
    }
}
