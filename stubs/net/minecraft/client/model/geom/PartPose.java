// Stand-in for the host's class net.minecraft.client.model.geom.PartPose.
package net.minecraft.client.model.geom;

/**
 * A part's pose: offset from its parent in pixels and rotation in radians.
 */
public record PartPose(float x, float y, float z, float xRot, float yRot, float zRot) {
    /** No offset, no rotation. */
    public static final PartPose ZERO = new PartPose(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);

    public static PartPose offset(float x, float y, float z) {
        return new PartPose(x, y, z, 0.0f, 0.0f, 0.0f);
    }

    public static PartPose offsetAndRotation(float x, float y, float z, float xRot, float yRot, float zRot) {
        return new PartPose(x, y, z, xRot, yRot, zRot);
    }
}
