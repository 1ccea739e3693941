// Stand-in for the host's class net.minecraft.nbt.NumericTag.
package net.minecraft.nbt;

/** Base of the tags that hold one number. */
public abstract class NumericTag implements Tag {
    /** Returns the value as a Number. */
    public abstract Number getAsNumber();

    /** Returns the value as a long. */
    public long getAsLong() {
        return getAsNumber().longValue();
    }

    /** Returns the value as an int. */
    public int getAsInt() {
        return getAsNumber().intValue();
    }

    /** Returns the value as a short. */
    public short getAsShort() {
        return getAsNumber().shortValue();
    }

    /** Returns the value as a byte. */
    public byte getAsByte() {
        return getAsNumber().byteValue();
    }

    /** Returns the value as a double. */
    public double getAsDouble() {
        return getAsNumber().doubleValue();
    }

    /** Returns the value as a float. */
    public float getAsFloat() {
        return getAsNumber().floatValue();
    }

    /** Numeric tags are immutable, so the copy is the tag itself. */
    @Override
    public Tag copy() {
        return this;
    }

    /** Equal when the other object holds the same value. */
    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && getAsNumber().equals(((NumericTag) o).getAsNumber());
    }

    /** Hashes the held value. */
    @Override
    public int hashCode() {
        return getAsNumber().hashCode();
    }
}
