// Stand-in for the host's class RenderLayer.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.LivingEntity;

/** Drawn over an entity after its model. */
public abstract class RenderLayer<T extends LivingEntity, M extends EntityModel<T>> {
    public RenderLayer(LivingEntityRenderer<T, M> renderer) {
    }

    public abstract void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity);
}
