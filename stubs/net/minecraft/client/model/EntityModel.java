// Stand-in for the host's class net.minecraft.client.model.EntityModel.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.world.entity.Entity;

/**
 * A model for one kind of entity: {@link #setupAnim} poses its parts for the entity each frame, then
 * {@link #renderToBuffer} draws them.
 */
public abstract class EntityModel<T extends Entity> {
    /** Whether the entity is riding (set before setupAnim). */
    public boolean riding;
    /** Whether the entity is a baby. */
    public boolean young;
    /** Progress of the attack swing, 0 when not attacking. */
    public float attackTime;

    protected EntityModel() {
    }

    /** Poses the parts for this entity; angles are in degrees, ageInTicks in ticks. */
    public abstract void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                                   float netHeadYaw, float headPitch);

    /** Draws the model's parts through the consumer with the given light, overlay and ARGB tint. */
    public abstract void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight,
                                        int packedOverlay, int color);
}
