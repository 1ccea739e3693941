// Stand-in for the host's class ItemInHandRenderer.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/** Keeps each held item rendered, to read back. */
public class ItemInHandRenderer {
    private final List<RenderedItem> rendered = new ArrayList<>();

    public void renderItem(LivingEntity entity, ItemStack stack, boolean leftHand, PoseStack poseStack,
            MultiBufferSource buffer, int packedLight) {
        // Nothing is drawn in this stub; the call is only recorded, where Minecraft renders the
        // item.
        rendered.add(new RenderedItem(entity, stack, leftHand));
    }

    public List<RenderedItem> rendered() {
        return List.copyOf(rendered);
    }

    public record RenderedItem(LivingEntity entity, ItemStack stack, boolean leftHand) {
    }
}
