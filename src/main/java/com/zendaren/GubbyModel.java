package com.zendaren;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * Small rabbit-shaped model shared by Gubby and Giant Gubby (the giant only scales it in its
 * renderer). Only the head moves: it follows where the Gubby looks.
 */
public class GubbyModel<T extends Gubby> extends EntityModel<T> {

    private static final float DEG_TO_RAD = (float) (Math.PI / 180.0);

    private final ModelPart root;
    private final ModelPart head;

    /**
     * Keeps the baked root and its head. The root must come from {@link #createBodyLayer()}, since
     * getChild throws when there is no "head".
     */
    public GubbyModel(ModelPart root) {
        this.root = root;
        this.head = root.getChild("head");
    }

    /**
     * Geometry of the Gubby layer, in pixels with y pointing down and the feet at y 24: a body, a
     * head carrying both ears, four short legs and a tail, on a 64x32 texture. Registered by
     * ZendaRenClient under GubbyRenderer.LAYER.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();

        root.addOrReplaceChild("body",
                CubeListBuilder.create().texOffs(0, 0).addBox(-3.0F, -2.0F, -4.0F, 6.0F, 5.0F, 8.0F),
                PartPose.offset(0.0F, 18.0F, 1.0F));

        // The ears are children of the head so they turn with it.
        PartDefinition head = root.addOrReplaceChild("head",
                CubeListBuilder.create().texOffs(32, 0).addBox(-2.5F, -4.0F, -5.0F, 5.0F, 4.0F, 5.0F),
                PartPose.offset(0.0F, 16.0F, -3.0F));
        head.addOrReplaceChild("left_ear",
                CubeListBuilder.create().texOffs(52, 0).addBox(-0.5F, -5.0F, -0.5F, 1.0F, 5.0F, 1.0F),
                PartPose.offset(1.5F, -4.0F, -1.5F));
        head.addOrReplaceChild("right_ear",
                CubeListBuilder.create().texOffs(56, 0).addBox(-0.5F, -5.0F, -0.5F, 1.0F, 5.0F, 1.0F),
                PartPose.offset(-1.5F, -4.0F, -1.5F));

        // Legs are 3 pixels high and hang from y 21, so they reach the ground at y 24.
        root.addOrReplaceChild("right_front_leg",
                CubeListBuilder.create().texOffs(0, 16).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 3.0F, 2.0F),
                PartPose.offset(-2.0F, 21.0F, -1.0F));
        root.addOrReplaceChild("left_front_leg",
                CubeListBuilder.create().texOffs(8, 16).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 3.0F, 2.0F),
                PartPose.offset(2.0F, 21.0F, -1.0F));
        root.addOrReplaceChild("right_hind_leg",
                CubeListBuilder.create().texOffs(16, 16).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 3.0F, 2.0F),
                PartPose.offset(-2.0F, 21.0F, 3.0F));
        root.addOrReplaceChild("left_hind_leg",
                CubeListBuilder.create().texOffs(24, 16).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 3.0F, 2.0F),
                PartPose.offset(2.0F, 21.0F, 3.0F));

        root.addOrReplaceChild("tail",
                CubeListBuilder.create().texOffs(32, 16).addBox(-1.5F, -1.5F, 0.0F, 3.0F, 3.0F, 2.0F),
                PartPose.offset(0.0F, 17.0F, 5.0F));

        return LayerDefinition.create(mesh, 64, 32);
    }

    /**
     * Turns the head to where the Gubby looks. The renderer passes both angles in degrees, while
     * model parts take radians.
     */
    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                          float netHeadYaw, float headPitch) {
        this.head.yRot = netHeadYaw * DEG_TO_RAD;
        this.head.xRot = headPitch * DEG_TO_RAD;
    }

    /**
     * Renders the whole tree from the root, so the head, ears, legs and tail all follow the root's
     * pose.
     */
    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer,
                               int packedLight, int packedOverlay, int color) {
        root.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
    }
}
