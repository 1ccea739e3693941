// Stand-in for the host's class net.minecraft.world.level.levelgen.Heightmap.
package net.minecraft.world.level.levelgen;

/** Column heights; the stand-in computes them from the blocks on demand. */
public final class Heightmap {
    private Heightmap() {
    }

    /** The heightmap kind the mod reads: motion-blocking blocks, as no leaves exist. */
    public enum Types {
        MOTION_BLOCKING_NO_LEAVES
    }
}
