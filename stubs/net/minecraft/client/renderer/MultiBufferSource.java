// Stand-in for the host's class MultiBufferSource.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

/** Gives the vertex consumer of a render type. */
public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType renderType);
}
