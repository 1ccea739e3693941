/*
 * Exercises the Kreek portal features through a running world whose setup logs the test player in
 * at 0,0 facing yaw 0. Each test works on the shared overworld, the Kreek dimension or the saved
 * data, and checks the blocks, positions and counts that result. The two private helpers read a
 * block by identity and click the top face of a block with a stack. The chunk test relies on a
 * fixed order of chunk loads and ticks.
 */
package com.zendaren;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

/** Shows the Kreek portal, its igniter, travel to the Kreek island and back, and the island's generation. */
class KreekPortalTest extends WorldTest {
    /**
     * Compares the block itself by reference, so any block state of that block matches; the
     * parameter is Object so a registered block fetched with get() and a vanilla block both fit.
     */
    private static boolean is(Level level, int x, int y, int z, Object block) {
        return level.getBlockState(new BlockPos(x, y, z)).getBlock() == block;
    }

    /**
     * Sends the click through the server game mode as a main-hand use on the UP face of pos, and
     * returns whatever result useItemOn gives.
     */
    private InteractionResult use(BlockPos pos, ItemStack stack) {
        return player.gameMode.useItemOn(player, overworld, stack, InteractionHand.MAIN_HAND,
            new BlockHitResult(Vec3.ZERO, Direction.UP, pos, false));
    }

    /** The first login places the portal once; later placements take the first flat spot, turned, else 3 ahead, or only restore the flag. */
    @Test
    void firstLoginPlacesPortalOnce() {
        var data = ZendaRen.KreekPortalSavedData.get(overworld);
        // The setup player stands at 0,0 facing yaw 0, so the recorded spot is the ground block 3
        // ahead in +Z at y 63.
        assertEquals(new BlockPos(0, 63, 3), data.getPortalPos());
        assertTrue(is(overworld, 2, 66, 3, ZendaRen.KREEK_PORTAL.get()));
        // Round-trips the data through save and the loading constructor, so the placed flag and
        // the position must both survive serialization.
        var loaded = new ZendaRen.KreekPortalSavedData(data.save(new CompoundTag(), null), null);
        assertTrue(loaded.isPortalPlaced());
        assertEquals(data.getPortalPos(), loaded.getPortalPos());
        HOST.login("Bob", 40, 0, 0f);
        // Bob's login finds the flag already set, so nothing is built in front of him and the
        // recorded position stays the first one.
        assertTrue(is(overworld, 41, 64, 3, Blocks.AIR));
        assertEquals(new BlockPos(0, 63, 3), data.getPortalPos());

        data.setPortalPlaced(false);
        overworld.setBlockAndUpdate(new BlockPos(77, 64, 1), Blocks.STONE.defaultBlockState());
        // Cat faces yaw 90 with stone at 77,64,1 in the way; the expected spot becomes 76,63,0 and
        // the frame turns to run along Z, so its portal block lies at z 2.
        HOST.login("Cat", 80, 0, 90f);
        assertEquals(new BlockPos(76, 63, 0), data.getPortalPos());
        assertTrue(is(overworld, 76, 66, 2, ZendaRen.KREEK_PORTAL.get()));
        assertTrue(is(overworld, 76, 67, 3, ZendaRen.KREEK_BLOCK.get()));

        data.setPortalPlaced(false);
        // Stone fills z 3 to 16 at y 64 in front of Dan, so no flat spot remains and the fallback
        // sits 3 ahead on top of the stone, at y 64.
        for (int z = 3; z <= 16; z++) {
            overworld.setBlockAndUpdate(new BlockPos(120, 64, z), Blocks.STONE.defaultBlockState());
        }
        HOST.login("Dan", 120, 0, 0f);
        assertEquals(new BlockPos(120, 64, 3), data.getPortalPos());
        assertTrue(is(overworld, 121, 65, 3, ZendaRen.KREEK_PORTAL.get()));

        data.setPortalPlaced(false);
        // A Kreek Block near Eve's spot leads this login only to set the flag back: the position
        // is recorded as 160,63,3, but no portal is built there.
        overworld.setBlockAndUpdate(new BlockPos(165, 64, 6), ZendaRen.KREEK_BLOCK.get().defaultBlockState());
        HOST.login("Eve", 160, 0, 0f);
        assertTrue(data.isPortalPlaced());
        assertEquals(new BlockPos(160, 63, 3), data.getPortalPos());
        assertTrue(is(overworld, 161, 64, 3, Blocks.AIR));
    }

