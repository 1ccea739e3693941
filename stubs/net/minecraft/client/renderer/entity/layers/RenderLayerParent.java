// Stand-in for the host's class net.minecraft.client.renderer.entity.layers.RenderLayerParent.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.EntityModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/** A renderer that layers are added to: it gives them its model and texture. */
public interface RenderLayerParent<T extends Entity, M extends EntityModel<T>> {
    /** The renderer's model. */
    M getModel();

    /** The texture the entity is drawn with. */
    ResourceLocation getTextureLocation(T entity);
}
