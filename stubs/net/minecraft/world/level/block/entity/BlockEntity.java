// Stand-in for the host's class net.minecraft.world.level.block.entity.BlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** Extra state kept at a block's position. */
public abstract class BlockEntity {
    protected final BlockPos worldPosition;
    protected Level level;
    private BlockState blockState;

    protected BlockEntity(BlockPos pos, BlockState state) {
        this.worldPosition = pos.immutable();
        this.blockState = state;
    }

    /** Where it is. */
    public BlockPos getBlockPos() {
        return worldPosition;
    }

    /** The level it is in. */
    public Level getLevel() {
        return level;
    }

    /** Called when the level takes it. */
    public void setLevel(Level level) {
        this.level = level;
    }

    /** The block's state. */
    public BlockState getBlockState() {
        return blockState;
    }

    /** Runs each level tick; nothing by default. */
    public void tick() {
    }
}