    /** One tick after every login, item entities within 32 blocks of the player are removed. */
    @Test
    void loginClearsNearbyItems() {
        // The tick first lets the setup login's own clearing run, so the items added next are
        // untouched until the clearing after Bob's login.
        tick(1);
        ItemEntity near = new ItemEntity(overworld, 10, 64, 0, new ItemStack(Items.CARROT));
        ItemEntity far = new ItemEntity(overworld, 40, 64, 0, new ItemStack(Items.CARROT));
        overworld.addFreshEntity(near);
        overworld.addFreshEntity(far);
        HOST.login("Bob", 0, 0, 0f);
        assertFalse(near.isRemoved());
        // The item at x 10 is within 32 blocks of the login point and goes; the one at x 40 is not
        // and stays.
        tick(1);
        assertTrue(near.isRemoved());
        assertFalse(far.isRemoved());
    }

    /** Builds a 4x5 Kreek Block frame along Z, with its 2x3 inside from in, over ground rows of Kreek Blocks under it. */
    private void frame(BlockPos in, int ground) {
        // w runs -1 to 2 and h from -1-ground to 3, and every cell outside the 2x3 inside is set.
        // With ground 0 that gives a 4x5 ring; with ground 3, rows -4 to -1 form a solid block of
        // ground under it.
        for (int w = -1; w <= 2; w++) {
            for (int h = -1 - ground; h <= 3; h++) {
                if (w < 0 || w > 1 || h < 0 || h > 2) {
                    overworld.setBlockAndUpdate(in.offset(0, h, w), ZendaRen.KREEK_BLOCK.get().defaultBlockState());
                }
            }
        }
    }

    /** The igniter lights a complete frame along its axis, clicked at its left corner or on Kreek ground, and is used up; creative, no frame or a lit frame pass and keep it. */
    @Test
    void igniterLightsCompleteFrame() {
        BlockPos in = new BlockPos(20, 65, 21);
        frame(in, 0);
        ItemStack igniter = new ItemStack(ZendaRen.KREEK_PORTAL_IGNITER.get());
        player.getAbilities().instabuild = true;
        // Creative mode passes even on a complete frame, and the following no-frame click passes
        // too and leaves both the air and the count as they were.
        assertEquals(InteractionResult.PASS, use(in.below(), igniter));
        player.getAbilities().instabuild = false;
        assertEquals(InteractionResult.PASS, use(new BlockPos(40, 63, 40), igniter));
        assertTrue(is(overworld, 20, 65, 21, Blocks.AIR));
        assertEquals(1, igniter.getCount());
        // in.offset(0, -1, -1) is the bottom-left corner of the frame, which lights it and uses up
        // the one igniter.
        assertEquals(InteractionResult.CONSUME, use(in.offset(0, -1, -1), igniter));
        assertEquals(0, igniter.getCount());
        for (int w = 0; w <= 1; w++) {
            for (int h = 0; h <= 2; h++) {
                BlockState state = overworld.getBlockState(in.offset(0, h, w));
                assertEquals(Direction.Axis.Z, state.getValue(ZendaRen.KreekPortalBlock.AXIS));
            }
        }
        igniter = new ItemStack(ZendaRen.KREEK_PORTAL_IGNITER.get());
        // The same frame, now lit, passes and keeps the new igniter.
        assertEquals(InteractionResult.PASS, use(in.below(), igniter));
        assertEquals(1, igniter.getCount());
        frame(in.offset(10, 0, 0), 3);
        // The second frame, ten blocks east, stands on three rows of Kreek ground, and a click on
        // the bottom row lights it.
        assertEquals(InteractionResult.CONSUME, use(in.offset(10, 0, 0).below(), igniter));
        assertTrue(is(overworld, 30, 65, 21, ZendaRen.KREEK_PORTAL.get()));
    }

