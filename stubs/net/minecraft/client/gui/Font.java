// Stand-in for the host's class net.minecraft.client.gui.Font.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

/** The GUI font's metrics: every character is 6 pixels wide and a line is 9 pixels high. */
public class Font {
    /** Height of one line of text in GUI pixels. */
    public final int lineHeight = 9;

    private static final int CHAR_WIDTH = 6;

    public int width(String text) {
        return text.length() * CHAR_WIDTH;
    }

    public int width(Component text) {
        return width(text.getString());
    }
}
