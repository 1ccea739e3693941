// Stand-in for the host's class net.minecraft.nbt.DoubleTag.
package net.minecraft.nbt;

/** A tag holding one double. */
public final class DoubleTag extends NumericTag {
    private final double value;

    private DoubleTag(double value) {
        this.value = value;
    }

    /** Returns a tag holding the given value. */
    public static DoubleTag valueOf(double value) {
        return new DoubleTag(value);
    }

    /** Returns the type id of this tag. */
    @Override
    public byte getId() {
        return TAG_DOUBLE;
    }

    /** Returns the held number. */
    @Override
    public Number getAsNumber() {
        return value;
    }

    /** Returns a readable form of the value. */
    @Override
    public String toString() {
        return value + "d";
    }
}
