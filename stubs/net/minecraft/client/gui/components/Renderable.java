// Stand-in for the host's class net.minecraft.client.gui.components.Renderable.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;

/** Something a screen draws each frame. */
public interface Renderable {
    /** Draws this element; the mouse position is in GUI pixels. */
    void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick);
}
