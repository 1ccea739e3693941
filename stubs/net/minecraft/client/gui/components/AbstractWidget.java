// Stand-in for the host's class net.minecraft.client.gui.components.AbstractWidget.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** A rectangular GUI element with a message that can be drawn and clicked. */
public abstract class AbstractWidget implements Renderable {
    private int x;
    private int y;
    protected int width;
    protected int height;
    private Component message;
    /** An inactive widget ignores clicks. */
    public boolean active = true;
    /** An invisible widget is neither drawn nor clickable. */
    public boolean visible = true;

    /** Creates a widget at (x, y) of the given size. */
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

    /** Draws the widget when it is visible. */
    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        if (visible) {
            renderWidget(guiGraphics, mouseX, mouseY, partialTick);
        }
    }

    /** Draws the widget's own look. */
    protected abstract void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick);

    /** Whether the point lies inside this visible, active widget. */
    public boolean isMouseOver(double mouseX, double mouseY) {
        return active && visible
                && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    /** A left click (button 0) on the widget calls {@link #onClick}; returns whether it was hit. */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (button != 0 || !isMouseOver(mouseX, mouseY)) {
            return false;
        }
        onClick(mouseX, mouseY);
        return true;
    }

    /** Called when the widget is clicked; does nothing by default. */
    public void onClick(double mouseX, double mouseY) {
    }
}
