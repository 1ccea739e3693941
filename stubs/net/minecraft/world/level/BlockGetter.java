// Stand-in for the host's class net.minecraft.world.level.BlockGetter.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/** Something blocks can be read from. */
public interface BlockGetter {
    /** The block at pos. */
    BlockState getBlockState(BlockPos pos);

    /** The block entity at pos, or null. */
    @Nullable
    BlockEntity getBlockEntity(BlockPos pos);
}
