// Stand-in for the host's class net.minecraft.world.InteractionHand.
package net.minecraft.world;

/** The hand a player uses. */
public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
