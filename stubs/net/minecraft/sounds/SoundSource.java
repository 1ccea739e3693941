// Stand-in for the host's class net.minecraft.sounds.SoundSource.
package net.minecraft.sounds;

/** The volume category a sound plays under. */
public enum SoundSource {
    RECORDS, WEATHER, BLOCKS, NEUTRAL
}
