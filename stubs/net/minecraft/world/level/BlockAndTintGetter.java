// Stand-in for the host's class net.minecraft.world.level.BlockAndTintGetter.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

/** Blocks plus their light. */
public interface BlockAndTintGetter extends BlockGetter {
    default int getRawBrightness(BlockPos pos, int skyDarken) {
        return 15;
    }
}
