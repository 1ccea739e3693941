// Stand-in for the host's class net.minecraft.world.entity.MobCategory.
package net.minecraft.world.entity;

/** The spawning category of an entity type. */
public enum MobCategory {
    MONSTER, CREATURE, AMBIENT, AXOLOTLS, UNDERGROUND_WATER_CREATURE, WATER_CREATURE, WATER_AMBIENT, MISC
}
