/*
 * Measures what the mod's entity renderers emit by giving them a proxy VertexConsumer that adds
 * the absolute x, y and z of every addVertex call to a running total. It also records the texture
 * of each render type requested. The size helper zeroes the total, renders one entity through the
 * client's dispatcher and returns the sum, so two entities can be compared by how far their
 * vertices reach from the origin. One test checks the Giant Gubby this way. The other builds
 * Steaks from NBT in different states and reads the rotations the shared model keeps after each
 * render.
 */
package com.zendaren;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

/** Shows the mod's renderers drawing the Gubbies and Steak. */
class RenderingTest extends WorldTest {
    private final EntityRenderDispatcher d = Minecraft.getInstance().getEntityRenderDispatcher();
    private double size;
    private final List<ResourceLocation> textures = new ArrayList<>();
    /**
     * Every call returns the proxy itself, so chained calls such as addVertex(...).setColor(...)
     * keep working; only addVertex adds to size, reading its three boxed Float arguments.
     */
    private final VertexConsumer v = (VertexConsumer) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {VertexConsumer.class}, (p, m, a) -> {
                if (m.getName().equals("addVertex")) {
                    size += Math.abs((Float) a[0]) + Math.abs((Float) a[1]) + Math.abs((Float) a[2]);
                }
                return p;
            });

    /**
     * textures is never cleared, so it keeps one entry per render call across every size call in a
     * test.
     */
    private double size(Entity e) {
        size = 0;
        d.render(e, new PoseStack(), t -> {
            textures.add(t.texture());
            return v;
        });
        return size;
    }

    /**
     * EntityType.create picks the type from the "id" key and loads the other keys; the caller's
     * tag is changed by adding that key.
     */
    private Steak steak(CompoundTag tag) {
        tag.putString("id", "zendaren:steak");
        return (Steak) EntityType.create(tag, overworld).get();
    }

    /** A Giant Gubby renders with the Gubby texture at 4 times a Gubby's size. */
    @Test
    void giantGubbyIsFourTimesGubby() {
        double gubby = size(ZendaRen.GUBBY.get().create(overworld));
        assertTrue(gubby > 0);
        // Scaling every vertex by 4 scales the sum of absolute coordinates by exactly 4 (|4x| =
        // 4|x|); 1e-3 allows for float rounding.
        assertEquals(4 * gubby, size(ZendaRen.GIANT_GUBBY.get().create(overworld)), 1e-3);
        ResourceLocation tex = ResourceLocation.fromNamespaceAndPath("zendaren", "textures/entity/gubby.png");
        // Exactly two entries: one texture per render, and both renders use the Gubby texture.
        assertEquals(List.of(tex, tex), textures);
    }

    /** Steak's model sits, eats (hat on the head, arms and sleeves mirrored) and crouches from her synced flags in the same frame (arms straight otherwise); she draws held items. */
    @Test
    void steakPoses() {
        CompoundTag tag = new CompoundTag();
        tag.putBoolean("SteakSitting", true);
        Steak sitting = steak(tag);
        tag = new CompoundTag();
        tag.putInt("SteakState", 2);
        tag.putInt("SteakTimer", 1);
        Steak eating = steak(tag);
        overworld.addFreshEntity(eating);
        // eating has already read this tag, so changing SteakState to 3 only affects the next
        // Steak built from it.
        tag.putInt("SteakState", 3);
        Steak crouching = steak(tag);
        overworld.addFreshEntity(crouching);
        // One tick after both are added to the world lets their state reach the synced flags the
        // renderer reads.
        tick(1);
        Steak standing = steak(new CompoundTag());
        standing.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ZendaRen.CHEESEBURGER.get()));
        // The renderer keeps one model for every Steak, and each size call rewrites its part
        // rotations, so each assertion must come right after the render it checks.
        var m = ((SteakRenderer) d.getRenderer(sitting)).getModel();
        size(sitting);
        assertEquals(-1.4137f, m.rightLeg.xRot, 1e-3);
        assertEquals(0f, m.rightArm.xRot);
        assertEquals(0f, m.leftArm.xRot);
        size(eating);
        assertEquals(-2.2f, m.rightArm.xRot);
        assertEquals(-2.2f, m.leftArm.xRot);
        assertEquals(-0.3f, m.head.xRot);
        assertEquals(m.head.xRot, m.hat.xRot);
        // The arms are mirrored, so their z rotations are equal with opposite signs; the sleeve
        // follows its arm.
        assertEquals(-m.rightArm.zRot, m.leftArm.zRot);
        assertEquals(m.leftArm.zRot, m.leftSleeve.zRot);
        size(standing);
        assertTrue(d.getItemInHandRenderer().rendered().stream()
                .anyMatch(r -> r.entity() == standing && r.stack().is(ZendaRen.CHEESEBURGER.get())));
        size(crouching);
        assertEquals(0.5f, m.body.xRot);
    }
}
