package com.zendaren;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

/**
 * Client-side handler for the white flash overlay.
 * Renders a fading white screen overlay for 1 second after receiving the flash packet.
 */
@EventBusSubscriber(modid = "zendaren", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.GAME)
public class WhiteFlashClient {

    private static final double FLASH_DURATION_SECONDS = 1.0;

    /** Nano-time when the flash started, or -1 when inactive. */
    private static long flashStartNanos = -1L;

    /** Starts the white flash effect. Called from the payload handler. */
    public static void flash() {
        // Calling this again while a flash is fading restarts it at full opacity.
        flashStartNanos = System.nanoTime();
    }

    /**
     * Post runs after the GUI has been drawn, so the overlay covers the HUD.
     */
    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        if (flashStartNanos < 0) return;

        double elapsedSeconds = (System.nanoTime() - flashStartNanos) / 1_000_000_000.0;
        // Clearing the start time once the fade is over lets later frames return at the first
        // check.
        if (elapsedSeconds > FLASH_DURATION_SECONDS) {
            flashStartNanos = -1L;
            return;
        }

        // Alpha fades from 1.0 to 0.0 over the flash duration
        float alpha = (float) (1.0 - elapsedSeconds / FLASH_DURATION_SECONDS);

        Minecraft mc = Minecraft.getInstance();
        // GUI-scaled size matches the coordinate space that fill uses.
        int width = mc.getWindow().getGuiScaledWidth();
        int height = mc.getWindow().getGuiScaledHeight();

        // Alpha takes the top byte over pure white. For example, 0.25 s elapsed gives alpha 0.75,
        // which becomes 191 after truncation, so argb is 0xBFFFFFFF.
        int argb = ((int) (alpha * 255.0f) << 24) | 0x00FFFFFF;
        event.getGuiGraphics().fill(0, 0, width, height, argb);
    }
}
