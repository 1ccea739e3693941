package com.zendaren;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.JukeboxBlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

/** The Gooby disc in a jukebox: Gubbies dance, Steak's song-end show, and its white flash. */
class JukeboxDanceTest extends WorldTest {
    private static final InteractionHand H = InteractionHand.MAIN_HAND;

    /** The player right-clicks stack on the top of p. */
    private void use(ItemStack s, BlockPos p) {
        player.setItemInHand(H, s);
        player.gameMode.useItemOn(player, overworld, s, H, new BlockHitResult(p.getCenter(), Direction.UP, p, false));
    }

    /** The player places a jukebox on the ground at x, 0 and puts the Gooby disc in; returns the jukebox. */
    private BlockPos jukebox(int x) {
        BlockPos j = new BlockPos(x, 64, 0);
        use(new ItemStack(Items.JUKEBOX), j.below());
        use(new ItemStack(ZendaRen.GOOBY_DISC.get()), j);
        return j;
    }

    /** A wild Gubby on the ground at x, 0. */
    private Gubby gubby(int x) {
        return spawn(ZendaRen.GUBBY.get(), overworld, x + 0.5, 64, 0.5);
    }

    /** The bottom-left pixel of a client frame. */
    private int px() {
        var img = Minecraft.getInstance().renderFrame().image();
        return img.getRGB(0, img.getHeight() - 1);
    }

    /** Near a placed or chunk-loaded jukebox playing the disc, Gubbies spin 20 degrees a tick and hop; sitting or far ones don't. */
    @Test
    void gubbiesDance() {
        Gubby dancer = gubby(-8), sitter = gubby(-12), far = gubby(8), loaded = gubby(202);
        BlockPos old = new BlockPos(200, 64, 0);
        overworld.setBlock(old, Blocks.JUKEBOX.defaultBlockState(), 3);
        overworld.getChunk(12, 0);
        tick(5);
        jukebox(-10);
        use(new ItemStack(ZendaRen.GOOBY_DISC.get()), old);
        player.setShiftKeyDown(true);
        player.interactOn(sitter, H);
        float r = dancer.getYRot(), l = loaded.getYRot();
        tick(3);
        assertEquals(r + 60, dancer.getYRot());
        assertEquals(l + 60, loaded.getYRot());
        assertTrue(dancer.getY() > 64.5);
        assertEquals(64, sitter.getY());
        assertEquals(0, sitter.getYRot());
        assertEquals(0, far.getYRot());
    }

    /** A Gubby in the hunt stays still by a playing jukebox. */
    @Test
    void huntedGubbyDoesNotDance() {
        var kreek = server.getLevel(ZendaRen.KREEK_DIMENSION);
        Gubby g = spawn(ZendaRen.GUBBY.get(), kreek, 0.5, 70, 0.5);
        ZendaRen.startGubbyHunt(player);
        BlockPos j = g.blockPosition().east();
        kreek.setBlock(j, Blocks.JUKEBOX.defaultBlockState(), 3);
        tick(4);
        ((JukeboxBlockEntity) kreek.getBlockEntity(j)).setTheItem(new ItemStack(ZendaRen.GOOBY_DISC.get()));
        float r = g.getYRot();
        tick(3);
        assertEquals(r, g.getYRot());
        player.attack(g);
    }

    /** The song ends with the disc in: one invulnerable Steak 3 blocks off walks to it, sits, spins faster, rises and explodes with a flash; one that cannot reach a high jukebox is put on it after 140 ticks; a disc taken out mid-song spawns none. */
    @Test
    void steakShow() {
        BlockPos out = jukebox(20), j = jukebox(-20);
        tick(1);
        jukebox(-24);
        tick(99);
        use(ItemStack.EMPTY, out);
        tick(99);
        assertEquals(List.of(), server.getPlayerList().chat);
        tick(1);
        Steak s = overworld.getEntitiesOfClass(Steak.class, new AABB(j).inflate(9)).get(0);
        double d = Math.hypot(s.getX() - j.getX() - 0.5, s.getZ() - j.getZ() - 0.5);
        assertTrue(s.isInvulnerable() && d > 2.8 && d < 3.7);
        int t = 0;
        while (!s.isSitting() && ++t < 200) {
            tick(1);
        }
        assertTrue(t < 140);
        assertEquals(j.above(), s.blockPosition());
        assertEquals(1, overworld.getEntitiesOfClass(Steak.class, new AABB(j).inflate(64)).size());
        float y0 = s.getYRot();
        tick(20);
        assertEquals(y0, s.getYRot());
        tick(1);
        float a = s.getYRot();
        tick(1);
        float b = s.getYRot();
        tick(1);
        assertTrue(a > y0 && s.getYRot() - b > b - a && b - a > a - y0);
        tick(156);
        assertTrue(s.getY() > 67 && !s.isRemoved());
        assertEquals(0, px() >>> 24);
        tick(1);
        assertTrue(s.isRemoved() && px() >>> 24 > 200);
        assertTrue(overworld.sounds.stream().anyMatch(x -> x.sound() == SoundEvents.GENERIC_EXPLODE.value()));
        assertTrue(overworld.particles.stream().anyMatch(x -> x.particle() == ParticleTypes.EXPLOSION_EMITTER));
        assertEquals(List.of("Steak has joined the game"), server.getPlayerList().chat);
        player.setShiftKeyDown(true);
        use(new ItemStack(Items.JUKEBOX), j);
        use(new ItemStack(Items.JUKEBOX), j.above());
        player.setShiftKeyDown(false);
        BlockPos top = j.above(2);
        use(new ItemStack(ZendaRen.GOOBY_DISC.get()), top);
        tick(200);
        Steak f = overworld.getEntitiesOfClass(Steak.class, new AABB(j).inflate(9)).get(0);
        tick(139);
        assertFalse(f.isSitting());
        tick(1);
        assertEquals(top.above(), f.blockPosition());
    }

    /** The flash payload covers the client frame in white that fades out over a second. */
    @Test
    void whiteFlash() throws InterruptedException {
        px();
        PacketDistributor.sendToPlayer(player, new WhiteFlashPayload());
        int a = px();
        Thread.sleep(400);
        int b = px() >>> 24;
        assertEquals(0xFFFFFF, a & 0xFFFFFF);
        assertTrue(a >>> 24 > 200 && b < (a >>> 24) - 50 && b > 0);
        Thread.sleep(700);
        assertEquals(0, px());
    }
}
