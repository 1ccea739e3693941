// Stand-in for the host's class net.minecraft.client.gui.components.AbstractButton.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** A widget that does something when pressed and shows its message centred. */
public abstract class AbstractButton extends AbstractWidget {

    public AbstractButton(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    /** What the button does when pressed. */
    public abstract void onPress();

    @Override
    public void onClick(double mouseX, double mouseY) {
        onPress();
    }

    /** Default look: a grey box with a darker border and the message in white. */
    @Override
    protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        int x = getX();
        int y = getY();
        guiGraphics.fill(x, y, x + width, y + height, 0xFF373737);
        guiGraphics.fill(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF8B8B8B);
        renderString(guiGraphics, Minecraft.getInstance().font, 0xFFFFFFFF);
    }

    /** Draws the message centred in the button. */
    public void renderString(GuiGraphics guiGraphics, Font font, int color) {
        int cx = getX() + width / 2;
        int y = getY() + (height - 8) / 2;
        guiGraphics.drawCenteredString(font, getMessage(), cx, y, color);
    }
}
