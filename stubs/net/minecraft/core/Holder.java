// Stand-in for the host's class net.minecraft.core.Holder.
package net.minecraft.core;

/** A reference to a value, possibly filled later. */
public interface Holder<T> {
    /** The value held. */
    T value();

    static <T> Holder<T> direct(T value) {
        return new Direct<>(value);
    }

    /** A holder of a value known at once. */
    record Direct<T>(T value) implements Holder<T> {
    }
}
