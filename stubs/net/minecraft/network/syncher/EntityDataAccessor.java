// Stand-in for the host's class net.minecraft.network.syncher.EntityDataAccessor.
package net.minecraft.network.syncher;

/** The id and serializer of one synced value. */
public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}
