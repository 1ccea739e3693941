// Stand-in for the host's class LivingEntityRenderer.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Quaternionf;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.LivingEntity;

/** Draws a living entity's model, then its layers. */
public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
    protected M model;
    private final List<RenderLayer<T, M>> layers = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
    }

    public M getModel() {
        return model;
    }

    public final boolean addLayer(RenderLayer<T, M> layer) {
        return layers.add(layer);
    }

    /** Turns to the body yaw, scales, poses and draws the model (unless invisible), then layers. */
    @Override
    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack,
            MultiBufferSource buffer, int packedLight) {
        poseStack.pushPose();
        model.riding = entity.isPassenger();
        float headYaw = (entity.yHeadRot - entity.yBodyRot) % 360;
        headYaw += headYaw >= 180 ? -360 : headYaw < -180 ? 360 : 0;
        poseStack.mulPose(new Quaternionf().rotationY((float) Math.toRadians(180 - entity.yBodyRot)));
        scale(entity, poseStack, partialTick);
        // Model space: y down, origin 24 pixels above the feet.
        poseStack.scale(-1, -1, 1);
        poseStack.translate(0, -1.501f, 0);
        // Limb swing and amount are always 0 here, so limbs hang still; Minecraft takes them from
        // the entity's walk animation and interpolates yaw and pitch by partialTick.
        model.setupAnim(entity, 0, 0, entity.tickCount + partialTick, headYaw, entity.getXRot());
        if (!entity.isInvisible()) {
            RenderType renderType = RenderType.entityCutoutNoCull(getTextureLocation(entity));
            model.renderToBuffer(poseStack, buffer.getBuffer(renderType), packedLight, 0, 0xFFFFFFFF);
        }
        layers.forEach(layer -> layer.render(poseStack, buffer, packedLight, entity));
        poseStack.popPose();
    }

    protected void scale(T entity, PoseStack poseStack, float partialTick) {
    }
}
