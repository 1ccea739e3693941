// Stand-in for the host's class CubeListBuilder.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;

/** Collects a part's boxes with their texture offsets. */
public class CubeListBuilder {
    final List<Box> boxes = new ArrayList<>();
    private int u, v;

    public static CubeListBuilder create() {
        return new CubeListBuilder();
    }

    public CubeListBuilder texOffs(int u, int v) {
        this.u = u;
        this.v = v;
        return this;
    }

    /**
     * This stub's builder has no mirroring or cube deformation, which Minecraft's addBox overloads
     * offer.
     */
    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth) {
        boxes.add(new Box(x, y, z, width, height, depth, u, v));
        return this;
    }

    record Box(float x, float y, float z, float width, float height, float depth, int u, int v) {
        ModelPart.Cube bake(int texWidth, int texHeight) {
            return new ModelPart.Cube(x, y, z, x + width, y + height, z + depth, u, v, texWidth, texHeight);
        }
    }
}
