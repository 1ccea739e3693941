// Stand-in for the host's class net.minecraft.network.syncher.EntityDataSerializer.
package net.minecraft.network.syncher;

/** How a synced value of type T is sent; the stand-in keeps values in one JVM, so only the type matters. */
public interface EntityDataSerializer<T> {
}
