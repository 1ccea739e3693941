// Stand-in for the host's class net.minecraft.client.Minecraft.
package net.minecraft.client;

import java.awt.image.BufferedImage;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * The local client: HUD, font, window, the open screen and the entity render dispatcher. There is
 * one per JVM, reached through {@link #getInstance()}.
 */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** The HUD (holds the title). */
    public final Gui gui = new Gui();
    /** The font every screen and HUD element measures and draws with. */
    public final Font font = new Font();
    /** The open screen, or null when none is open. */
    public Screen screen;

    private final Window window = new Window();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();

    private Minecraft() {
    }

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public Window getWindow() {
        return window;
    }

    public EntityRenderDispatcher getEntityRenderDispatcher() {
        return entityRenderDispatcher;
    }

    /**
     * Opens a screen (null closes the open one). A new screen is initialised at the window's
     * GUI-scaled size.
     */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }

    /**
     * Stand-in for one GUI frame: a transparent image of the GUI-scaled size is handed to the
     * {@link RenderGuiEvent.Post} listeners on the game bus, then the open screen renders on top.
     * Returns the GuiGraphics, whose {@link GuiGraphics#image()} holds the pixels.
     */
    public GuiGraphics renderFrame() {
        BufferedImage image = new BufferedImage(window.getGuiScaledWidth(), window.getGuiScaledHeight(),
                BufferedImage.TYPE_INT_ARGB);
        GuiGraphics graphics = new GuiGraphics(image);
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
        if (screen != null) {
            screen.render(graphics, -1, -1, 0.0f);
        }
        return graphics;
    }
}
