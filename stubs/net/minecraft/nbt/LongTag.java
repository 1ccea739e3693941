// Stand-in for the host's class net.minecraft.nbt.LongTag.
package net.minecraft.nbt;

/** A tag holding one long. */
public final class LongTag extends NumericTag {
    private final long value;

    private LongTag(long value) {
        this.value = value;
    }

    /** Returns a tag holding the given value. */
    public static LongTag valueOf(long value) {
        return new LongTag(value);
    }

    /** Returns the type id of this tag. */
    @Override
    public byte getId() {
        return TAG_LONG;
    }

    /** Returns the held number. */
    @Override
    public Number getAsNumber() {
        return value;
    }

    /** Returns a readable form of the value. */
    @Override
    public String toString() {
        return value + "L";
    }
}
