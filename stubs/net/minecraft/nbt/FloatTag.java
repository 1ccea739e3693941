// Stand-in for the host's class net.minecraft.nbt.FloatTag.
package net.minecraft.nbt;

/** A tag holding one float. */
public final class FloatTag extends NumericTag {
    private final float value;

    private FloatTag(float value) {
        this.value = value;
    }

    /** Returns a tag holding the given value. */
    public static FloatTag valueOf(float value) {
        return new FloatTag(value);
    }

    /** Returns the type id of this tag. */
    @Override
    public byte getId() {
        return TAG_FLOAT;
    }

    /** Returns the held number. */
    @Override
    public Number getAsNumber() {
        return value;
    }

    /** Returns a readable form of the value. */
    @Override
    public String toString() {
        return value + "f";
    }
}
