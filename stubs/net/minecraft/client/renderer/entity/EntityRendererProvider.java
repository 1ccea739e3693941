// Stand-in for the host's class net.minecraft.client.renderer.entity.EntityRendererProvider.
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

/** Makes the renderer for one entity type from the shared renderer context. */
@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    /** Creates the renderer. */
    EntityRenderer<T> create(Context context);

    /** What a renderer may use while it is made: model layers and the held-item renderer. */
    class Context {
        private final EntityRenderDispatcher entityRenderDispatcher;
        private final ItemInHandRenderer itemInHandRenderer;

        /** Creates the context shared by all renderers of a dispatcher. */
        public Context(EntityRenderDispatcher entityRenderDispatcher, ItemInHandRenderer itemInHandRenderer) {
            this.entityRenderDispatcher = entityRenderDispatcher;
            this.itemInHandRenderer = itemInHandRenderer;
        }

        public EntityRenderDispatcher getEntityRenderDispatcher() {
            return entityRenderDispatcher;
        }

        public ItemInHandRenderer getItemInHandRenderer() {
            return itemInHandRenderer;
        }

        /**
         * Bakes a fresh part tree of a model layer: one registered through
         * {@link EntityRenderersEvent.RegisterLayerDefinitions}, or one of the host's own (the player).
         * A layer nobody defined throws IllegalArgumentException.
         */
        public ModelPart bakeLayer(ModelLayerLocation location) {
            Supplier<LayerDefinition> registered =
                    EntityRenderersEvent.RegisterLayerDefinitions.registered().get(location);
            if (registered != null) {
                return registered.get().bakeRoot();
            }
            if (ModelLayers.PLAYER.equals(location)) {
                return PlayerModel.createPlayerLayer(false).bakeRoot();
            }
            throw new IllegalArgumentException("No model for layer " + location);
        }
    }
}
