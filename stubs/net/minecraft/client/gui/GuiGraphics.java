// Stand-in for the host's class net.minecraft.client.gui.GuiGraphics.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.network.chat.Component;

/**
 * Draws GUI elements onto a java.awt image in GUI-scaled pixels. Each drawn string is also kept as a
 * {@link DrawnString} so a caller can read back what was written where.
 */
public class GuiGraphics {
    private static final java.awt.Font AWT_FONT = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 9);

    private final BufferedImage image;
    private final List<DrawnString> drawnStrings = new ArrayList<>();

    public GuiGraphics(BufferedImage image) {
        this.image = image;
    }

    public BufferedImage image() {
        return image;
    }

    public int guiWidth() {
        return image.getWidth();
    }

    public int guiHeight() {
        return image.getHeight();
    }

    public List<DrawnString> drawnStrings() {
        return Collections.unmodifiableList(drawnStrings);
    }

    /**
     * Fills the rectangle between the two corners (the second exclusive) with an ARGB colour,
     * blended over what is already there by its alpha.
     */
    public void fill(int x1, int y1, int x2, int y2, int argb) {
        int minX = Math.max(0, Math.min(x1, x2));
        int maxX = Math.min(image.getWidth(), Math.max(x1, x2));
        int minY = Math.max(0, Math.min(y1, y2));
        int maxY = Math.min(image.getHeight(), Math.max(y1, y2));
        for (int y = minY; y < maxY; y++) {
            for (int x = minX; x < maxX; x++) {
                image.setRGB(x, y, blend(argb, image.getRGB(x, y)));
            }
        }
    }

    /** Source-over blending of two non-premultiplied ARGB colours. */
    private static int blend(int src, int dst) {
        float sa = ((src >>> 24) & 0xFF) / 255.0f;
        float da = ((dst >>> 24) & 0xFF) / 255.0f;
        float outA = sa + da * (1.0f - sa);
        if (outA <= 0.0f) {
            return 0;
        }
        int r = channel(src >> 16, dst >> 16, sa, da, outA);
        int g = channel(src >> 8, dst >> 8, sa, da, outA);
        int b = channel(src, dst, sa, da, outA);
        int a = Math.round(outA * 255.0f);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int channel(int src, int dst, float sa, float da, float outA) {
        float s = src & 0xFF;
        float d = dst & 0xFF;
        float out = (s * sa + d * da * (1.0f - sa)) / outA;
        return Math.min(255, Math.max(0, Math.round(out)));
    }

    /** Draws the text with its centre at cx and its top at y. */
    public void drawCenteredString(Font font, Component text, int cx, int y, int color) {
        String s = text.getString();
        drawText(s, cx - font.width(s) / 2, y, color);
    }

    /** Draws the text with its top-left corner at (x, y); returns the x just past its end. */
    public int drawString(Font font, String text, int x, int y, int color) {
        drawText(text, x, y, color);
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color) {
        return drawString(font, text.getString(), x, y, color);
    }

    private void drawText(String text, int x, int y, int color) {
        // A colour with no alpha at all is taken as opaque, so 0xFFFFFF draws white.
        drawnStrings.add(new DrawnString(text, x, y, color));
        int argb = (color & 0xFC000000) == 0 ? color | 0xFF000000 : color;
        Graphics2D g = image.createGraphics();
        try {
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
            g.setFont(AWT_FONT);
            g.setColor(new Color(argb, true));
            // The GUI places text by its top edge; java.awt by its baseline, 7 pixels lower here.
            g.drawString(text, x, y + 7);
        } finally {
            g.dispose();
        }
    }

    /** One string as it was drawn: its text, top-left corner and ARGB colour. */
    public record DrawnString(String text, int x, int y, int color) {
    }
}
