// Stand-in for the host's class net.minecraft.world.ItemInteractionResult.
package net.minecraft.world;

/** The outcome of using an item on a block. */
public enum ItemInteractionResult {
    SUCCESS,
    CONSUME,
    PASS_TO_DEFAULT_BLOCK_INTERACTION;

    public static ItemInteractionResult sidedSuccess(boolean clientSide) {
        return clientSide ? SUCCESS : CONSUME;
    }
}
