// Stand-in for the host's class Font.
package net.minecraft.client.gui;

/** The GUI font: every character is 6 pixels wide. */
public class Font {
    public int width(String text) {
        return text.length() * 6;
    }
}
