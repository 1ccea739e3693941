// Stand-in for the host's class net.minecraft.client.renderer.RenderType.
package net.minecraft.client.renderer;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

/** How vertices are drawn: a named kind of drawing and the texture it samples. */
public final class RenderType {
    private final String name;
    private final ResourceLocation texture;

    private RenderType(String name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    /** Entity drawing with cut-out transparency and both sides of each face, using the texture. */
    public static RenderType entityCutoutNoCull(ResourceLocation texture) {
        return new RenderType("entity_cutout_no_cull", texture);
    }

    /** The kind of drawing, such as "entity_cutout_no_cull". */
    public String name() {
        return name;
    }

    /** The texture this render type samples. */
    public ResourceLocation texture() {
        return texture;
    }

    /** Equal when both the kind and the texture are. */
    @Override
    public boolean equals(Object o) {
        return o instanceof RenderType other && name.equals(other.name) && Objects.equals(texture, other.texture);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, texture);
    }

    /** Reads as name(texture). */
    @Override
    public String toString() {
        return name + "(" + texture + ")";
    }
}
