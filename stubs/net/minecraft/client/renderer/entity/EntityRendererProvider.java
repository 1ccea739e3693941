// Stand-in for the host's class EntityRendererProvider.
package net.minecraft.client.renderer.entity;

import java.util.function.Supplier;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

/** Makes the renderer of one entity type. */
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    record Context(ItemInHandRenderer itemInHandRenderer) {
        public ItemInHandRenderer getItemInHandRenderer() {
            return itemInHandRenderer;
        }

        /** Bakes a registered layer or the player layer. */
        public ModelPart bakeLayer(ModelLayerLocation location) {
            Supplier<LayerDefinition> layer = EntityRenderersEvent.RegisterLayerDefinitions.registered().get(location);
            if (layer != null) {
                return layer.get().bakeRoot();
            }
            // When no layer is registered, the player layer is built here, always with wide arms;
            // Minecraft bakes layers from its loaded model set instead.
            if (location.equals(ModelLayers.PLAYER)) {
                return PlayerModel.createPlayerLayer(false).bakeRoot();
            }
            throw new IllegalArgumentException("No model for layer " + location);
        }
    }
}
