// Stand-in for the host's class net.minecraft.server.PlayerAdvancements.
package net.minecraft.server;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.ResourceLocation;

/** The criteria a player has met. */
public class PlayerAdvancements {
    private final Map<ResourceLocation, Set<String>> met = new HashMap<>();

    /** Meets a criterion; true only for a criterion the advancement names that was not met yet. */
    public boolean award(AdvancementHolder advancement, String criterion) {
        if (!advancement.criteria().contains(criterion)) {
            return false;
        }
        return met.computeIfAbsent(advancement.id(), k -> new HashSet<>()).add(criterion);
    }

    public Progress getOrStartProgress(AdvancementHolder advancement) {
        return new Progress(advancement, met.getOrDefault(advancement.id(), Set.of()));
    }

    /** Progress on one advancement. */
    public record Progress(AdvancementHolder advancement, Set<String> met) {
        public boolean isDone() {
            return met.containsAll(advancement.criteria());
        }
    }
}
