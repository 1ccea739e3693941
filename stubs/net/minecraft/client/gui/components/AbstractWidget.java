// Stand-in for the host's class AbstractWidget.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** A rectangular GUI element with a message. */
public abstract class AbstractWidget {
    private final int x, y, width, height;
    private final Component message;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Component getMessage() {
        return message;
    }

    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderWidget(guiGraphics, mouseX, mouseY, partialTick);
    }

    protected abstract void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick);

    /** A left click inside runs {@link #onClick}; returns whether it hit. */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // The game also requires the widget to be active and visible and plays a click sound; this
        // stub checks only the bounds and button 0.
        boolean hit = button == 0 && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
        if (hit) {
            onClick(mouseX, mouseY);
        }
        return hit;
    }

    public void onClick(double mouseX, double mouseY) {
    }
}
