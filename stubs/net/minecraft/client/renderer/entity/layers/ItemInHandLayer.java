// Stand-in for the host's class ItemInHandLayer.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.LivingEntity;

/** Draws the main hand item in the right hand, the off hand's in the left. */
public class ItemInHandLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
    private final ItemInHandRenderer itemInHandRenderer;

    public ItemInHandLayer(LivingEntityRenderer<T, M> renderer, ItemInHandRenderer itemInHandRenderer) {
        super(renderer);
        this.itemInHandRenderer = itemInHandRenderer;
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity) {
        // Hands are fixed in this stub, whereas Minecraft puts the main hand item in the left hand
        // when the entity's main arm is left.
        if (!entity.getMainHandItem().isEmpty()) {
            itemInHandRenderer.renderItem(entity, entity.getMainHandItem(), false, poseStack, buffer, packedLight);
        }
        if (!entity.getOffhandItem().isEmpty()) {
            itemInHandRenderer.renderItem(entity, entity.getOffhandItem(), true, poseStack, buffer, packedLight);
        }
    }
}
