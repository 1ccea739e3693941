// Stand-in for the host's class net.minecraft.world.entity.player.Abilities.
package net.minecraft.world.entity.player;

/** What a player's game mode allows. */
public class Abilities {
    /** Creative building: items are not used up. */
    public boolean instabuild;
}
