// Stand-in for the host's class net.minecraft.world.level.block.state.properties.BlockStateProperties.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

/** The shared vanilla block-state properties the mod uses. */
public final class BlockStateProperties {
    /** A horizontal axis, X or Z. */
    public static final EnumProperty<Direction.Axis> HORIZONTAL_AXIS =
        EnumProperty.create("axis", Direction.Axis.class, Direction.Axis.X, Direction.Axis.Z);

    private BlockStateProperties() {
    }
}
