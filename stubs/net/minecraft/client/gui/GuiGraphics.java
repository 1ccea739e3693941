// Stand-in for the host's class GuiGraphics.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

/** Draws onto a java.awt image, keeping drawn strings to read back. */
public class GuiGraphics {
    private final BufferedImage image;
    private final List<DrawnString> drawnStrings = new ArrayList<>();

    public GuiGraphics(BufferedImage image) {
        this.image = image;
    }

    public BufferedImage image() {
        return image;
    }

    public List<DrawnString> drawnStrings() {
        return List.copyOf(drawnStrings);
    }

    /** Fills between two corners (the second exclusive), alpha-blended. */
    public void fill(int x1, int y1, int x2, int y2, int argb) {
        Graphics2D g = graphics(argb);
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
        g.dispose();
    }

    public void drawCenteredString(Font font, Component text, int cx, int y, int color) {
        drawString(font, text, cx - font.width(text.getString()) / 2, y, color);
    }

    public int drawString(Font font, Component text, int x, int y, int color) {
        return drawString(font, text.getString(), x, y, color);
    }

    /** Draws text from its top left, opaque if alpha is 0; returns the end x. */
    public int drawString(Font font, String text, int x, int y, int color) {
        drawnStrings.add(new DrawnString(text, x, y, color));
        Graphics2D g = graphics((color & 0xFC000000) == 0 ? color | 0xFF000000 : color);
        g.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 9));
        g.drawString(text, x, y + 7); // the baseline
        g.dispose();
        return x + font.width(text);
    }

    private Graphics2D graphics(int argb) {
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(argb, true));
        return g;
    }

    public record DrawnString(String text, int x, int y, int color) {
    }
}
