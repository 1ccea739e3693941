// Stand-in for the host's class net.minecraft.world.entity.MobCategory.
package net.minecraft.world.entity;

/** The spawning category of an entity type. */
public enum MobCategory {
    CREATURE, MISC
}
