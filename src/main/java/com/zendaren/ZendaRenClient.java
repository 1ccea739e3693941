/*
 * Registers client-only rendering on the mod event bus: a renderer factory for each of three
 * entity types and the body layer used by the gubby model.
 */
package com.zendaren;

import net.minecraft.world.entity.EntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@EventBusSubscriber(modid = "zendaren", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class ZendaRenClient {
    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        // Client-only setup could go here
    }

    @SubscribeEvent
    static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ZendaRen.GUBBY.get(), GubbyRenderer::new);
        event.registerEntityRenderer(ZendaRen.GIANT_GUBBY.get(), GiantGubbyRenderer::new);
        event.registerEntityRenderer(ZendaRen.STEAK.get(), SteakRenderer::new);
    }

    @SubscribeEvent
    static void onRegisterLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // The layer location GubbyRenderer uses is paired here with the factory that builds its
        // mesh; no layer is registered here for GiantGubbyRenderer or SteakRenderer.
        event.registerLayerDefinition(GubbyRenderer.LAYER, GubbyModel::createBodyLayer);
    }
}
