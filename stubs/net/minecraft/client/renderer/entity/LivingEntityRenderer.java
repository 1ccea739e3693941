// Stand-in for the host's class net.minecraft.client.renderer.entity.LivingEntityRenderer.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Quaternionf;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayerParent;
import net.minecraft.world.entity.LivingEntity;

/**
 * Draws a living entity with a model: turned to its body yaw, scaled, posed by
 * {@link EntityModel#setupAnim}, drawn with its texture (unless the entity is invisible), then its
 * layers.
 */
public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>>
        extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    private static final float DEG_TO_RAD = (float) (Math.PI / 180.0);

    protected M model;
    protected final List<RenderLayer<T, M>> layers = new ArrayList<>();

    /** Creates the renderer with its model and shadow radius. */
    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.shadowRadius = shadowRadius;
    }

    @Override
    public M getModel() {
        return model;
    }

    public final boolean addLayer(RenderLayer<T, M> layer) {
        return layers.add(layer);
    }

    public List<RenderLayer<T, M>> getLayers() {
        return Collections.unmodifiableList(layers);
    }

    /** Draws the model posed for the entity, then each layer. */
    @Override
    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack,
                       MultiBufferSource buffer, int packedLight) {
        poseStack.pushPose();
        model.riding = entity.isPassenger();
        model.young = entity.isBaby();
        float bodyRot = entity.yBodyRot;
        float netHeadYaw = wrapDegrees(entity.yHeadRot - bodyRot);
        float headPitch = entity.getXRot();
        float ageInTicks = entity.tickCount + partialTick;

        poseStack.mulPose(new Quaternionf().rotationY((180.0f - bodyRot) * DEG_TO_RAD));
        scale(entity, poseStack, partialTick);
        // Model space has y pointing down and the model's origin 24 pixels above the feet.
        poseStack.scale(-1.0f, -1.0f, 1.0f);
        poseStack.translate(0.0f, -1.501f, 0.0f);

        model.setupAnim(entity, 0.0f, 0.0f, ageInTicks, netHeadYaw, headPitch);
        // An invisible entity's body is not drawn; its layers (held items) still are.
        if (!entity.isInvisible()) {
            VertexConsumer consumer = buffer.getBuffer(RenderType.entityCutoutNoCull(getTextureLocation(entity)));
            model.renderToBuffer(poseStack, consumer, packedLight, 0, 0xFFFFFFFF);
        }
        for (RenderLayer<T, M> layer : layers) {
            layer.render(poseStack, buffer, packedLight, entity, 0.0f, 0.0f, partialTick, ageInTicks,
                    netHeadYaw, headPitch);
        }
        poseStack.popPose();
        super.render(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    /** Scales the pose before the model is drawn; does nothing by default. */
    protected void scale(T entity, PoseStack poseStack, float partialTick) {
    }

    private static float wrapDegrees(float degrees) {
        float wrapped = degrees % 360.0f;
        if (wrapped >= 180.0f) {
            wrapped -= 360.0f;
        }
        if (wrapped < -180.0f) {
            wrapped += 360.0f;
        }
        return wrapped;
    }
}
