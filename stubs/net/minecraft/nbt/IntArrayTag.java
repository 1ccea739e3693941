// Stand-in for the host's class net.minecraft.nbt.IntArrayTag.
package net.minecraft.nbt;

import java.util.Arrays;

/** A tag holding an array of ints. */
public final class IntArrayTag implements Tag {
    private final int[] data;

    /** Creates a tag that owns the given array. */
    public IntArrayTag(int[] data) {
        this.data = data;
    }

    /** Returns a tag holding a copy of the given array. */
    public static IntArrayTag valueOf(int[] data) {
        return new IntArrayTag(data.clone());
    }

    /** Returns the backing array. */
    public int[] getAsIntArray() {
        return data;
    }

    /** Returns the number of elements. */
    public int size() {
        return data.length;
    }

    /** Returns the type id of this tag. */
    @Override
    public byte getId() {
        return TAG_INT_ARRAY;
    }

    /** Returns a copy of this tag. */
    @Override
    public Tag copy() {
        return new IntArrayTag(data.clone());
    }

    /** Equal when the other object holds the same value. */
    @Override
    public boolean equals(Object o) {
        return o instanceof IntArrayTag other && Arrays.equals(data, other.data);
    }

    /** Hashes the held value. */
    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    /** Returns a readable form of the value. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[I;");
        for (int i = 0; i < data.length; i++) {
            if (i > 0) sb.append(',');
            sb.append(data[i]).append("");
        }
        return sb.append(']').toString();
    }
}
