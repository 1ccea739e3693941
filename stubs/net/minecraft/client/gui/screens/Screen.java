// Stand-in for the host's class net.minecraft.client.gui.screens.Screen.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.network.chat.Component;

/**
 * A full-window GUI screen: a title, a size, and the widgets its {@link #init()} adds. Opened through
 * {@link Minecraft#setScreen(Screen)}.
 */
public abstract class Screen {
    protected final Component title;
    /** Width in GUI pixels, set when the screen is initialised. */
    public int width;
    /** Height in GUI pixels, set when the screen is initialised. */
    public int height;
    protected Font font;
    protected Minecraft minecraft;
    protected final List<Renderable> renderables = new ArrayList<>();
    private final List<AbstractWidget> children = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() {
        return title;
    }

    /**
     * Sets up the screen at the given size: takes the client's font, drops any old widgets and calls
     * {@link #init()} to add new ones.
     */
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        this.renderables.clear();
        this.children.clear();
        init();
    }

    /** Adds the screen's widgets; the size and font are already set. */
    protected void init() {
    }

    /** Adds a widget that is drawn and clicked with the screen, and returns it. */
    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        renderables.add(widget);
        children.add(widget);
        return widget;
    }

    public List<AbstractWidget> children() {
        return Collections.unmodifiableList(children);
    }

    public List<Renderable> renderables() {
        return Collections.unmodifiableList(renderables);
    }

    /** Draws every widget. */
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        for (Renderable renderable : List.copyOf(renderables)) {
            renderable.render(guiGraphics, mouseX, mouseY, partialTick);
        }
    }

    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.fill(0, 0, width, height, 0x80101010);
    }

    /** Passes a click to the first widget under the point; returns whether one took it. */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (AbstractWidget widget : List.copyOf(children)) {
            if (widget.mouseClicked(mouseX, mouseY, button)) {
                return true;
            }
        }
        return false;
    }

    public void onClose() {
        minecraft.setScreen(null);
    }
}
