// Stand-in for the host's class net.minecraft.world.level.block.state.BlockBehaviour.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

/** What a block does: its properties and the hooks the host calls. */
public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public Properties properties() {
        return properties;
    }

    /** Called each tick for an entity standing in the block. */
    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
    }

    /** A player uses an item on the block; by default the item's own use goes on. */
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
                                              InteractionHand hand, BlockHitResult hit) {
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** Called on the client for a block near the player, for particles and sounds. */
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
    }

    /** A block's physical properties; those the stand-in has no use for (strength, drops, light) are taken and dropped. */
    public static class Properties {
        private boolean hasCollision = true;
        private boolean canOcclude = true;
        private boolean air;
        private boolean liquid;

        public static Properties of() {
            return new Properties();
        }

        public Properties strength(float time) {
            return this;
        }

        public Properties requiresCorrectToolForDrops() {
            return this;
        }

        public Properties noLootTable() {
            return this;
        }

        public Properties lightLevel(ToIntFunction<BlockState> emission) {
            return this;
        }

        /** Entities pass through. */
        public Properties noCollission() {
            hasCollision = false;
            canOcclude = false;
            return this;
        }

        /** Not a full opaque cube. */
        public Properties noOcclusion() {
            canOcclude = false;
            return this;
        }

        /** Marks air (used by the vanilla air block). */
        public Properties air() {
            air = true;
            return noCollission();
        }

        /** Marks a liquid (used by vanilla water). */
        public Properties liquid() {
            liquid = true;
            return noCollission();
        }

        public boolean isAir() {
            return air;
        }

        public boolean isLiquid() {
            return liquid;
        }

        public boolean hasCollision() {
            return hasCollision;
        }

        public boolean isSolid() {
            return canOcclude && hasCollision;
        }
    }
}
