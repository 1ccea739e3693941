// Stand-in for the host's class net.minecraft.client.renderer.entity.EntityRenderDispatcher.
package net.minecraft.client.renderer.entity;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

/**
 * Holds one renderer per entity type, each made once from the provider registered through
 * {@link EntityRenderersEvent.RegisterRenderers}, all with one shared context.
 */
public class EntityRenderDispatcher {
    /** Packed light of full sky and block light. */
    private static final int FULL_BRIGHT = 0xF000F0;

    private final ItemInHandRenderer itemInHandRenderer = new ItemInHandRenderer();
    private final EntityRendererProvider.Context context =
            new EntityRendererProvider.Context(this, itemInHandRenderer);
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new LinkedHashMap<>();

    public ItemInHandRenderer getItemInHandRenderer() {
        return itemInHandRenderer;
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        return (EntityRenderer<? super T>) getRenderers().get(entity.getType());
    }

    /**
     * Stand-in accessor: the renderers by entity type. Providers registered since the last call are
     * made now, so a provider that cannot bake its model fails here.
     */
    public Map<EntityType<?>, EntityRenderer<?>> getRenderers() {
        for (Map.Entry<EntityType<?>, EntityRendererProvider<?>> entry
                : EntityRenderersEvent.RegisterRenderers.registered().entrySet()) {
            if (!renderers.containsKey(entry.getKey())) {
                renderers.put(entry.getKey(), entry.getValue().create(context));
            }
        }
        return Collections.unmodifiableMap(renderers);
    }

    /**
     * Stand-in for drawing one entity in a frame: its renderer draws it at the pose stack's origin,
     * facing its yaw, at full brightness, with no partial tick.
     */
    public <T extends Entity> void render(T entity, PoseStack poseStack, MultiBufferSource buffer) {
        EntityRenderer<? super T> renderer = getRenderer(entity);
        if (renderer == null) {
            throw new IllegalStateException("No renderer registered for " + entity.getType());
        }
        renderer.render(entity, entity.getYRot(), 0.0f, poseStack, buffer, FULL_BRIGHT);
    }
}
