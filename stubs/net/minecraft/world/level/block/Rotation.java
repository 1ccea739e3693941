// Stand-in for the host's class net.minecraft.world.level.block.Rotation.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;

/** A turn about the vertical axis. */
public enum Rotation {
    NONE,
    CLOCKWISE_90,
    CLOCKWISE_180,
    COUNTERCLOCKWISE_90;

    /** Turns an offset (x, z) about the origin: clockwise seen from above, +x towards +z. */
    public BlockPos rotate(BlockPos offset) {
        int x = offset.getX();
        int z = offset.getZ();
        return switch (this) {
            case NONE -> offset;
            case CLOCKWISE_90 -> new BlockPos(-z, offset.getY(), x);
            case CLOCKWISE_180 -> new BlockPos(-x, offset.getY(), -z);
            case COUNTERCLOCKWISE_90 -> new BlockPos(z, offset.getY(), -x);
        };
    }
}
