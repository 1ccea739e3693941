// Stand-in for the host's class net.minecraft.client.model.geom.ModelPart.
package net.minecraft.client.model.geom;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.joml.Vector4f;

/**
 * One part of a baked model: a pose (offset in pixels, rotation in radians), some boxes and named
 * child parts that move with it. Rendering emits each box's six faces as quads; positions are in
 * blocks (pixels / 16).
 */
public class ModelPart {
    /** Offset from the parent, in pixels. */
    public float x;
    public float y;
    public float z;
    /** Rotation in radians, applied z, then y, then x. */
    public float xRot;
    public float yRot;
    public float zRot;
    /** An invisible part and its children are not rendered. */
    public boolean visible = true;

    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private PartPose initialPose = PartPose.ZERO;

    /** Creates a part from its boxes and named children (kept in the given order). */
    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    /** Returns the named child; a missing name throws NoSuchElementException. */
    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    public List<Cube> cubes() {
        return Collections.unmodifiableList(cubes);
    }

    public Map<String, ModelPart> children() {
        return Collections.unmodifiableMap(children);
    }

    /** Sets the offset and rotation from a pose. */
    public void loadPose(PartPose pose) {
        this.x = pose.x();
        this.y = pose.y();
        this.z = pose.z();
        this.xRot = pose.xRot();
        this.yRot = pose.yRot();
        this.zRot = pose.zRot();
    }

    public void setInitialPose(PartPose pose) {
        this.initialPose = pose;
    }

    public PartPose getInitialPose() {
        return initialPose;
    }

    public void resetPose() {
        loadPose(initialPose);
    }

    /** Moves and turns the pose stack by this part's offset (pixels to blocks) and rotation. */
    public void translateAndRotate(PoseStack poseStack) {
        poseStack.translate(x / 16.0f, y / 16.0f, z / 16.0f);
        if (xRot != 0.0f || yRot != 0.0f || zRot != 0.0f) {
            poseStack.mulPose(new Quaternionf().rotationZYX(zRot, yRot, xRot));
        }
    }

    public void render(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay) {
        render(poseStack, consumer, packedLight, packedOverlay, 0xFFFFFFFF);
    }

    /** Renders the part and its children, tinting every vertex with the ARGB colour. */
    public void render(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay,
                       int color) {
        if (!visible || (cubes.isEmpty() && children.isEmpty())) {
            return;
        }
        poseStack.pushPose();
        translateAndRotate(poseStack);
        PoseStack.Pose pose = poseStack.last();
        for (Cube cube : cubes) {
            cube.emit(pose, consumer, packedLight, packedOverlay, color);
        }
        for (ModelPart child : children.values()) {
            child.render(poseStack, consumer, packedLight, packedOverlay, color);
        }
        poseStack.popPose();
    }

    /**
     * A box in the part's own space, in pixels, with the texture offset of its unfolded skin.
     */
    public static class Cube {
        public final float minX;
        public final float minY;
        public final float minZ;
        public final float maxX;
        public final float maxY;
        public final float maxZ;
        private final int texU;
        private final int texV;
        private final float texWidth;
        private final float texHeight;

        /**
         * Creates a box from its low corner and size (pixels), its texture offset and the texture's
         * size.
         */
        public Cube(float minX, float minY, float minZ, float width, float height, float depth,
                    int texU, int texV, float texWidth, float texHeight) {
            this.minX = minX;
            this.minY = minY;
            this.minZ = minZ;
            this.maxX = minX + width;
            this.maxY = minY + height;
            this.maxZ = minZ + depth;
            this.texU = texU;
            this.texV = texV;
                this.texWidth = texWidth;
            this.texHeight = texHeight;
        }

        /** Emits the six faces as quads, corners and normals transformed by the pose. */
        void emit(PoseStack.Pose pose, VertexConsumer consumer, int light, int overlay, int color) {
            float w = maxX - minX;
            float h = maxY - minY;
            float d = maxZ - minZ;
            float u = texU;
            float v = texV;
            // Each face lists its corners counter-clockwise seen from outside, with the matching
            // rectangle of the unfolded skin (top and bottom above the four sides).
            face(pose, consumer, light, overlay, color, 0, -1, 0,
                    new float[][] {{minX, minY, minZ}, {maxX, minY, minZ}, {maxX, minY, maxZ}, {minX, minY, maxZ}},
                    u + d, v, w, d);
            face(pose, consumer, light, overlay, color, 0, 1, 0,
                    new float[][] {{minX, maxY, maxZ}, {maxX, maxY, maxZ}, {maxX, maxY, minZ}, {minX, maxY, minZ}},
                    u + d + w, v, w, d);
            face(pose, consumer, light, overlay, color, -1, 0, 0,
                    new float[][] {{minX, minY, maxZ}, {minX, minY, minZ}, {minX, maxY, minZ}, {minX, maxY, maxZ}},
                    u, v + d, d, h);
            face(pose, consumer, light, overlay, color, 0, 0, -1,
                    new float[][] {{minX, minY, minZ}, {minX, maxY, minZ}, {maxX, maxY, minZ}, {maxX, minY, minZ}},
                    u + d, v + d, w, h);
            face(pose, consumer, light, overlay, color, 1, 0, 0,
                    new float[][] {{maxX, minY, minZ}, {maxX, maxY, minZ}, {maxX, maxY, maxZ}, {maxX, minY, maxZ}},
                    u + d + w, v + d, d, h);
            face(pose, consumer, light, overlay, color, 0, 0, 1,
                    new float[][] {{maxX, minY, maxZ}, {maxX, maxY, maxZ}, {minX, maxY, maxZ}, {minX, minY, maxZ}},
                    u + d + w + d, v + d, w, h);
        }

        private void face(PoseStack.Pose pose, VertexConsumer consumer, int light, int overlay, int color,
                          float nx, float ny, float nz, float[][] corners,
                          float u0, float v0, float du, float dv) {
            Matrix4f matrix = pose.pose();
            Matrix3f normalMatrix = pose.normal();
            Vector3f normal = normalMatrix.transform(new Vector3f(nx, ny, nz));
            if (normal.lengthSquared() > 0.0f) {
                normal.normalize();
            }
            float[][] uvs = {
                {u0, v0}, {u0 + du, v0}, {u0 + du, v0 + dv}, {u0, v0 + dv}
            };
            for (int i = 0; i < 4; i++) {
                float[] c = corners[i];
                Vector4f p = matrix.transform(new Vector4f(c[0] / 16.0f, c[1] / 16.0f, c[2] / 16.0f, 1.0f));
                consumer.addVertex(p.x(), p.y(), p.z())
                        .setColor(color)
                        .setUv(uvs[i][0] / texWidth, uvs[i][1] / texHeight)
                        .setOverlay(overlay)
                        .setLight(light)
                        .setNormal(normal.x(), normal.y(), normal.z());
            }
        }
    }
}
