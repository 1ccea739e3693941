// Stand-in for the host's class net.minecraft.world.level.ChunkPos.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

/** The immutable position of one 16x16 column of blocks. */
public class ChunkPos {
    /** Chunk x coordinate. */
    public final int x;
    /** Chunk z coordinate. */
    public final int z;

    /** Creates a chunk position from chunk coordinates. */
    public ChunkPos(int x, int z) {
        this.x = x;
        this.z = z;
    }

    /** Unpacks a chunk position made by {@link #toLong()}. */
    public ChunkPos(long packed) {
        this((int) packed, (int) (packed >>> 32));
    }

    /** Returns the chunk that holds the given block. */
    public ChunkPos(BlockPos pos) {
        this(Math.floorDiv(pos.getX(), 16), Math.floorDiv(pos.getZ(), 16));
    }

    /** Packs this position into one long (x low 32 bits, z high 32 bits). */
    public long toLong() {
        return asLong(x, z);
    }

    /** Packs chunk coordinates into one long (x low 32 bits, z high 32 bits). */
    public static long asLong(int x, int z) {
        return (x & 0xFFFFFFFFL) | ((z & 0xFFFFFFFFL) << 32);
    }

    /** Returns the lowest block x in this chunk. */
    public int getMinBlockX() {
        return x * 16;
    }

    /** Returns the lowest block z in this chunk. */
    public int getMinBlockZ() {
        return z * 16;
    }

    /** Returns the block at the lowest x/z corner of this chunk, at y 0. */
    public BlockPos getWorldPosition() {
        return new BlockPos(getMinBlockX(), 0, getMinBlockZ());
    }

    /** Equal when the other object holds the same value. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChunkPos other)) return false;
        return x == other.x && z == other.z;
    }

    /** Hashes the held value. */
    @Override
    public int hashCode() {
        return Long.hashCode(toLong());
    }

    /** Returns a readable form of the value. */
    @Override
    public String toString() {
        return "[" + x + ", " + z + "]";
    }
}