    /** The portal takes the player to the Kreek island with supplies and residents, the return portal (built once) brings them back. */
    @Test
    void portalTravelsToKreekAndBack() {
        ServerLevel kreek = server.getLevel(ZendaRen.KREEK_DIMENSION);
        // 1.5, 64, 3.5 lies inside the portal placed at login, and one tick is enough for the move
        // to the island spawn at 0.5, 70, 0.5.
        player.teleportTo(1.5, 64, 3.5);
        tick(1);
        assertSame(kreek, player.level());
        assertEquals(new Vec3(0.5, 70, 0.5), player.position());
        assertTrue(is(kreek, 6, 68, -6, ZendaRen.KREEK_BLOCK.get()) && is(kreek, -6, 52, 6, ZendaRen.KREEK_BLOCK.get()));
        assertTrue(is(kreek, 0, 70, 4, ZendaRen.KREEK_PORTAL.get()) && is(kreek, -2, 73, 4, ZendaRen.KREEK_BLOCK.get()));
        for (var item : Set.of(Items.CARROT, ZendaRen.POP_TART_STRAWBERRY.get(), ZendaRen.POP_TART_CHOCOLATE.get(),
                ZendaRen.POP_TART_BROWN_SUGAR.get())) {
            assertEquals(20, player.getInventory().countItem(item));
        }
        player.teleportTo(0.5, 70, 4.5);
        // One tick after arriving, stepping into the return portal does not yet send the player
        // back; after 40 ticks on the island it does.
        tick(1);
        assertSame(kreek, player.level());
        player.teleportTo(0.5, 70, 0.5);
        tick(39);
        assertSame(kreek, player.level());
        // Eight Gubbies lie within 24 blocks of the island centre, and a single Giant Gubby lies
        // between 44 and 62 blocks out.
        assertEquals(8, kreek.getEntitiesOfClass(Gubby.class, new AABB(-24, 0, -24, 24, 200, 24)).size());
        var giants = kreek.getEntitiesOfClass(GiantGubby.class, new AABB(-99, 0, -99, 99, 200, 99));
        assertEquals(1, giants.size());
        double out = Math.hypot(giants.get(0).getX(), giants.get(0).getZ());
        assertTrue(out > 44 && out < 62, "giant at " + out);
        player.teleportTo(0.5, 70, 4.5);
        tick(1);
        assertSame(overworld, player.level());
        assertTrue(player.distanceToSqr(0, 63, 3) < 16, "back at " + player.position());

        tick(10);
        player.setYRot(90f);
        player.teleportTo(1.5, 64, 3.5);
        tick(41);
        assertSame(kreek, player.level());
        // On the second trip the player faces yaw 90, and no return portal appears at -4,70,0;
        // resident counts stay the same, so neither the portal nor the Gubbies are added again.
        assertTrue(is(kreek, -4, 70, 0, Blocks.AIR));
        assertEquals(8, kreek.getEntitiesOfClass(Gubby.class, new AABB(-24, 0, -24, 24, 200, 24)).size());
        assertEquals(1, kreek.getEntitiesOfClass(GiantGubby.class, new AABB(-99, 0, -99, 99, 200, 99)).size());
    }

    /** Each Kreek chunk is generated once on its first load, one a tick, and the island data saves and loads. */
    @Test
    void kreekChunksGenerateOnceOneATick() {
        ServerLevel kreek = server.getLevel(ZendaRen.KREEK_DIMENSION);
        var data = ZendaRen.KreekIslandSavedData.get(kreek);
        // Chunk 1,0 is marked as processed before it loads, so it is skipped; x 20, z 5 lies in it
        // and stays empty, down to MIN_Y.
        data.markProcessed(ChunkPos.asLong(1, 0));
        kreek.getChunk(0, 0);
        kreek.getChunk(-1, -1);
        kreek.getChunk(1, 0);
        tick(1);
        // Chunk 0,0 is generated on the first tick and chunk -1,-1 only on the second, which shows
        // one chunk per tick in load order.
        assertTrue(is(kreek, 5, 68, 5, ZendaRen.KREEK_BLOCK.get()) && is(kreek, 5, 69, 5, Blocks.AIR));
        assertTrue(is(kreek, -5, 68, -5, Blocks.AIR));
        tick(1);
        assertTrue(is(kreek, -5, 68, -5, ZendaRen.KREEK_BLOCK.get()));
        tick(5);
        assertEquals(Level.MIN_Y, kreek.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, 20, 5));
        data.setReturnPortalPlaced(true);
        var loaded = new ZendaRen.KreekIslandSavedData(data.save(new CompoundTag(), null), null);
        assertTrue(loaded.isProcessed(ChunkPos.asLong(0, 0)) && loaded.isProcessed(ChunkPos.asLong(-1, -1)));
        // Chunk 2,2 was never loaded, so it must not appear as processed.
        assertFalse(loaded.isProcessed(ChunkPos.asLong(2, 2)));
        assertTrue(loaded.isReturnPortalPlaced());
    }

    /** A Kreek Portal block's animateTick on the client gives red and black dust and now and then the portal sound. */
    @Test
    void portalAnimatesWithDustAndSound() {
        ClientLevel level = new ClientLevel(ZendaRen.KREEK_DIMENSION);
        BlockState state = ZendaRen.KREEK_PORTAL.get().defaultBlockState();
        BlockPos pos = new BlockPos(0, 64, 0);
        level.setBlockAndUpdate(pos, state);
        level.setBlockAndUpdate(pos.east(), state);
        RandomSource random = RandomSource.create(1);
        for (int i = 0; i < 300; i++) {
            state.getBlock().animateTick(state, level, pos, random);
        }
        assertEquals(Set.of(new Vector3f(1, 0, 0), new Vector3f(0, 0, 0)), level.particles.stream()
            .map(p -> ((DustParticleOptions) p.particle()).getColor()).collect(Collectors.toSet()));
        // 300 calls giving 1200 particles means four dust particles per animateTick, while the
        // sound plays on only a few of them with this seed.
        assertEquals(1200, level.particles.size());
        assertTrue(level.sounds.size() > 0 && level.sounds.size() < 15, "sounds " + level.sounds.size());
        assertTrue(level.sounds.stream().allMatch(s -> s.sound() == SoundEvents.PORTAL_AMBIENT));
    }
}
