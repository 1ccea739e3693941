// Stand-in for the host's class net.minecraft.world.entity.MobSpawnType.
package net.minecraft.world.entity;

/** Why a mob is being spawned. */
public enum MobSpawnType {
    NATURAL, SPAWN_EGG
}
