// Stand-in for the host's class net.minecraft.util.StringRepresentable.
package net.minecraft.util;

/** Something with a stable lower-case name used when it is saved or shown. */
public interface StringRepresentable {
    /** Returns the name used for saving this value. */
    String getSerializedName();
}
