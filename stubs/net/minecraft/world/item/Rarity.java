// Stand-in for the host's class net.minecraft.world.item.Rarity.
package net.minecraft.world.item;

/** How rare an item is, which colours its name. */
public enum Rarity {
    RARE, EPIC
}
