// Stand-in for the host's class net.minecraft.tags.BlockTags.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/** The vanilla block tags the mod reads. */
public final class BlockTags {
    /** The blocks rabbits may spawn on. */
    public static final TagKey<Block> RABBITS_SPAWNABLE_ON = new TagKey<>(
        ResourceLocation.withDefaultNamespace("rabbits_spawnable_on"),
        () -> Set.of(Blocks.GRASS_BLOCK, Blocks.SAND, Blocks.SNOW_BLOCK));

    private BlockTags() {
    }
}
