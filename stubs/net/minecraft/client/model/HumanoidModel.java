// Stand-in for the host's class net.minecraft.client.model.HumanoidModel.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

/**
 * A two-armed, two-legged model: head (with a hat layer), body, arms and legs, posed for walking,
 * riding and crouching.
 */
public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    private static final float DEG_TO_RAD = (float) (Math.PI / 180.0);

    public final ModelPart head;
    public final ModelPart hat;
    public final ModelPart body;
    public final ModelPart rightArm;
    public final ModelPart leftArm;
    public final ModelPart rightLeg;
    public final ModelPart leftLeg;
    /** Whether the crouching pose is used. */
    public boolean crouching;

    /** Takes the parts from the root's children head, hat, body, right_arm, left_arm, right_leg, left_leg. */
    public HumanoidModel(ModelPart root) {
        this.head = root.getChild("head");
        this.hat = root.getChild("hat");
        this.body = root.getChild("body");
        this.rightArm = root.getChild("right_arm");
        this.leftArm = root.getChild("left_arm");
        this.rightLeg = root.getChild("right_leg");
        this.leftLeg = root.getChild("left_leg");
    }

    /**
     * Poses the parts: head turned by the yaw and pitch, arms and legs swinging opposite each other,
     * then the riding and crouching changes.
     */
    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                          float netHeadYaw, float headPitch) {
        // Every frame starts from the baked pose, so nothing left from the last frame stays.
        head.resetPose();
        body.resetPose();
        rightArm.resetPose();
        leftArm.resetPose();
        rightLeg.resetPose();
        leftLeg.resetPose();

        head.yRot = netHeadYaw * DEG_TO_RAD;
        head.xRot = headPitch * DEG_TO_RAD;

        float swing = (float) Math.cos(limbSwing * 0.6662f) * limbSwingAmount;
        rightArm.xRot = -swing;
        leftArm.xRot = swing;
        rightLeg.xRot = swing * 1.4f;
        leftLeg.xRot = -swing * 1.4f;

        if (riding) {
            rightArm.xRot += -0.6283f;
            leftArm.xRot += -0.6283f;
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
            rightLeg.z += 4.0f;
            leftLeg.z += 4.0f;
            rightLeg.y += 0.2f;
            leftLeg.y += 0.2f;
        }

        // The hat layer follows the head.
        hat.x = head.x;
        hat.y = head.y;
        hat.z = head.z;
        hat.xRot = head.xRot;
        hat.yRot = head.yRot;
        hat.zRot = head.zRot;
    }

    /** Draws head, body, arms, legs and hat. */
    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight,
                               int packedOverlay, int color) {
        for (ModelPart part : new ModelPart[] {head, body, rightArm, leftArm, rightLeg, leftLeg, hat}) {
            part.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
        }
    }
}
