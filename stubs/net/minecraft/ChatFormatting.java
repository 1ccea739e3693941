// Stand-in for the host's class net.minecraft.ChatFormatting.
package net.minecraft;

/** The chat colours the mod names. */
public enum ChatFormatting {
    GOLD, LIGHT_PURPLE, YELLOW
}
