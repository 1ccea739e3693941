// Stand-in for the host's class net.minecraft.world.level.Level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

/**
 * A dimension: blocks in a map, entities in a list, and plain logs of the sounds and particles it
 * was asked to show. A flat level is grass at y 63 over dirt wherever nothing was
 * set; any other level is empty.
 */
public abstract class Level implements LevelAccessor {
    /** The overworld's key. */
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(net.minecraft.core.registries.Registries.DIMENSION,
        net.minecraft.resources.ResourceLocation.withDefaultNamespace("overworld"));
    /**
     * In this stub these bounds are the same for every dimension, so getMinBuildHeight always
     * gives -64, unlike Minecraft, where the build range comes from each dimension's type.
     */
    public static final int MIN_Y = -64;
    public static final int MAX_Y = 320;
    private static final int GROUND_Y = 63;

    public final boolean isClientSide;
    public final RandomSource random;
    private final ResourceKey<Level> dimension;
    private final boolean flatGround;
    private final Map<Long, Map<Integer, BlockState>> columns = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<Long, LevelChunk> loadedChunks = new LinkedHashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();

    /** Sounds played, in order. */
    public final List<SoundPlayed> sounds = new ArrayList<>();
    /** Particles shown or sent, in order. */
    public final List<ParticleShown> particles = new ArrayList<>();

    protected Level(ResourceKey<Level> dimension, boolean isClientSide, boolean flatGround, long seed) {
        this.dimension = dimension;
        this.isClientSide = isClientSide;
        this.flatGround = flatGround;
        this.random = RandomSource.create(seed ^ dimension.location().hashCode());
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    @Nullable
    public MinecraftServer getServer() {
        return null;
    }

    public RandomSource getRandom() {
        return random;
    }

    public int getMinBuildHeight() {
        return MIN_Y;
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    private static long column(int x, int z) {
        return ChunkPos.asLong(x, z);
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        Map<Integer, BlockState> col = columns.get(column(pos.getX(), pos.getZ()));
        if (col != null) {
            BlockState set = col.get(pos.getY());
            if (set != null) {
                return set;
            }
        }
        return defaultState(pos.getY());
    }

    private BlockState defaultState(int y) {
        if (!flatGround || y > GROUND_Y || y < MIN_Y) {
            return Blocks.AIR.defaultBlockState();
        }
        return (y == GROUND_Y ? Blocks.GRASS_BLOCK : Blocks.DIRT).defaultBlockState();
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockPos at = pos.immutable();
        BlockState old = getBlockState(at);
        columns.computeIfAbsent(column(at.getX(), at.getZ()), k -> new HashMap<>()).put(at.getY(), state);
        if (old.getBlock() != state.getBlock()) {
            blockEntities.remove(at);
            if (state.getBlock() instanceof EntityBlock entityBlock) {
                BlockEntity be = entityBlock.newBlockEntity(at, state);
                be.setLevel(this);
                blockEntities.put(at, be);
            }
        }
        // Always true in this stub, even when the state is unchanged or y lies outside the build
        // range, and no neighbours are updated; Minecraft returns false in those two cases.
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, 3);
    }

    @Override
    @Nullable
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public Map<BlockPos, BlockEntity> blockEntities() {
        return blockEntities;
    }

    /** The first free y over the top motion-blocking block of the column. */
    public int getHeight(Heightmap.Types type, int x, int z) {
        int top = MIN_Y;
        Map<Integer, BlockState> col = columns.getOrDefault(column(x, z), Map.of());
        for (Map.Entry<Integer, BlockState> entry : col.entrySet()) {
            if (entry.getValue().blocksMotion() && entry.getKey() + 1 > top) {
                top = entry.getKey() + 1;
            }
        }
        if (flatGround) {
            int ground = GROUND_Y;
            while (ground >= MIN_Y && col.containsKey(ground) && !col.get(ground).blocksMotion()) {
                ground--;
            }
            top = Math.max(top, ground + 1);
        }
        return top;
    }

    public boolean isLoaded(BlockPos pos) {
        return loadedChunks.containsKey(new ChunkPos(pos).toLong());
    }

    /** The chunk at chunk coordinates x, z, loaded on first use. */
    public LevelChunk getChunk(int x, int z) {
        long key = ChunkPos.asLong(x, z);
        LevelChunk chunk = loadedChunks.get(key);
        if (chunk == null) {
            chunk = new LevelChunk(this, new ChunkPos(x, z));
            loadedChunks.put(key, chunk);
            onChunkLoaded(chunk);
        }
        return chunk;
    }

    /** Called once when a chunk first loads. */
    protected void onChunkLoaded(LevelChunk chunk) {
    }

    /** Adds an entity; a removed one is refused. */
    public boolean addFreshEntity(Entity entity) {
        if (entity.isRemoved() || entities.contains(entity)) {
            return false;
        }
        entity.setLevel(this);
        entities.add(entity);
        return true;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    public List<Entity> getAllEntities() {
        return entities.stream().filter(e -> !e.isRemoved()).toList();
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) {
        return getEntitiesOfClass(type, area, e -> true);
    }

    /** Entities of a class whose box meets area and that pass filter. */
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (!entity.isRemoved() && type.isInstance(entity) && area.intersects(entity.getBoundingBox())
                    && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public List<? extends Player> players() {
        return getEntitiesOfClass(Player.class, new AABB(-3.0E7, MIN_Y - 1000, -3.0E7, 3.0E7, MAX_Y + 1000, 3.0E7));
    }

    @Nullable
    public Player getPlayerByUUID(UUID uuid) {
        return players().stream().filter(p -> p.getUUID().equals(uuid)).findFirst().orElse(null);
    }

    /** The nearest player within distance of entity (any distance when negative), or null. */
    @Nullable
    public Player getNearestPlayer(Entity entity, double distance) {
        Player nearest = null;
        double best = distance < 0 ? Double.MAX_VALUE : distance * distance;
        for (Player player : players()) {
            double d = player.distanceToSqr(entity);
            if (player != entity && d < best) {
                best = d;
                nearest = player;
            }
        }
        return nearest;
    }

    public void playSound(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    /** Plays a sound at a point, for everyone but except. */
    public void playSound(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                          float volume, float pitch) {
        // The except player and the sound source are ignored and the sound is only appended to
        // sounds; in Minecraft a server level sends it to nearby players other than except.
        sounds.add(new SoundPlayed(sound, x, y, z, volume, pitch));
    }

    /** Plays a sound on this client only. */
    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch,
                               boolean distanceDelay) {
        sounds.add(new SoundPlayed(sound, x, y, z, volume, pitch));
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double vx, double vy, double vz) {
        // Logged on either side with the velocity dropped and a count of 1; in Minecraft a server
        // level's addParticle does nothing and only a client level shows the particle.
        particles.add(new ParticleShown(particle, x, y, z, 1));
    }

    /** Entity events only show on the host's clients; nothing reads them here. */
    public void broadcastEntityEvent(Entity entity, byte event) {
    }

    /** Ticks the entities and block entities. */
    public void tick() {
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.isRemoved() && entity.level() == this) {
                entity.tick();
            }
        }
        entities.removeIf(e -> e.isRemoved() || e.level() != this);
        for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
            be.tick();
        }
    }

    /** A sound that was played. */
    public record SoundPlayed(SoundEvent sound, double x, double y, double z, float volume, float pitch) {
    }

    /** A particle that was shown or sent. */
    public record ParticleShown(ParticleOptions particle, double x, double y, double z, int count) {
    }
}
