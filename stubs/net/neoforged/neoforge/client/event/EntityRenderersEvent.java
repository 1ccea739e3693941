// Stand-in for the host's class net.neoforged.neoforge.client.event.EntityRenderersEvent.
package net.neoforged.neoforge.client.event;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.neoforged.bus.api.Event;

/**
 * Client events on the mod bus through which mods register model layers and entity renderers. What
 * they register is kept for the whole client (one per JVM).
 */
public abstract class EntityRenderersEvent extends Event {

    protected EntityRenderersEvent() {
    }

    /** Registers the model layers that renderers bake. */
    public static class RegisterLayerDefinitions extends EntityRenderersEvent {
        private static final Map<ModelLayerLocation, Supplier<LayerDefinition>> LAYERS = new LinkedHashMap<>();

        /** Creates the event. */
        public RegisterLayerDefinitions() {
        }

        /** Registers the definition of a layer; a location can be registered only once. */
        public void registerLayerDefinition(ModelLayerLocation layerLocation, Supplier<LayerDefinition> supplier) {
            synchronized (LAYERS) {
                if (LAYERS.containsKey(layerLocation)) {
                    throw new IllegalArgumentException("Duplicate layer definition for " + layerLocation);
                }
                LAYERS.put(layerLocation, supplier);
            }
        }

        /** Stand-in accessor: every registered layer definition. */
        public static Map<ModelLayerLocation, Supplier<LayerDefinition>> registered() {
            synchronized (LAYERS) {
                return Collections.unmodifiableMap(new LinkedHashMap<>(LAYERS));
            }
        }
    }

    /** Registers the renderer provider of each entity type. */
    public static class RegisterRenderers extends EntityRenderersEvent {
        private static final Map<EntityType<?>, EntityRendererProvider<?>> RENDERERS = new LinkedHashMap<>();

        /** Creates the event. */
        public RegisterRenderers() {
        }

        /** Registers the provider that makes the renderer of the entity type. */
        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> entityType,
                                                              EntityRendererProvider<T> provider) {
            synchronized (RENDERERS) {
                RENDERERS.put(entityType, provider);
            }
        }

        /** Stand-in accessor: every registered provider by entity type. */
        public static Map<EntityType<?>, EntityRendererProvider<?>> registered() {
            synchronized (RENDERERS) {
                return Collections.unmodifiableMap(new LinkedHashMap<>(RENDERERS));
            }
        }
    }
}
