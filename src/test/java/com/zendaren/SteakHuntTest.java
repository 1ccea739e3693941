/*
 * Plays the Steak and Gubby story for the single logged-in player, who is also the local client.
 * It checks the story through chat, effects, inventory, the client's screen and title, and
 * advancements. Timed checks tick to one short of the expected moment, assert that nothing has
 * happened yet, then tick once more, which pins the exact tick of each step. Payloads go through
 * PacketDistributor in both directions, so the prompt, the hunt request and the HUD updates arrive
 * by the same route the network uses. The done helper reads the player's progress on a zendaren
 * advancement from the server.
 */
package com.zendaren;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

import static net.minecraft.world.InteractionHand.MAIN_HAND;

/** Steak after taming, the Gubby prompt, the Gubby hunt and its HUD. */
class SteakHuntTest extends WorldTest {
    private final Minecraft mc = Minecraft.getInstance();

    /**
     * getOrStartProgress gives a progress entry even for an advancement never started, so an
     * unearned one reads false rather than failing.
     */
    private boolean done(String path) {
        return player.getAdvancements().getOrStartProgress(server.getAdvancements()
                .get(ResourceLocation.fromNamespaceAndPath("zendaren", path))).isDone();
    }

    /** Taming brings Steak, who stares, darkens, chases, is fed, leaves and sends the prompt. */
    @Test
    void steakAfterTaming() {
        // Clears any open screen so the later null check shows that the prompt has not arrived
        // yet.
        mc.setScreen(null);
        Gubby gubby = spawn(ZendaRen.GUBBY.get(), overworld, 1.5, player.getY(), 0.5);
        player.setItemInHand(MAIN_HAND, new ItemStack(Items.CARROT, 5));
        // Five interactions, each using a carrot from the stack of five.
        for (int i = 0; i < 5; i++) player.interactOn(gubby, MAIN_HAND);
        tick(99);
        assertFalse(server.getPlayerList().chat.contains("Steak has joined the game"));
        tick(1);
        // Steak joins on exactly the 100th tick after the last carrot.
        assertTrue(server.getPlayerList().chat.contains("Steak has joined the game"));
        Steak steak = overworld.getEntitiesOfClass(Steak.class, new AABB(-20, -64, -20, 20, 320, 20)).get(0);
        // The player stands at (0, 0) facing south (+z), so Steak appears at the block centre four
        // blocks ahead.
        assertEquals(0.5, steak.getX(), 1e-6);
        assertEquals(4.5, steak.getZ(), 1e-6);
        tick(99);
        assertFalse(player.hasEffect(MobEffects.DARKNESS));
        tick(1);
        // Darkness starts 100 ticks after Steak joins, and the steak_hangry advancement is granted
        // with it.
        assertTrue(player.hasEffect(MobEffects.DARKNESS));
        assertTrue(done("steak_hangry"));
        tick(199);
        // Before the cheeseburger is handed over, the player has already taken damage.
        assertTrue(player.getHealth() < player.getMaxHealth());
        assertTrue(player.getMainHandItem().isEmpty());
        tick(1);
        // The cheeseburger lands in the player's hand 200 ticks after the darkness starts.
        assertTrue(player.getMainHandItem().is(ZendaRen.CHEESEBURGER.get()));
        // Feeding Steak consumes the action and removes the darkness on the same tick.
        assertTrue(player.interactOn(steak, MAIN_HAND).consumesAction());
        assertFalse(player.hasEffect(MobEffects.DARKNESS));
        tick(20);
        assertTrue(steak.isEating());
        // Eating starts 20 ticks after feeding and lasts until 76 ticks after it; crouching
        // follows straight away.
        tick(56);
        assertFalse(steak.isEating());
        assertTrue(steak.isCrouching());
        tick(31);
        assertFalse(steak.isRemoved());
        tick(1);
        // Steak is removed 32 ticks into the crouch, and the chat shows her leaving.
        assertTrue(steak.isRemoved());
        assertTrue(server.getPlayerList().chat.contains("Steak has left the game"));
        tick(39);
        assertNull(mc.screen);
        tick(1);
        // The prompt screen opens on the client 40 ticks after Steak leaves.
        assertInstanceOf(GubbyPromptScreen.class, mc.screen);
    }

    /** The prompt shows its text and green Yes / red No; No closes, Yes sets the title and asks for the hunt. */
    @Test
    void promptScreen() {
        // A Gubby must exist in the Kreek dimension for Yes to count; errorPaths shows that a hunt
        // with none earns nothing.
        spawn(ZendaRen.GUBBY.get(), server.getLevel(ZendaRen.KREEK_DIMENSION), 0.5, 70, 0.5);
        // Clears the title so the null check after No shows that No set nothing.
        mc.gui.setTitle(null);
        PacketDistributor.sendToPlayer(player, new GubbyPromptPayload());
        var g = mc.renderFrame();
        assertTrue(g.drawnStrings().stream().map(d -> d.text()).toList()
                .containsAll(List.of("Do You Want To Find The Gubbies?", "Yes", "No")));
        // The window is 320 wide, so x 65 lies on the Yes button left of centre and x 171 on the
        // No button right of it, both at y 123.
        assertEquals(0xFF2ECC40, g.image().getRGB(160 - 95, 123));
        assertEquals(0xFFE74C3C, g.image().getRGB(160 + 11, 123));
        // (200, 130) falls inside No and (100, 130) below inside Yes.
        mc.screen.mouseClicked(200, 130, 0);
        assertNull(mc.screen);
        assertNull(mc.gui.getTitle());
        assertFalse(done("release_the_gubbies"));
        PacketDistributor.sendToPlayer(player, new GubbyPromptPayload());
        mc.screen.mouseClicked(100, 130, 0);
        assertNull(mc.screen);
        assertEquals("Find The Gubbies!", mc.gui.getTitle().getString());
        assertTrue(done("release_the_gubbies"));
    }

