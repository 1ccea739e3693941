// Stand-in for the host's class net.minecraft.core.HolderLookup.
package net.minecraft.core;

/** Lookup of registry entries; the stand-in's saved data never needs one. */
public interface HolderLookup<T> {
    /** Access to all registries, handed to save and load. */
    interface Provider {
    }
}
