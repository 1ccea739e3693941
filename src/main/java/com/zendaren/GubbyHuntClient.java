package com.zendaren;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

/**
 * Client-side counterpart of the Gubby Hunt.
 * Holds the found/total counter received from the server and draws it at
 * the top of the HUD (e.g. "Gubbies Found : 0/30"). When the hunt is
 * complete (found >= total), shows the title "You Found The Gubbies!"
 * in yellow.
 */
@EventBusSubscriber(modid = "zendaren", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.GAME)
public class GubbyHuntClient {

    /**
     * Client-wide static state. It is written from the main thread by GubbyHuntPayload.handle and
     * read each frame by onRenderGui.
     */
    private static boolean active = false;
    private static int found = 0;
    private static int total = 0;

    public static void updateHunt(int newFound, int newTotal) {
        found = newFound;
        total = newTotal;
        // found >= total ends the hunt, including 0/0. This hides the counter and shows the title
        // every time such an update arrives.
        if (found >= total) {
            active = false;
            Minecraft.getInstance().gui.setTitle(Component.literal("You Found The Gubbies!").withStyle(ChatFormatting.YELLOW));
        } else {
            active = true;
        }
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        if (!active) return;

        Minecraft mc = Minecraft.getInstance();
        int screenWidth = mc.getWindow().getGuiScaledWidth();

        Component text = Component.literal("Gubbies Found : " + found + "/" + total);

        drawOutlinedCentered(event.getGuiGraphics(), mc, text, screenWidth / 2, 10);
    }

    /**
     * Four black copies offset by one pixel form an outline. The white copy must be drawn last to
     * sit on top.
     */
    private static void drawOutlinedCentered(GuiGraphics g, Minecraft mc, Component text, int cx, int y) {
        Font font = mc.font;
        g.drawCenteredString(font, text, cx - 1, y, 0xFF000000);
        g.drawCenteredString(font, text, cx + 1, y, 0xFF000000);
        g.drawCenteredString(font, text, cx, y - 1, 0xFF000000);
        g.drawCenteredString(font, text, cx, y + 1, 0xFF000000);
        g.drawCenteredString(font, text, cx, y, 0xFFFFFFFF);
    }
}
