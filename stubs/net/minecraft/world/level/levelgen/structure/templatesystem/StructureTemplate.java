// Stand-in for the host's class net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

/** A structure's blocks, relative to its corner. */
public class StructureTemplate {
    private final List<BlockInfo> blocks;

    public StructureTemplate(List<BlockInfo> blocks) {
        this.blocks = List.copyOf(blocks);
    }

    /** Sets the blocks at pos, each offset turned about pivot by the settings' rotation. */
    public boolean placeInWorld(ServerLevelAccessor level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings,
                                RandomSource random, int flags) {
        BlockPos pivotOffset = pivot.offset(-pos.getX(), -pos.getY(), -pos.getZ());
        for (BlockInfo info : blocks) {
            BlockPos fromPivot = info.pos().offset(-pivotOffset.getX(), -pivotOffset.getY(), -pivotOffset.getZ());
            BlockPos turned = settings.getRotation().rotate(fromPivot);
            level.setBlock(pivot.offset(turned.getX(), turned.getY(), turned.getZ()), info.state(), flags);
        }
        return !blocks.isEmpty();
    }

    /** One block of a template. */
    public record BlockInfo(BlockPos pos, BlockState state) {
    }
}
