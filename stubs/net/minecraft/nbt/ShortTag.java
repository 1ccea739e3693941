// Stand-in for the host's class net.minecraft.nbt.ShortTag.
package net.minecraft.nbt;

/** A tag holding one short. */
public final class ShortTag extends NumericTag {
    private final short value;

    private ShortTag(short value) {
        this.value = value;
    }

    /** Returns a tag holding the given value. */
    public static ShortTag valueOf(short value) {
        return new ShortTag(value);
    }

    /** Returns the type id of this tag. */
    @Override
    public byte getId() {
        return TAG_SHORT;
    }

    /** Returns the held number. */
    @Override
    public Number getAsNumber() {
        return value;
    }

    /** Returns a readable form of the value. */
    @Override
    public String toString() {
        return value + "s";
    }
}
