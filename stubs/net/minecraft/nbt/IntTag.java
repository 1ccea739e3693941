// Stand-in for the host's class net.minecraft.nbt.IntTag.
package net.minecraft.nbt;

/** A tag holding one int. */
public final class IntTag extends NumericTag {
    private final int value;

    private IntTag(int value) {
        this.value = value;
    }

    /** Returns a tag holding the given value. */
    public static IntTag valueOf(int value) {
        return new IntTag(value);
    }

    /** Returns the type id of this tag. */
    @Override
    public byte getId() {
        return TAG_INT;
    }

    /** Returns the held number. */
    @Override
    public Number getAsNumber() {
        return value;
    }

    /** Returns a readable form of the value. */
    @Override
    public String toString() {
        return value + "";
    }
}
