// Stand-in for the host's class net.minecraft.nbt.StringTag.
package net.minecraft.nbt;

import java.util.Objects;

/** A tag holding one string. */
public final class StringTag implements Tag {
    private final String value;

    private StringTag(String value) {
        this.value = Objects.requireNonNull(value, "Null string not allowed");
    }

    /** Returns a tag holding the given string. */
    public static StringTag valueOf(String value) {
        return new StringTag(value);
    }

    /** Returns the string. */
    public String getAsString() {
        return value;
    }

    /** Returns the type id of this tag. */
    @Override
    public byte getId() {
        return TAG_STRING;
    }

    /** Strings are immutable, so the copy is the tag itself. */
    @Override
    public Tag copy() {
        return this;
    }

    /** Equal when the other object holds the same value. */
    @Override
    public boolean equals(Object o) {
        return o instanceof StringTag other && value.equals(other.value);
    }

    /** Hashes the held value. */
    @Override
    public int hashCode() {
        return value.hashCode();
    }

    /** Returns a readable form of the value. */
    @Override
    public String toString() {
        return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
