// Stand-in for the host's class net.minecraft.world.level.BlockAndTintGetter.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

/** Blocks plus their light. */
public interface BlockAndTintGetter extends BlockGetter {
    /** Light at pos, 0 to 15; the stand-in has full daylight everywhere. */
    default int getRawBrightness(BlockPos pos, int skyDarken) {
        return 15;
    }
}
