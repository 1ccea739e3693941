// Stand-in for the host's class RenderType.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/** A kind of drawing and the texture it samples. */
public record RenderType(String name, ResourceLocation texture) {
    public static RenderType entityCutoutNoCull(ResourceLocation texture) {
        return new RenderType("entity_cutout_no_cull", texture);
    }
}
