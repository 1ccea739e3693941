/*
 * Draws the Gubby mob with a GubbyModel baked from the LAYER model layer, a 0.3 shadow radius and
 * one fixed texture for every entity.
 */
package com.zendaren;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class GubbyRenderer extends MobRenderer<Gubby, GubbyModel<Gubby>> {

    /**
     * The constructor bakes this layer, so the layer must already be registered before the
     * renderer is built.
     */
    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("zendaren", "gubby"), "main");

    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("zendaren", "textures/entity/gubby.png");

    public GubbyRenderer(EntityRendererProvider.Context context) {
        super(context, new GubbyModel<>(context.bakeLayer(LAYER)), 0.3f);
    }

    @Override
    public ResourceLocation getTextureLocation(Gubby entity) {
        return TEXTURE;
    }
}
