// Stand-in for the host's class net.minecraft.nbt.Tag.
package net.minecraft.nbt;

/** An NBT value, with the host's type ids. */
public interface Tag {
    byte TAG_BYTE = 1;
    byte TAG_INT = 3;
    byte TAG_FLOAT = 5;
    byte TAG_DOUBLE = 6;
    byte TAG_STRING = 8;
    byte TAG_COMPOUND = 10;
    byte TAG_INT_ARRAY = 11;
    byte TAG_LONG_ARRAY = 12;
    /** Matches any numeric type in contains(key, type). */
    int TAG_ANY_NUMERIC = 99;

    /** The type id. */
    byte getId();

    /** A deep copy. */
    Tag copy();
}
