/*
 * Checks that loading the mod registered its sound events, entity types, blocks, twelve items, a
 * creative tab with a fixed display order, Steak's attributes, the Gubby ground spawn rule and
 * four network payloads. A second test checks the client side: the renderer bound to each entity
 * type, and one HUD frame showing the hunt counter and the white flash. Both rely on WorldTest for
 * the loaded mod and a fresh overworld. The ids helper keeps only "zendaren" keys and sorts their
 * paths, so entries from other namespaces and the order of registration do not change the lists
 * compared.
 */
package com.zendaren;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;

/** Shows what loading the mod sets up on the host and on the client. */
class LoadingTest extends WorldTest {
    private static List<String> ids(Collection<ResourceLocation> ids) {
        return ids.stream().filter(id -> id.getNamespace().equals("zendaren"))
                .map(ResourceLocation::getPath).sorted().toList();
    }

    /** The registry and setup events fill the registries, the tab, attributes, spawn rule and payloads. */
    @Test
    void modLoads() {
        assertEquals(List.of("gooby_this_gooby_that", "gubby"), ids(BuiltInRegistries.SOUND_EVENT.keySet()));
        assertEquals(List.of("giant_gubby", "gubby", "steak"), ids(BuiltInRegistries.ENTITY_TYPE.keySet()));
        assertEquals(List.of("kreek_block", "kreek_portal"), ids(BuiltInRegistries.BLOCK.keySet()));
        // Only the count is checked here; the tab assertion below pins each item's path and their
        // order.
        assertEquals(12, ids(BuiltInRegistries.ITEM.keySet()).size());
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(
                ResourceLocation.fromNamespaceAndPath("zendaren", "kreek_tab"));
        // Fills the list that getDisplayItems reads next; the joined string below depends on this
        // call running first.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        // The order compared is the tab's own display order, not sorted, so reordering the tab's
        // entries breaks this line.
        assertEquals("kreek_portal_igniter kreek_portal kreek_block pop_tart_strawberry pop_tart_chocolate"
                + " pop_tart_brown_sugar gubby_spawn_egg giant_gubby_spawn_egg gubby_meat gubby cheeseburger"
                + " gooby_this_gooby_that", tab.getDisplayItems().stream()
                .map(s -> BuiltInRegistries.ITEM.getKey(s.getItem()).getPath()).collect(Collectors.joining(" ")));
        // create builds the entity without adding it to the level; its attribute values come from
        // what the setup events registered for the type.
        Steak steak = ZendaRen.STEAK.get().create(overworld);
        assertEquals(40, steak.getAttributeValue(Attributes.MAX_HEALTH));
        assertEquals(4, steak.getAttributeValue(Attributes.ATTACK_DAMAGE));
        assertEquals(64, steak.getAttributeValue(Attributes.FOLLOW_RANGE));
        assertEquals(SpawnPlacementTypes.ON_GROUND, SpawnPlacements.getPlacementType(ZendaRen.GUBBY.get()));
        assertEquals(List.of("gubby_hunt", "gubby_hunt_request", "gubby_prompt", "white_flash"),
                ids(PayloadRegistrar.getRegistered().keySet()));
    }

    /** The client gets a renderer per entity type, the baked Gubby layer and the HUD listeners. */
    @Test
    void clientSetup() {
        var d = Minecraft.getInstance().getEntityRenderDispatcher();
        assertInstanceOf(GubbyRenderer.class, d.getRenderer(ZendaRen.GUBBY.get().create(overworld)));
        assertInstanceOf(GiantGubbyRenderer.class, d.getRenderer(ZendaRen.GIANT_GUBBY.get().create(overworld)));
        assertInstanceOf(SteakRenderer.class, d.getRenderer(ZendaRen.STEAK.get().create(overworld)));
        // Sets the client's counter to 0 of 2 before the frame, so the HUD listener has something
        // to draw.
        GubbyHuntClient.updateHunt(0, 2);
        WhiteFlashClient.flash();
        var g = Minecraft.getInstance().renderFrame();
        // Runs after renderFrame, so it cannot change the strings already captured in g, which
        // still read 0/2.
        GubbyHuntClient.updateHunt(2, 2);
        assertTrue(g.drawnStrings().stream().anyMatch(s -> s.text().equals("Gubbies Found : 0/2")));
        // Masking with 0xFFFFFF drops the alpha byte, so only the RGB of the top-left pixel, white
        // from the flash, is compared.
        assertEquals(0xFFFFFF, g.image().getRGB(0, 0) & 0xFFFFFF);
    }
}
