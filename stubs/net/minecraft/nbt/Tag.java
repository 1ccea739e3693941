// Stand-in for the host's class net.minecraft.nbt.Tag.
package net.minecraft.nbt;

/** One value in a saved-data tree. */
public interface Tag {
    /** Id of the end marker. */
    byte TAG_END = 0;
    /** Id of a byte tag. */
    byte TAG_BYTE = 1;
    /** Id of a short tag. */
    byte TAG_SHORT = 2;
    /** Id of an int tag. */
    byte TAG_INT = 3;
    /** Id of a long tag. */
    byte TAG_LONG = 4;
    /** Id of a float tag. */
    byte TAG_FLOAT = 5;
    /** Id of a double tag. */
    byte TAG_DOUBLE = 6;
    /** Id of a byte array tag. */
    byte TAG_BYTE_ARRAY = 7;
    /** Id of a string tag. */
    byte TAG_STRING = 8;
    /** Id of a list tag. */
    byte TAG_LIST = 9;
    /** Id of a compound tag. */
    byte TAG_COMPOUND = 10;
    /** Id of an int array tag. */
    byte TAG_INT_ARRAY = 11;
    /** Id of a long array tag. */
    byte TAG_LONG_ARRAY = 12;
    /** Pseudo-id that matches any numeric tag in {@code CompoundTag.contains(key, type)}. */
    int TAG_ANY_NUMERIC = 99;

    /** Returns the type id of this tag. */
    byte getId();

    /** Returns a deep copy of this tag. */
    Tag copy();
}
