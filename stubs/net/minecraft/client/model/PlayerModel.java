// Stand-in for the host's class PlayerModel.
package net.minecraft.client.model;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.LivingEntity;

/** The player's model, with sleeves over the arms; slim arms are 3 pixels wide, else 4. */
public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
    public final ModelPart leftSleeve, rightSleeve;

    /**
     * The slim flag is ignored in this stub, and unlike Minecraft's PlayerModel there are no
     * jacket, pants, ear or cloak parts.
     */
    public PlayerModel(ModelPart root, boolean slim) {
        super(root);
        leftSleeve = root.getChild("left_sleeve");
        rightSleeve = root.getChild("right_sleeve");
    }

    /** The humanoid pose; then each sleeve follows its arm. */
    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
            float netHeadYaw, float headPitch) {
        super.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        leftSleeve.copyFrom(leftArm);
        rightSleeve.copyFrom(rightArm);
    }

    @Override
    protected List<ModelPart> parts() {
        return Stream.concat(super.parts().stream(), Stream.of(leftSleeve, rightSleeve)).toList();
    }

    public static LayerDefinition createPlayerLayer(boolean slim) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        float arm = slim ? 3 : 4;
        part(root, "head", 0, 0, -4, -8, -4, 8, 8, 8, 0, 0);
        // Boxes are not inflated in this stub; Minecraft grows the hat and sleeves slightly so
        // they sit over the parts they cover.
        part(root, "hat", 32, 0, -4, -8, -4, 8, 8, 8, 0, 0);
        part(root, "body", 16, 16, -4, 0, -2, 8, 12, 4, 0, 0);
        part(root, "right_arm", 40, 16, 1 - arm, -2, -2, arm, 12, 4, -5, 2);
        part(root, "left_arm", 32, 48, -1, -2, -2, arm, 12, 4, 5, 2);
        part(root, "right_sleeve", 40, 32, 1 - arm, -2, -2, arm, 12, 4, -5, 2);
        part(root, "left_sleeve", 48, 48, -1, -2, -2, arm, 12, 4, 5, 2);
        part(root, "right_leg", 0, 16, -2, 0, -2, 4, 12, 4, -1.9f, 12);
        part(root, "left_leg", 16, 48, -2, 0, -2, 4, 12, 4, 1.9f, 12);
        return LayerDefinition.create(mesh, 64, 64);
    }

    private static void part(PartDefinition root, String name, int u, int v, float x, float y, float z,
            float width, float height, float depth, float offsetX, float offsetY) {
        root.addOrReplaceChild(name, CubeListBuilder.create().texOffs(u, v).addBox(x, y, z, width, height, depth),
                PartPose.offset(offsetX, offsetY, 0));
    }
}
