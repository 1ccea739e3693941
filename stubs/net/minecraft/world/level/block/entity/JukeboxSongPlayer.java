// Stand-in for the host's class net.minecraft.world.level.block.entity.JukeboxSongPlayer.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.JukeboxSong;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/** Plays a song for its length in ticks, then stops. */
public class JukeboxSongPlayer {
    @Nullable
    private JukeboxSong song;
    private long ticksSinceStart;

    /** Starts song, and plays its sound at pos. */
    public void play(@Nullable Level level, BlockPos pos, JukeboxSong song) {
        this.song = song;
        this.ticksSinceStart = 0;
        if (level != null) {
            level.playSound(null, pos, song.soundEvent(), SoundSource.RECORDS, 4.0f, 1.0f);
        }
    }

    public void stop() {
        this.song = null;
    }

    public boolean isPlaying() {
        return song != null;
    }

    /** Counts one tick; the song ends after its length. */
    public void tick() {
        if (song != null && ++ticksSinceStart >= song.lengthInTicks()) {
            stop();
        }
    }
}
