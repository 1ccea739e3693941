// Stand-in for the host's class HumanoidModel.
package net.minecraft.client.model;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

/** A model with head (and hat), body, arms and legs. */
public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public final ModelPart head, hat, body, rightArm, leftArm, rightLeg, leftLeg;
    public boolean crouching;

    public HumanoidModel(ModelPart root) {
        head = root.getChild("head");
        hat = root.getChild("hat");
        body = root.getChild("body");
        rightArm = root.getChild("right_arm");
        leftArm = root.getChild("left_arm");
        rightLeg = root.getChild("right_leg");
        leftLeg = root.getChild("left_leg");
    }

    /** From the baked pose: head, limb swing, riding, crouching; the hat follows the head. */
    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
            float netHeadYaw, float headPitch) {
        parts().forEach(ModelPart::resetPose);
        head.yRot = (float) Math.toRadians(netHeadYaw);
        head.xRot = (float) Math.toRadians(headPitch);
        // Unlike Minecraft's HumanoidModel, this pose ignores entity and ageInTicks and has no
        // attack swing, held-item arm poses, swimming or idle arm bob.
        float swing = (float) Math.cos(limbSwing * 0.6662f) * limbSwingAmount;
        rightArm.xRot = -swing;
        leftArm.xRot = swing;
        rightLeg.xRot = swing * 1.4f;
        leftLeg.xRot = -swing * 1.4f;
        if (riding) {
            rightArm.xRot -= 0.6283f;
            leftArm.xRot -= 0.6283f;
            rightLeg.xRot = -1.4137f;
            rightLeg.yRot = 0.3142f;
            leftLeg.xRot = -1.4137f;
            leftLeg.yRot = -0.3142f;
        }
        if (crouching) {
            body.xRot = 0.5f;
            body.y += 3.2f;
            head.y += 4.2f;
            rightArm.xRot += 0.4f;
            leftArm.xRot += 0.4f;
            rightArm.y += 3.2f;
            leftArm.y += 3.2f;
            rightLeg.z += 4;
            leftLeg.z += 4;
            rightLeg.y += 0.2f;
            leftLeg.y += 0.2f;
        }
        hat.copyFrom(head);
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight,
            int packedOverlay, int color) {
        parts().forEach(part -> part.render(poseStack, vertexConsumer, packedLight, packedOverlay, color));
    }

    protected List<ModelPart> parts() {
        return List.of(head, body, rightArm, leftArm, rightLeg, leftLeg, hat);
    }
}
