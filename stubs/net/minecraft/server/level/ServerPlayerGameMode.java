// Stand-in for the host's class net.minecraft.server.level.ServerPlayerGameMode.
package net.minecraft.server.level;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/** Handles a player's right-clicks in the air and on blocks. */
public class ServerPlayerGameMode {
    public ServerPlayerGameMode(ServerPlayer player) {
    }

    public InteractionResult useItem(ServerPlayer user, Level level, ItemStack stack, InteractionHand hand) {
        return stack.use(level, user, hand).getResult();
    }

    /**
     * A right-click on a block: unless sneaking, the block reacts first (a jukebox takes a disc or
     * gives one back); otherwise the item's useOn runs.
     */
    public InteractionResult useItemOn(ServerPlayer user, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        BlockState state = level.getBlockState(hit.getBlockPos());
        if (!user.isShiftKeyDown()) {
            ItemInteractionResult result = state.useItemOn(stack, level, user, hand, hit);
            if (result == ItemInteractionResult.SUCCESS || result == ItemInteractionResult.CONSUME) {
                return InteractionResult.CONSUME;
            }
            if (result == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION && hand == InteractionHand.MAIN_HAND) {
                InteractionResult used = state.useWithoutItem(level, user, hit);
                if (used.consumesAction()) {
                    return used;
                }
            }
        }
        if (stack.isEmpty()) {
            return InteractionResult.PASS;
        }
        return stack.useOn(new UseOnContext(level, user, hand, stack, hit));
    }
}
