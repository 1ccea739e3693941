// Stand-in for the host's class net.minecraft.client.model.geom.builders.CubeListBuilder.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;

/** Collects the boxes of one model part, each with the texture offset current when it was added. */
public class CubeListBuilder {
    private final List<CubeDefinition> cubes = new ArrayList<>();
    private int texU;
    private int texV;

    public static CubeListBuilder create() {
        return new CubeListBuilder();
    }

    /** Sets the texture offset for the boxes added after this. */
    public CubeListBuilder texOffs(int u, int v) {
        this.texU = u;
        this.texV = v;
        return this;
    }

    /** Adds a box from its low corner and size, in pixels. */
    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth) {
        cubes.add(new CubeDefinition(x, y, z, width, height, depth, texU, texV));
        return this;
    }

    public List<CubeDefinition> getCubes() {
        return Collections.unmodifiableList(cubes);
    }

    /** One box as defined: low corner, size and texture offset. */
    public record CubeDefinition(float x, float y, float z, float width, float height, float depth,
                                 int texU, int texV) {
        public ModelPart.Cube bake(int texWidth, int texHeight) {
            return new ModelPart.Cube(x, y, z, width, height, depth, texU, texV, texWidth, texHeight);
        }
    }
}
