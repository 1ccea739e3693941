package com.zendaren;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;

/**
 * Player-shaped model whose poses come only from the synced flags on Steak.
 */
public class SteakModel extends PlayerModel<Steak> {

    public SteakModel(ModelPart root, boolean slim) {
        super(root, slim);
    }

    @Override
    public void setupAnim(Steak entity, float limbSwing, float limbSwingAmount,
                          float ageInTicks, float netHeadYaw, float headPitch) {
        // Vanilla riding/sitting legs (PlayerModel uses `riding` to bend legs forward).
        this.riding = entity.isSitting();
        // Crouch pose from the synced crouching flag, set before the vanilla pass that reads it.
        this.crouching = entity.isCrouching();
        // The vanilla pose is computed first. The arm and head values below overwrite it, so this
        // call must stay above them.
        super.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

        if (entity.isEating()) {
            // Both arms raised toward the mouth with the head tilted back while the eating flag is
            // set.
            this.rightArm.xRot = -2.2f;
            this.leftArm.xRot = -2.2f;
            this.rightArm.zRot = 0.2f;
            this.leftArm.zRot = -0.2f;
            this.head.xRot = -0.3f;
            this.head.zRot = 0.0f;
        } else {
            // Outside eating, arm rotations are forced to zero after the vanilla pass, so the arms
            // hang straight even while she walks.
            this.rightArm.zRot = 0.0f;
            this.leftArm.zRot = 0.0f;
            this.rightArm.xRot = 0.0f;
            this.leftArm.xRot = 0.0f;
        }

        // The vanilla pass copied the head to the hat and the arms to the sleeves before the
        // overwrites above, so the outer layers are copied again.
        this.hat.copyFrom(this.head);
        this.rightSleeve.copyFrom(this.rightArm);
        this.leftSleeve.copyFrom(this.leftArm);
    }

    @Override
    public void renderToBuffer(PoseStack poseStack,
                               VertexConsumer vertexConsumer,
                               int packedLight, int packedOverlay, int color) {
        super.renderToBuffer(poseStack, vertexConsumer, packedLight, packedOverlay, color);
    }
}
