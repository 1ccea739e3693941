// Stand-in for the host's class ModelPart.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.joml.Vector4f;

/** A baked model part: pose, boxes and child parts. */
public class ModelPart {
    /** Offset in pixels; rotation in radians, applied z, y, x. */
    public float x, y, z, xRot, yRot, zRot;
    public boolean visible = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private final PartPose initialPose;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children, PartPose initialPose) {
        this.cubes = cubes;
        this.children = children;
        this.initialPose = initialPose;
        resetPose();
    }

    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    public void loadPose(PartPose pose) {
        x = pose.x();
        y = pose.y();
        z = pose.z();
        xRot = pose.xRot();
        yRot = pose.yRot();
        zRot = pose.zRot();
    }

    /** Takes the other part's offset and rotation. */
    public void copyFrom(ModelPart part) {
        loadPose(new PartPose(part.x, part.y, part.z, part.xRot, part.yRot, part.zRot));
    }

    public void resetPose() {
        loadPose(initialPose);
    }

    /** Renders the part, if visible, and its children, tinted ARGB. */
    public void render(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay, int color) {
        if (visible) {
            poseStack.pushPose();
            poseStack.translate(x / 16, y / 16, z / 16);
            poseStack.mulPose(new Quaternionf().rotationZYX(zRot, yRot, xRot));
            cubes.forEach(cube -> cube.emit(poseStack.last(), consumer, packedLight, packedOverlay, color));
            children.values().forEach(child -> child.render(poseStack, consumer, packedLight, packedOverlay, color));
            poseStack.popPose();
        }
    }

    /** A box between two corners (pixels), its texture offset and texture size. */
    public record Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ,
            float u, float v, float texWidth, float texHeight) {
        /** Per face: normal, then corners (bits 1: max x, 2: max y, 4: max z). */
        private static final int[][] FACES = {
            {0, -1, 0, 0, 1, 5, 4}, {0, 1, 0, 6, 7, 3, 2}, {-1, 0, 0, 4, 0, 2, 6},
            {0, 0, -1, 0, 2, 3, 1}, {1, 0, 0, 1, 3, 7, 5}, {0, 0, 1, 5, 7, 6, 4}
        };

        /** Emits the six faces as quads in blocks, transformed by the pose. */
        void emit(PoseStack.Pose pose, VertexConsumer consumer, int light, int overlay, int color) {
            float w = maxX - minX;
            float h = maxY - minY;
            float d = maxZ - minZ;
            float[][] corners = {{minX / 16, maxX / 16}, {minY / 16, maxY / 16}, {minZ / 16, maxZ / 16}};
            // Each face's (u, v, width, height) on the unfolded skin.
            float[][] uvs = {{u + d, v, w, d}, {u + d + w, v, w, d}, {u, v + d, d, h},
                {u + d, v + d, w, h}, {u + d + w, v + d, d, h}, {u + d + w + d, v + d, w, h}};
            for (int f = 0; f < 6; f++) {
                int[] face = FACES[f];
                Vector3f n = pose.normal().transform(new Vector3f(face[0], face[1], face[2]));
                if (n.lengthSquared() > 0) {
                    n.normalize();
                }
                for (int i = 0; i < 4; i++) {
                    int c = face[3 + i];
                    Vector4f p = pose.pose().transform(
                            new Vector4f(corners[0][c & 1], corners[1][(c >> 1) & 1], corners[2][c >> 2], 1));
                    float cu = uvs[f][0] + (i == 1 || i == 2 ? uvs[f][2] : 0);
                    float cv = uvs[f][1] + (i >= 2 ? uvs[f][3] : 0);
                    consumer.addVertex(p.x, p.y, p.z).setColor(color).setUv(cu / texWidth, cv / texHeight)
                            .setOverlay(overlay).setLight(light).setNormal(n.x, n.y, n.z);
                }
            }
        }
    }
}
