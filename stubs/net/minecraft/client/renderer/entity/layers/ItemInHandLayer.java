// Stand-in for the host's class net.minecraft.client.renderer.entity.layers.ItemInHandLayer.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/** Draws the items an entity holds: the main hand in the right hand, the off hand in the left. */
public class ItemInHandLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
    private final ItemInHandRenderer itemInHandRenderer;

    /** Creates the layer for a renderer, drawing through the given item renderer. */
    public ItemInHandLayer(RenderLayerParent<T, M> renderer, ItemInHandRenderer itemInHandRenderer) {
        super(renderer);
        this.itemInHandRenderer = itemInHandRenderer;
    }

    /** Renders each non-empty hand's stack at that hand. */
    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity,
                       float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks,
                       float netHeadYaw, float headPitch) {
        renderHand(entity, entity.getMainHandItem(), false, poseStack, buffer, packedLight);
        renderHand(entity, entity.getOffhandItem(), true, poseStack, buffer, packedLight);
    }

    private void renderHand(T entity, ItemStack stack, boolean leftHand, PoseStack poseStack,
                            MultiBufferSource buffer, int packedLight) {
        if (stack.isEmpty()) {
            return;
        }
        poseStack.pushPose();
        // A humanoid holds the item at its arm, so the arm's pose carries the item.
        if (getParentModel() instanceof HumanoidModel<?> humanoid) {
            ModelPart arm = leftHand ? humanoid.leftArm : humanoid.rightArm;
            arm.translateAndRotate(poseStack);
        }
        itemInHandRenderer.renderItem(entity, stack, leftHand, poseStack, buffer, packedLight);
        poseStack.popPose();
    }
}
