// Stand-in for the host's class net.minecraft.advancements.AdvancementHolder.
package net.minecraft.advancements;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;

/** An advancement, with its id and the criteria its JSON names. */
public record AdvancementHolder(ResourceLocation id, Set<String> criteria) {
}
