// Stand-in for the host's class net.minecraft.server.level.ServerLevel.
package net.minecraft.server.level;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.ChunkEvent;

import org.jetbrains.annotations.Nullable;

/** A level on the server: loads chunks around its players and keeps saved data. */
public class ServerLevel extends Level implements ServerLevelAccessor {
    /** Chunks within this many chunks of a player are kept loaded. */
    private static final int PLAYER_CHUNK_RADIUS = 2;

    private final MinecraftServer server;
    private final long seed;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, boolean flatGround, long seed) {
        super(dimension, false, flatGround, seed);
        this.server = server;
        this.seed = seed;
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    public long getSeed() {
        return seed;
    }

    public BlockPos getSharedSpawnPos() {
        // Always column 0,0 at its surface height, while Minecraft uses the spawn position stored
        // in the level data.
        return new BlockPos(0, getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, 0, 0), 0);
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    public StructureTemplateManager getStructureManager() {
        return server.getStructureManager();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<ServerPlayer> players() {
        return (List<ServerPlayer>) super.players();
    }

    @Nullable
    public Entity getEntity(UUID uuid) {
        return entities.stream().filter(e -> !e.isRemoved() && e.getUUID().equals(uuid)).findFirst().orElse(null);
    }

    /** Sends particles to the clients; logged, and the count returned. */
    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count,
                                                         double dx, double dy, double dz, double speed) {
        // Nothing reaches any client; the call is recorded with its count, and the spread and
        // speed are dropped. Minecraft returns how many players were sent the particles, not the
        // count.
        particles.add(new ParticleShown(particle, x, y, z, count));
        return count;
    }

    @Override
    protected void onChunkLoaded(LevelChunk chunk) {
        NeoForge.EVENT_BUS.post(new ChunkEvent.Load(this, chunk, true));
    }

    @Override
    public void tick() {
        // Loads a square of chunks five chunks wide around each player, whatever the server's view
        // distance would be in Minecraft.
        for (ServerPlayer player : players()) {
            ChunkPos at = new ChunkPos(player.blockPosition());
            for (int dx = -PLAYER_CHUNK_RADIUS; dx <= PLAYER_CHUNK_RADIUS; dx++) {
                for (int dz = -PLAYER_CHUNK_RADIUS; dz <= PLAYER_CHUNK_RADIUS; dz++) {
                    getChunk(at.x + dx, at.z + dz);
                }
            }
        }
        super.tick();
    }
}
