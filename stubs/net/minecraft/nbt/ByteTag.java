// Stand-in for the host's class net.minecraft.nbt.ByteTag.
package net.minecraft.nbt;

/** A tag holding one byte; also used for booleans (0 or 1). */
public final class ByteTag extends NumericTag {
    /** The byte 0. */
    public static final ByteTag ZERO = new ByteTag((byte) 0);
    /** The byte 1. */
    public static final ByteTag ONE = new ByteTag((byte) 1);

    private final byte value;

    private ByteTag(byte value) {
        this.value = value;
    }

    public static ByteTag valueOf(byte value) {
        return value == 0 ? ZERO : value == 1 ? ONE : new ByteTag(value);
    }

    public static ByteTag valueOf(boolean value) {
        return value ? ONE : ZERO;
    }

    @Override
    public byte getId() {
        return TAG_BYTE;
    }

    @Override
    public Number getAsNumber() {
        return value;
    }

    @Override
    public String toString() {
        return value + "b";
    }
}
