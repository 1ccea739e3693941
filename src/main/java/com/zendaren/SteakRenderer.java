/*
 * Client-only renderer that draws the mob with SteakModel on vanilla's wide-armed player model
 * layer, with one fixed skin texture, a 0.5-block shadow and a held-item layer.
 */
package com.zendaren;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class SteakRenderer extends MobRenderer<Steak, SteakModel> {

    /**
     * The same skin is used for every instance, whatever its state.
     */
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("zendaren", "textures/entity/steak_skin.png");

    public SteakRenderer(EntityRendererProvider.Context context) {
        // Custom player model built on vanilla's player layer (wide arms).
        super(context, new SteakModel(context.bakeLayer(ModelLayers.PLAYER), false), 0.5f);
        // Draws whatever the mob holds in its hands, using the context's item renderer.
        this.addLayer(new ItemInHandLayer(this, context.getItemInHandRenderer()));
    }

    @Override
    public ResourceLocation getTextureLocation(Steak entity) {
        return TEXTURE;
    }
}
