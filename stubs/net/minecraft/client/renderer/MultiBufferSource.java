// Stand-in for the host's class net.minecraft.client.renderer.MultiBufferSource.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

/** Hands out the vertex consumer for each render type. */
@FunctionalInterface
public interface MultiBufferSource {
    /** Returns the consumer that collects vertices drawn with the given render type. */
    VertexConsumer getBuffer(RenderType renderType);
}
