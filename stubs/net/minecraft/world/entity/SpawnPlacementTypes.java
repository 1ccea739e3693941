// Stand-in for the host's class net.minecraft.world.entity.SpawnPlacementTypes.
package net.minecraft.world.entity;

/** The vanilla spawn placement types the mod uses. */
public interface SpawnPlacementTypes {
    SpawnPlacementType ON_GROUND = new SpawnPlacementType() { };
}
