// Stand-in for the host's class net.minecraft.world.level.LevelAccessor.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/** A level that blocks can be set in. */
public interface LevelAccessor extends BlockAndTintGetter {
    /** Sets a block; flags are the host's update flags, which the stand-in ignores. */
    boolean setBlock(BlockPos pos, BlockState state, int flags);
}
