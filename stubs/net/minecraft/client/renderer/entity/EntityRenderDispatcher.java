// Stand-in for the host's class EntityRenderDispatcher.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

/** One renderer per entity type, made on first use. */
public class EntityRenderDispatcher {
    private final ItemInHandRenderer itemInHandRenderer = new ItemInHandRenderer();
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();

    public ItemInHandRenderer getItemInHandRenderer() {
        return itemInHandRenderer;
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        EntityRendererProvider<?> provider = EntityRenderersEvent.RegisterRenderers.registered().get(entity.getType());
        return provider == null ? null : (EntityRenderer<? super T>) renderers.computeIfAbsent(entity.getType(),
                type -> provider.create(new EntityRendererProvider.Context(itemInHandRenderer)));
    }

    /** Draws the entity facing its yaw, at full light. */
    public <T extends Entity> void render(T entity, PoseStack poseStack, MultiBufferSource buffer) {
        // Unlike Minecraft's render, this one takes no position, partial tick or light: it draws
        // at the pose stack's origin with partial tick 0 and fixed full light.
        getRenderer(entity).render(entity, entity.getYRot(), 0, poseStack, buffer, 0xF000F0);
    }
}
