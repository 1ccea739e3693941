// Stand-in for the host's class net.minecraft.world.level.block.EntityBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** A block that comes with a block entity. */
public interface EntityBlock {
    /** The block entity for a newly set block. */
    BlockEntity newBlockEntity(BlockPos pos, BlockState state);
}
