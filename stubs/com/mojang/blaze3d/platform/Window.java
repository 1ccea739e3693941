// Stand-in for the host's class Window.
package com.mojang.blaze3d.platform;

/** The window's GUI-scaled size. */
public class Window {
    public int getGuiScaledWidth() {
        return 320;
    }

    public int getGuiScaledHeight() {
        return 240;
    }
}
