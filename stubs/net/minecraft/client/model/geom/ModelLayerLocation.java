// Stand-in for the host's class ModelLayerLocation.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

/** Names a model's layer. */
public record ModelLayerLocation(ResourceLocation model, String layer) {
}
