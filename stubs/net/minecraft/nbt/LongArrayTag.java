// Stand-in for the host's class net.minecraft.nbt.LongArrayTag.
package net.minecraft.nbt;

import java.util.Arrays;

/** A tag holding an array of longs. */
public final class LongArrayTag implements Tag {
    private final long[] data;

    /** Creates a tag that owns the given array. */
    public LongArrayTag(long[] data) {
        this.data = data;
    }

    /** Returns a tag holding a copy of the given array. */
    public static LongArrayTag valueOf(long[] data) {
        return new LongArrayTag(data.clone());
    }

    /** Returns the backing array. */
    public long[] getAsLongArray() {
        return data;
    }

    /** Returns the number of elements. */
    public int size() {
        return data.length;
    }

    /** Returns the type id of this tag. */
    @Override
    public byte getId() {
        return TAG_LONG_ARRAY;
    }

    /** Returns a copy of this tag. */
    @Override
    public Tag copy() {
        return new LongArrayTag(data.clone());
    }

    /** Equal when the other object holds the same value. */
    @Override
    public boolean equals(Object o) {
        return o instanceof LongArrayTag other && Arrays.equals(data, other.data);
    }

    /** Hashes the held value. */
    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    /** Returns a readable form of the value. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[L;");
        for (int i = 0; i < data.length; i++) {
            if (i > 0) sb.append(',');
            sb.append(data[i]).append("L");
        }
        return sb.append(']').toString();
    }
}
