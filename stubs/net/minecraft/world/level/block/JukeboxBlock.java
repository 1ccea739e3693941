// Stand-in for the host's class net.minecraft.world.level.block.JukeboxBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.JukeboxBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/** The jukebox: a disc used on it goes in and plays; a right-click with no disc takes it out. */
public class JukeboxBlock extends Block implements EntityBlock {
    public JukeboxBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new JukeboxBlockEntity(pos, state);
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
                                              InteractionHand hand, BlockHitResult hit) {
        // Whether a disc is in is read only from the block entity here; Minecraft's jukebox also
        // keeps it in a has-record state property, which this stub's block does not define.
        if (stack.getItem().getJukeboxSong() != null && level.getBlockEntity(pos) instanceof JukeboxBlockEntity jukebox
                && jukebox.getTheItem().isEmpty()) {
            if (!level.isClientSide) {
                jukebox.setTheItem(player.getAbilities().instabuild ? stack.copyWithCount(1) : stack.split(1));
            }
            return ItemInteractionResult.sidedSuccess(level.isClientSide);
        }
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (level.getBlockEntity(pos) instanceof JukeboxBlockEntity jukebox && !jukebox.getTheItem().isEmpty()) {
            if (!level.isClientSide) {
                jukebox.popOutTheItem();
            }
            return InteractionResult.sidedSuccess(level.isClientSide);
        }
        return InteractionResult.PASS;
    }
}
