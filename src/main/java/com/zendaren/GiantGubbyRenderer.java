package com.zendaren;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * GiantGubbyRenderer — renders the Giant Gubby at 4.0x size, using the same
 * Gubby model (via GubbyRenderer.LAYER) and texture as the regular Gubby.
 *
 * The entity is scaled 4.0x via a scale() override.
 */
@OnlyIn(Dist.CLIENT)
public class GiantGubbyRenderer extends MobRenderer<GiantGubby, GubbyModel<GiantGubby>> {

    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("zendaren", "textures/entity/gubby.png");

    public GiantGubbyRenderer(EntityRendererProvider.Context context) {
        // Bakes GubbyRenderer.LAYER, so any change to the Gubby model layer changes the giant too.
        // The shadow radius of 1.0 is set here and is not touched by the scale below.
        super(context, new GubbyModel<>(context.bakeLayer(GubbyRenderer.LAYER)), 1.0F);
    }

    @Override
    public ResourceLocation getTextureLocation(GiantGubby entity) {
        return TEXTURE;
    }

    /**
     * Uniform 4x scale applied to the pose before the model draws, giving the same geometry and
     * texture at four times the size.
     */
    @Override
    protected void scale(GiantGubby entity, PoseStack poseStack, float partialTick) {
        // 4x the regular Gubby's size
        poseStack.scale(4.0F, 4.0F, 4.0F);
    }
}
