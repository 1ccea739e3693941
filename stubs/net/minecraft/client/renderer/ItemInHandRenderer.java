// Stand-in for the host's class net.minecraft.client.renderer.ItemInHandRenderer.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * Renders items held by entities. No item pixels are drawn here: each request is kept as a
 * {@link RenderedItem} so a caller can read back what was held in which hand.
 */
public class ItemInHandRenderer {
    private final List<RenderedItem> rendered = new ArrayList<>();

    /** Renders the stack held by the entity in the left or right hand, at the current pose. */
    public void renderItem(LivingEntity entity, ItemStack stack, boolean leftHand, PoseStack poseStack,
                           MultiBufferSource buffer, int packedLight) {
        rendered.add(new RenderedItem(entity, stack, leftHand));
    }

    public List<RenderedItem> rendered() {
        return Collections.unmodifiableList(rendered);
    }

    /** One rendered item: who held it, the stack and whether it was in the left hand. */
    public record RenderedItem(LivingEntity entity, ItemStack stack, boolean leftHand) {
    }
}
