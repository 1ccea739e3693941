// Stand-in for the host's class net.minecraft.tags.TagKey.
package net.minecraft.tags;

import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

/**
 * A named tag. The host fills tags from data packs; the stand-in's vanilla tags name their members
 * in code, as no vanilla data is here.
 */
public final class TagKey<T> {
    private final Supplier<Set<T>> members;

    TagKey(ResourceLocation location, Supplier<Set<T>> members) {
        this.members = members;
    }

    public boolean contains(T value) {
        return members.get().contains(value);
    }
}
