// Stand-in for the host's class net.minecraft.world.entity.SpawnPlacementType.
package net.minecraft.world.entity;

/** Where a natural spawn may be placed (on the ground, in water...). */
public interface SpawnPlacementType {
}
