// Stand-in for the host's class com.mojang.blaze3d.platform.Window.
package com.mojang.blaze3d.platform;

/**
 * The game window, reduced to its GUI-scaled size (320 x 240), which is the coordinate space screens
 * and the HUD draw in.
 */
public class Window {
    private int guiScaledWidth = 320;
    private int guiScaledHeight = 240;

    public int getGuiScaledWidth() {
        return guiScaledWidth;
    }

    public int getGuiScaledHeight() {
        return guiScaledHeight;
    }
}
