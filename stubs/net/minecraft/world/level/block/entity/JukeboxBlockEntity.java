// Stand-in for the host's class net.minecraft.world.level.block.entity.JukeboxBlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.JukeboxSong;
import net.minecraft.world.level.block.state.BlockState;

/** The jukebox's disc and the song it plays. */
public class JukeboxBlockEntity extends BlockEntity {
    private ItemStack item = ItemStack.EMPTY;
    private final JukeboxSongPlayer songPlayer = new JukeboxSongPlayer();

    public JukeboxBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }

    public ItemStack getTheItem() {
        return item;
    }

    /** Puts a disc in; a disc whose song is in the data starts playing it. */
    public void setTheItem(ItemStack stack) {
        this.item = stack;
        songPlayer.stop();
        if (!stack.isEmpty() && stack.getItem().getJukeboxSong() != null) {
            JukeboxSong.load(stack.getItem().getJukeboxSong()).ifPresent(song -> songPlayer.play(level, worldPosition, song));
        }
    }

    /** Takes the disc out and drops it above the jukebox; the song stops. */
    public void popOutTheItem() {
        ItemStack out = item;
        item = ItemStack.EMPTY;
        songPlayer.stop();
        if (level != null && !level.isClientSide && !out.isEmpty()) {
            level.addFreshEntity(new ItemEntity(level, worldPosition.getX() + 0.5, worldPosition.getY() + 1.2, worldPosition.getZ() + 0.5, out));
        }
    }

    public JukeboxSongPlayer getSongPlayer() {
        return songPlayer;
    }

    @Override
    public void tick() {
        songPlayer.tick();
    }
}
