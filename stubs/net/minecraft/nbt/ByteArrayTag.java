// Stand-in for the host's class net.minecraft.nbt.ByteArrayTag.
package net.minecraft.nbt;

import java.util.Arrays;

/** A tag holding an array of bytes. */
public final class ByteArrayTag implements Tag {
    private final byte[] data;

    /** Creates a tag that owns the given array. */
    public ByteArrayTag(byte[] data) {
        this.data = data;
    }

    /** Returns a tag holding a copy of the given array. */
    public static ByteArrayTag valueOf(byte[] data) {
        return new ByteArrayTag(data.clone());
    }

    /** Returns the backing array. */
    public byte[] getAsByteArray() {
        return data;
    }

    /** Returns the number of elements. */
    public int size() {
        return data.length;
    }

    /** Returns the type id of this tag. */
    @Override
    public byte getId() {
        return TAG_BYTE_ARRAY;
    }

    /** Returns a copy of this tag. */
    @Override
    public Tag copy() {
        return new ByteArrayTag(data.clone());
    }

    /** Equal when the other object holds the same value. */
    @Override
    public boolean equals(Object o) {
        return o instanceof ByteArrayTag other && Arrays.equals(data, other.data);
    }

    /** Hashes the held value. */
    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    /** Returns a readable form of the value. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[B;");
        for (int i = 0; i < data.length; i++) {
            if (i > 0) sb.append(',');
            sb.append(data[i]).append("b");
        }
        return sb.append(']').toString();
    }
}