    /** The hunt spreads the Gubbies and freezes them; hits find each once; the last ends it with gifts. */
    @Test
    void gubbyHunt() {
        var kreek = server.getLevel(ZendaRen.KREEK_DIMENSION);
        List<Gubby> gs = List.of(spawn(ZendaRen.GUBBY.get(), kreek, 0.5, 70, 0.5),
                spawn(ZendaRen.GUBBY.get(), kreek, 1.5, 70, 0.5), spawn(ZendaRen.GUBBY.get(), kreek, 2.5, 70, 0.5));
        // Sent from the local client; the server handles it before the checks below, which run
        // with no ticks in between.
        PacketDistributor.sendToServer(new GubbyHuntRequestPayload());
        assertTrue(done("release_the_gubbies"));
        for (Gubby a : gs) {
            double r = Math.hypot(a.getX(), a.getZ());
            // Each Gubby lands between 19 and 46 blocks from the origin horizontally and at least
            // 5 blocks from every other Gubby.
            assertTrue(r > 19 && r < 46, "r " + r);
            assertTrue(a.isNoAi() && a.isInvulnerable());
            for (Gubby b : gs) assertTrue(a == b || Math.hypot(a.getX() - b.getX(), a.getZ() - b.getZ()) >= 5);
        }
        // During the hunt, using an item on a Gubby does nothing.
        assertEquals(InteractionResult.PASS, player.interactOn(gs.get(0), MAIN_HAND));
        float hp = gs.get(0).getHealth();
        player.attack(gs.get(0));
        // A hit deals no damage and only marks that Gubby found by hiding it.
        assertEquals(hp, gs.get(0).getHealth());
        assertTrue(gs.get(0).isInvisible());
        assertFalse(gs.get(1).isInvisible());
        player.attack(gs.get(0)); // a second hit on a found Gubby does not count
        player.attack(gs.get(1));
        // Two of the three found so far, so no gift yet; the repeated hit on gs.get(0) is why the
        // count is still two.
        assertFalse(server.getPlayerList().chat.contains("<Catty> Heres A Little Gift"));
        player.attack(gs.get(2));
        assertTrue(server.getPlayerList().chat.contains("<Catty> Heres A Little Gift"));
        // The last find releases all three: each is visible again and has its AI back.
        for (Gubby a : gs) assertFalse(a.isInvisible() || a.isNoAi());
        assertEquals(1, player.getInventory().countItem(ZendaRen.GOOBY_DISC.get()));
        assertEquals(1, player.getInventory().countItem(Items.JUKEBOX));
        assertTrue(done("you_found_the_gubbies"));
    }

    /** The HUD draws the outlined counter at the top centre, then the yellow title at the end. */
    @Test
    void huntHud() {
        PacketDistributor.sendToPlayer(player, new GubbyHuntPayload(1, 3));
        var s = mc.renderFrame().drawnStrings().stream().filter(d -> d.text().equals("Gubbies Found : 1/3")).toList();
        // Five draws of the same text: the first four in black form the outline, and the last, in
        // white, sits on top.
        assertEquals(5, s.size());
        var w = s.get(4);
        assertEquals(0xFFFFFFFF, w.color());
        assertEquals(0xFF000000, s.get(0).color());
        assertEquals(10, w.y());
        // The counter is centred on x 160, half of the 320-wide screen; the font is 6 pixels per
        // character.
        assertEquals(160, w.x() + mc.font.width(w.text()) / 2);
        PacketDistributor.sendToPlayer(player, new GubbyHuntPayload(3, 3));
        // At 3 of 3 the counter is no longer drawn and the yellow completion title replaces it.
        assertTrue(mc.renderFrame().drawnStrings().stream().noneMatch(d -> d.text().startsWith("Gubbies")));
        assertEquals("You Found The Gubbies!", mc.gui.getTitle().getString());
        assertEquals(TextColor.fromLegacyFormat(ChatFormatting.YELLOW), mc.gui.getTitle().getStyle().getColor());
    }

    /** Error paths: a cheeseburger on a staring Steak passes; a hunt with no Gubbies starts nothing. */
    @Test
    void errorPaths() {
        Steak steak = spawn(ZendaRen.STEAK.get(), overworld, 0.5, player.getY(), 2.5);
        player.setItemInHand(MAIN_HAND, new ItemStack(ZendaRen.CHEESEBURGER.get()));
        // A freshly spawned Steak is staring, so a cheeseburger is refused and none is used up.
        assertEquals(InteractionResult.PASS, player.interactOn(steak, MAIN_HAND));
        assertEquals(1, player.getMainHandItem().getCount());
        PacketDistributor.sendToServer(new GubbyHuntRequestPayload());
        // With no Gubbies in the world, the request grants nothing.
        assertFalse(done("release_the_gubbies"));
    }
}
