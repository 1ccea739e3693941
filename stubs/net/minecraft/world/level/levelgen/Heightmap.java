// Stand-in for the host's class net.minecraft.world.level.levelgen.Heightmap.
package net.minecraft.world.level.levelgen;

/** Column heights; the stand-in computes them from the blocks on demand. */
public final class Heightmap {
    private Heightmap() {
    }

    /** The heightmap kinds; all count motion-blocking blocks here, as no leaves exist. */
    public enum Types {
        WORLD_SURFACE,
        OCEAN_FLOOR,
        MOTION_BLOCKING,
        MOTION_BLOCKING_NO_LEAVES
    }
}
