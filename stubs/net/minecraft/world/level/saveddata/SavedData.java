// Stand-in for the host's class net.minecraft.world.level.saveddata.SavedData.
package net.minecraft.world.level.saveddata;

import java.util.function.BiFunction;
import java.util.function.Supplier;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;

/** Data a level keeps; the stand-in keeps it in memory. */
public abstract class SavedData {
    /** Writes the data into tag. */
    public abstract CompoundTag save(CompoundTag tag, HolderLookup.Provider provider);

    /** Marks the data changed; the stand-in keeps it in memory, so nothing is written. */
    public void setDirty() {
    }

    /** Makes fresh data, or loads saved data. */
    public record Factory<T extends SavedData>(Supplier<T> constructor,
                                              BiFunction<CompoundTag, HolderLookup.Provider, T> deserializer) {
    }
}
