/*
 * A client-side yes/no prompt that asks the player whether to start finding the Gubbies. open()
 * shows the screen, and init() places two colored buttons just below the screen's center. Pressing
 * Yes shows a title on the HUD and sends a GubbyHuntRequestPayload to the server. Either button
 * then closes the screen. Each frame skips the usual background, draws the outlined prompt above
 * the buttons and then draws the widgets.
 */
package com.zendaren;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.network.PacketDistributor;

@OnlyIn(Dist.CLIENT)
public class GubbyPromptScreen extends Screen {

    private static final Component PROMPT   = Component.literal("Do You Want To Find The Gubbies?");
    private static final Component YES_TEXT = Component.literal("Yes");
    private static final Component NO_TEXT  = Component.literal("No");
    private static final Component TITLE    = Component.literal("Find The Gubbies!");

    /**
     * Colors are ARGB with full alpha, the same form the fills and shade() expect.
     */
    private static final int YES_COLOR = 0xFF2ECC40;
    private static final int NO_COLOR  = 0xFFE74C3C;

    public GubbyPromptScreen() {
        super(Component.literal("Find The Gubbies?"));
    }

    public static void open() {
        Minecraft.getInstance().setScreen(new GubbyPromptScreen());
    }

    @Override
    public void init() {
        int cx = width / 2;
        int cy = height / 2;

        int btnW = 90;
        int btnH = 20;

        // Yes ends 8 px left of center and No starts 8 px right of it; with width 320, cx is 160,
        // so Yes spans 62 to 152 and No spans 168 to 258.
        addRenderableWidget(new ColorButton(cx - btnW - 8, cy, btnW, btnH, YES_TEXT, YES_COLOR,
                btn -> onAnswer(true)));
        addRenderableWidget(new ColorButton(cx + 8, cy, btnW, btnH, NO_TEXT, NO_COLOR,
                btn -> onAnswer(false)));
    }

    /**
     * Only the Yes path sets the title and contacts the server, while both paths close the screen.
     */
    private void onAnswer(boolean yes) {
        if (yes) {
            Minecraft.getInstance().gui.setTitle(TITLE);
            PacketDistributor.sendToServer(new GubbyHuntRequestPayload());
        }
        onClose();
    }

    /**
     * Left empty so nothing dims the game world behind the prompt.
     */
    @Override
    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {}

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        renderBackground(g, mouseX, mouseY, partialTick);
        drawOutlinedCentered(g, PROMPT, width / 2, height / 2 - 60);
        super.render(g, mouseX, mouseY, partialTick);
    }

    /**
     * Four black copies offset by one pixel draw an outline, and the white copy comes last so it
     * lands on top.
     */
    private void drawOutlinedCentered(GuiGraphics g, Component text, int cx, int cy) {
        g.drawCenteredString(font, text, cx - 1, cy, 0xFF000000);
        g.drawCenteredString(font, text, cx + 1, cy, 0xFF000000);
        g.drawCenteredString(font, text, cx, cy - 1, 0xFF000000);
        g.drawCenteredString(font, text, cx, cy + 1, 0xFF000000);
        g.drawCenteredString(font, text, cx, cy, 0xFFFFFFFF);
    }

    private class ColorButton extends Button {
        private final int color;

        ColorButton(int x, int y, int width, int height, Component message, int color, OnPress onPress) {
            super(x, y, width, height, message, onPress, DEFAULT_NARRATION);
            this.color = color;
        }

        @Override
        protected void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
            int x = getX(), y = getY();
            int w = getWidth(), h = getHeight();

            // A half-brightness fill forms a 2 px border around the full-color inner fill.
            g.fill(x,     y,     x + w,     y + h,     shade(color, 0.5f));
            g.fill(x + 2, y + 2, x + w - 2, y + h - 2, color);

            renderString(g, GubbyPromptScreen.this.font, 0xFFFFFFFF);
        }
    }

    /**
     * Scales only RGB by factor, keeps alpha and truncates each channel; 0xFF2ECC40 at 0.5 gives
     * 0xFF176620.
     */
    private static int shade(int color, float factor) {
        int a =  (color >> 24) & 0xFF;
        int r = (int)(((color >> 16) & 0xFF) * factor);
        int g = (int)(((color >>  8) & 0xFF) * factor);
        int b = (int)(( color        & 0xFF) * factor);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
