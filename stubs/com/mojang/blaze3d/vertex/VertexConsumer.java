// Stand-in for the host's class com.mojang.blaze3d.vertex.VertexConsumer.
package com.mojang.blaze3d.vertex;

/**
 * Receives vertices: each vertex starts with {@link #addVertex} and its attributes follow through
 * the setters, each returning the consumer so calls chain.
 */
public interface VertexConsumer {
    /** Starts a vertex at the given (already transformed) position. */
    VertexConsumer addVertex(float x, float y, float z);

    /** Sets the current vertex's colour as packed ARGB. */
    VertexConsumer setColor(int argb);

    /** Sets the current vertex's texture coordinates (0..1). */
    VertexConsumer setUv(float u, float v);

    /** Sets the current vertex's packed overlay coordinates. */
    VertexConsumer setOverlay(int overlay);

    /** Sets the current vertex's packed light. */
    VertexConsumer setLight(int light);

    /** Sets the current vertex's (already transformed) normal. */
    VertexConsumer setNormal(float x, float y, float z);
}
