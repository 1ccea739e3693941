// Stand-in for the host's class net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent.
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.Event;

/** Posted on the mod bus so mods can give their entity types spawn rules. */
public class RegisterSpawnPlacementsEvent extends Event {
    /**
     * Registers a rule. With OR or AND the rule is combined with one already there; REPLACE and a
     * type with no rule yet take it as it is.
     */
    public <T extends Entity> void register(EntityType<T> type, SpawnPlacementType placement, Heightmap.Types heightmap,
                                            SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        SpawnPlacements.SpawnPredicate<T> old = SpawnPlacements.getPredicate(type);
        SpawnPlacements.SpawnPredicate<T> rule = predicate;
        if (old != null && operation == Operation.OR) {
            rule = (t, l, s, p, r) -> old.test(t, l, s, p, r) || predicate.test(t, l, s, p, r);
        } else if (old != null && operation == Operation.AND) {
            rule = (t, l, s, p, r) -> old.test(t, l, s, p, r) && predicate.test(t, l, s, p, r);
        }
        SpawnPlacements.register(type, placement, heightmap, rule);
    }

    /** How a new rule meets an old one. */
    public enum Operation {
        REPLACE, OR, AND
    }
}
