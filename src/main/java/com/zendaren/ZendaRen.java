package com.zendaren;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.JukeboxBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.portal.DimensionTransition;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.event.entity.item.ItemTossEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.joml.Vector3f;

/**
 * Main mod class for "The Kreek Addon".
 *
 * <p>Responsibilities:</p>
 * <ul>
 *   <li>Declare and register all custom blocks, items, entities and sound events.</li>
 *   <li>Register the custom creative mode tab.</li>
 *   <li>Hook into NeoForge events:
 *     <ul>
 *       <li>{@link EntityAttributeCreationEvent} — populate entity attribute maps at boot.</li>
 *       <li>{@link RegisterSpawnPlacementsEvent} — register Gubby's spawn rules.</li>
 *       <li>{@link PlayerEvent.PlayerLoggedInEvent} —
 *           (1) strip dropped items within 32 blocks;
 *           (2) place the Kreek portal structure if not already placed
 *               (tracked via {@link KreekPortalSavedData}).</li>
 *       <li>{@link ChunkEvent.Load} — generate the procedural island chunk by chunk
 *           (one chunk per server tick) on demand, and track jukeboxes.</li>
 *     </ul>
 *   </li>
 * </ul>
 *
 * <p>This class only holds the custom dimension's {@link ResourceKey} ({@link #KREEK_DIMENSION}).</p>
 *
 * <p>Class topology: see {@link Gubby}, {@link GiantGubby}, {@link Steak}, {@link GubbyItem}.</p>
 */
@Mod(ZendaRen.MODID)
public class ZendaRen {
    public static final String MODID = "zendaren";

    public static final int GUBBY_PROMPT_DELAY_TICKS = 40; // 2 seconds

    /**
     * Maps a player UUID to the absolute server tick when the prompt is due. It is held in memory
     * only and cleared by onServerTick.
     */
    private static final Map<UUID, Integer> GUBBY_PROMPT_TIMERS = new HashMap<>();
    /**
     * Delayed work, each run by onServerTick once the server's tick count reaches its tick. The
     * host's tell would run a TickTask as soon as it has time, not at its tick.
     */
    private static final List<TickTask> TICK_TASKS = new ArrayList<>();
    /**
     * One hunt per player UUID, held in memory only.
     */
    private static final Map<UUID, GubbyHunt> ACTIVE_HUNTS = new HashMap<>();
    /**
     * The shared set of Gubbys still waiting to be found, across all hunts. It is emptied when any
     * hunt completes.
     */
    private static final Set<UUID> HUNT_GUBBIES = new HashSet<>();

    /** Known jukebox positions per dimension, tracked for the Gooby dance. */
    private static final Map<ResourceKey<Level>, Set<BlockPos>> JUKEBOX_POSITIONS = new HashMap<>();
    /** Jukeboxes that were playing a Gooby disc last check — used to detect song end. */
    private static final Map<ResourceKey<Level>, Set<BlockPos>> JUKEBOXES_PLAYING = new HashMap<>();
    /**
     * The dance area is an axis-aligned box inflated by this amount on each side of the jukebox
     * block, not a sphere.
     */
    private static final double DANCE_RADIUS = 16.0;
    /** Degrees of rotation applied to each nearby Gubby per tick while the Gooby disc plays. */
    private static final float DANCE_SPIN_DEGREES = 20.0f;

    /** Tracks which Gubbys have been found and the true total, for the current hunt. */
    public static class GubbyHunt {
        /**
         * total is fixed when the hunt starts. found only counts up, and completion happens once
         * found reaches total.
         */
        public final int total;
        public int found;
        /** UUIDs of Gubby entities that were made invisible once found, so the hunt can make them
         * visible again once it completes. */
        public final Set<UUID> foundGubbies = new HashSet<>();

        public GubbyHunt(int total) {
            this.total = total;
            this.found = 0;
        }
    }

    // =========================================================================
    // Deferred registers
    // =========================================================================

    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MODID);
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(Registries.ENTITY_TYPE, MODID);
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(Registries.SOUND_EVENT, MODID);

    // =========================================================================
    // Sound events
    // =========================================================================

    public static final DeferredHolder<SoundEvent, SoundEvent> GUBBY_SOUND = SOUND_EVENTS.register(
        "gubby",
        () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath(MODID, "gubby"))
    );

    /**
     * The registry path matches the jukebox song key the Gooby disc points to.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> GOOBY_MUSIC = SOUND_EVENTS.register(
        "gooby_this_gooby_that",
        () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath(MODID, "gooby_this_gooby_that"))
    );

    // =========================================================================
    // Entity types
    // =========================================================================

    public static final DeferredHolder<EntityType<?>, EntityType<Gubby>> GUBBY = ENTITIES.register(
        "gubby",
        () -> EntityType.Builder.of(Gubby::new, MobCategory.CREATURE)
            .sized(0.4f, 0.5f)
            .passengerAttachments(0.5f)
            .clientTrackingRange(8)
            .build("gubby")
    );

    public static final DeferredHolder<EntityType<?>, EntityType<GiantGubby>> GIANT_GUBBY = ENTITIES.register(
        "giant_gubby",
        () -> EntityType.Builder.of(GiantGubby::new, MobCategory.CREATURE)
            .sized(1.6f, 2.0f)
            .passengerAttachments(2.0f)
            .clientTrackingRange(10)
            .build("giant_gubby")
    );

    /**
     * MISC keeps Steak out of the creature spawning category. It is only created by the code in
     * this class.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<Steak>> STEAK = ENTITIES.register(
        "steak",
        () -> EntityType.Builder.of(Steak::new, MobCategory.MISC)
            .sized(0.6f, 1.8f)
            .clientTrackingRange(10)
            .build("steak")
    );

    // =========================================================================
    // Blocks + their BlockItems
    // =========================================================================

    /** Custom building material — makes up the island terrain and the portal frames. */
    public static final DeferredHolder<Block, Block> KREEK_BLOCK = BLOCKS.register(
        "kreek_block",
        () -> new KreekBlock(BlockBehaviour.Properties.of()
            .strength(3.0f)
            .requiresCorrectToolForDrops())
    );
    /**
     * Block items resolve KREEK_BLOCK inside the supplier, since blocks are registered before
     * items.
     */
    public static final DeferredItem<Item> KREEK_BLOCK_ITEM = ITEMS.register(
        "kreek_block",
        () -> new BlockItem(KREEK_BLOCK.get(), new Item.Properties())
    );

    /**
     * Portal block itself — only exists once the portal has been lit. Indestructible, no
     * collision, no loot table, and emits light level 11.
     */
    public static final DeferredHolder<Block, Block> KREEK_PORTAL = BLOCKS.register(
        "kreek_portal",
        () -> new KreekPortalBlock(BlockBehaviour.Properties.of()
            .strength(-1.0f)
            .noCollission()
            .noOcclusion()
            .noLootTable()
            .lightLevel(state -> 11))
    );
    public static final DeferredItem<Item> KREEK_PORTAL_ITEM = ITEMS.register(
        "kreek_portal",
        () -> new BlockItem(KREEK_PORTAL.get(), new Item.Properties())
    );

    /**
     * Igniter used on a Kreek Block frame to light the Kreek Portal
     * ({@link KreekPortalIgniterItem#useOn} searches for a complete frame and fills the interior on use).
     */
    public static final DeferredItem<Item> KREEK_PORTAL_IGNITER = ITEMS.register(
        "kreek_portal_igniter",
        () -> new KreekPortalIgniterItem(new Item.Properties().rarity(Rarity.EPIC).stacksTo(1))
    );

    // =========================================================================
    // Items
    // =========================================================================

    /** Three flavours of Pop Tart — all use vanilla food mechanics. */
    public static final DeferredItem<Item> POP_TART_STRAWBERRY = ITEMS.register(
        "pop_tart_strawberry",
        () -> new Item(new Item.Properties().food(
            new FoodProperties.Builder().nutrition(6).saturationModifier(0.8f).build()
        ))
    );
    public static final DeferredItem<Item> POP_TART_CHOCOLATE = ITEMS.register(
        "pop_tart_chocolate",
        () -> new Item(new Item.Properties().food(
            new FoodProperties.Builder().nutrition(6).saturationModifier(0.8f).build()
        ))
    );
    public static final DeferredItem<Item> POP_TART_BROWN_SUGAR = ITEMS.register(
        "pop_tart_brown_sugar",
        () -> new Item(new Item.Properties().food(
            new FoodProperties.Builder().nutrition(5).saturationModifier(0.7f).build()
        ))
    );

    public static final DeferredItem<Item> CHEESEBURGER = ITEMS.register(
        "cheeseburger",
        () -> new Item(new Item.Properties().food(
            new FoodProperties.Builder().nutrition(7).saturationModifier(0.8f).build()
        ))
    );

    /** Standard vanilla-style spawn egg for {@link #GUBBY}. */
    public static final DeferredItem<Item> GUBBY_SPAWN_EGG = ITEMS.register(
        "gubby_spawn_egg",
        () -> new DeferredSpawnEggItem(GUBBY, 0xFFFFFF, 0x3D3D3D, new Item.Properties())
    );

    public static final DeferredItem<Item> GIANT_GUBBY_SPAWN_EGG = ITEMS.register(
        "giant_gubby_spawn_egg",
        () -> new DeferredSpawnEggItem(GIANT_GUBBY, 0xFFFFFF, 0x8B0000, new Item.Properties())
    );

    /** Edible gubby meat (8 nutrition). */
    public static final DeferredItem<Item> GUBBY_MEAT = ITEMS.register(
        "gubby_meat",
        () -> new Item(new Item.Properties().food(
            new FoodProperties.Builder().nutrition(8).saturationModifier(0.8f).build()
        ))
    );

    /**
     * Item holding a stored gubby. Tossing it releases the gubby at the dropped item's position
     * (see {@link #onGubbyToss}).
     */
    public static final DeferredItem<Item> GUBBY_ITEM = ITEMS.register(
        "gubby",
        () -> new GubbyItem(new Item.Properties().stacksTo(1))
    );

    // =========================================================================
    // Jukebox song
    // =========================================================================

    /** Music disc playing the "gooby_this_gooby_that" jukebox song; nearby Gubbys dance to it. */
    public static final DeferredItem<Item> GOOBY_DISC = ITEMS.register(
        "gooby_this_gooby_that",
        () -> new Item(new Item.Properties().stacksTo(1).rarity(Rarity.RARE)
            .jukeboxPlayable(ResourceKey.create(Registries.JUKEBOX_SONG,
                ResourceLocation.fromNamespaceAndPath(MODID, "gooby_this_gooby_that"))))
    );

    public static final ResourceKey<Level> KREEK_DIMENSION =
        ResourceKey.create(Registries.DIMENSION, ResourceLocation.fromNamespaceAndPath(MODID, "kreek_dimension"));

    // =========================================================================
    // Creative tab
    // =========================================================================

    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> KREEK_TAB = TABS.register(
        "kreek_tab",
        () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup." + MODID))
            .icon(() -> KREEK_PORTAL_IGNITER.get().getDefaultInstance())
            .displayItems((parameters, output) -> {
                // Entries appear in the tab in this order. The portal block itself is offered here
                // alongside its igniter.
                output.accept(KREEK_PORTAL_IGNITER.get());
                output.accept(KREEK_PORTAL_ITEM.get());
                output.accept(KREEK_BLOCK.get());
                output.accept(POP_TART_STRAWBERRY.get());
                output.accept(POP_TART_CHOCOLATE.get());
                output.accept(POP_TART_BROWN_SUGAR.get());
                output.accept(GUBBY_SPAWN_EGG.get());
                output.accept(GIANT_GUBBY_SPAWN_EGG.get());
                output.accept(GUBBY_MEAT.get());
                output.accept(GUBBY_ITEM.get());
                output.accept(CHEESEBURGER.get());
                output.accept(GOOBY_DISC.get());
            })
            .build()
    );

    // =========================================================================
    // Constructor — wire up all registries and event listeners
    // =========================================================================

    public ZendaRen(IEventBus modEventBus) {
        // Register all DeferredRegisters with the mod event bus.
        ITEMS.register(modEventBus);
        BLOCKS.register(modEventBus);
        ENTITIES.register(modEventBus);
        SOUND_EVENTS.register(modEventBus);
        TABS.register(modEventBus);

        // Mod bus: entity-related setup events.
        modEventBus.addListener(ZendaRen::registerEntityAttributes);
        modEventBus.addListener(ZendaRen::registerSpawnPlacements);
        modEventBus.addListener(ZendaRen::registerPayloads);

        // NeoForge bus: gameplay events.
        NeoForge.EVENT_BUS.addListener(ZendaRen::onPlayerJoin);
        // Both onChunkLoad and onJukeboxChunkLoad listen for ChunkEvent.Load and act
        // independently.
        NeoForge.EVENT_BUS.addListener(ZendaRen::onChunkLoad);
        NeoForge.EVENT_BUS.addListener(ZendaRen::onJukeboxPlaced);
        NeoForge.EVENT_BUS.addListener(ZendaRen::onJukeboxChunkLoad);
        NeoForge.EVENT_BUS.addListener(ZendaRen::onGubbyToss);
        NeoForge.EVENT_BUS.addListener(ZendaRen::onServerTick);
    }

    /** Server-side: intercept throws of Gubby items to place the gubby at the tossed item's position. */
    public static void onGubbyToss(ItemTossEvent event) {
        ItemStack stack = event.getEntity().getItem();
        if (!stack.is(GUBBY_ITEM.get())) return;
        // ItemTossEvent also fires on the client, and only the server player path continues.
        if (!(event.getPlayer() instanceof ServerPlayer serverPlayer)) return;

        // Discard the tossed item entity once the gubby has been placed
        ItemEntity tossed = event.getEntity();
        // Placement uses the tossed item's block column, which at toss time is still beside the
        // player, and the player's yaw.
        boolean placed = GubbyItem.placeStoredGubby(
            serverPlayer.level(), serverPlayer, stack,
            tossed.getBlockX(), tossed.getBlockZ(), serverPlayer.getYRot()
        );
        // If placement fails the item entity stays, so the stored Gubby is not lost.
        if (placed) {
            tossed.discard();
        }
    }

    // =========================================================================
    // Entity / spawn-placement registration (mod bus)
    // =========================================================================

    /** Reuse {@link Rabbit#createAttributes()} for both Gubby types. */
    private static void registerEntityAttributes(EntityAttributeCreationEvent event) {
        // Every living entity type needs an attribute map registered here, or spawning it fails.
        event.put(GUBBY.get(), Rabbit.createAttributes().build());
        event.put(GIANT_GUBBY.get(), Rabbit.createAttributes().build());
        // Steak's stats are 40 health, 4 attack damage and a 64-block follow range.
        event.put(STEAK.get(), Mob.createMobAttributes()
            .add(Attributes.MAX_HEALTH, 40.0)
            .add(Attributes.ATTACK_DAMAGE, 4.0)
            .add(Attributes.FOLLOW_RANGE, 64.0)
            .build());
    }

    /** Gubbys spawn on the ground, checked against their own spawn rules. */
    private static void registerSpawnPlacements(RegisterSpawnPlacementsEvent event) {
        // OR combines this predicate with any other registered for Gubby, so spawning is allowed
        // if either one passes.
        event.register(
            GUBBY.get(),
            SpawnPlacementTypes.ON_GROUND,
            Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
            Gubby::checkSpawnRules,
            RegisterSpawnPlacementsEvent.Operation.OR
        );
    }

    // =========================================================================
    // Player join — one-time portal placement + item cleanup
    // =========================================================================

    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        ServerLevel level = (ServerLevel) player.level();
        var server = level.getServer();
        // Portal data always comes from the overworld, while placement below uses the level the
        // player is in.
        KreekPortalSavedData data = KreekPortalSavedData.get(server.overworld());

        // The flag lives in overworld storage, so placement happens once per world. When the
        // template lookup fails the flag stays unset, and placement is retried at the next login.
        if (!data.isPortalPlaced()) {
            // Look in the direction the player faces for a spot where the portal fits.
            Direction facing = player.getDirection();
            BlockPos playerPos = player.blockPosition();

            // Walk forward from 3 to 16 blocks ahead of the player, looking for a flat 3-block-wide spot.
            BlockPos portalPos = null;
            // Candidates run from 3 to 16 blocks straight ahead, and the first one that passes
            // wins.
            for (int dist = 3; dist <= 16; dist++) {
                BlockPos candidate = playerPos.relative(facing, dist);
                int surfaceY = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    candidate.getX(), candidate.getZ());
                // getHeight returns the first free y, so surface is the topmost motion-blocking
                // block.
                BlockPos surface = new BlockPos(candidate.getX(), surfaceY - 1, candidate.getZ());

                // Check 3 blocks wide perpendicular to facing all on same Y level
                boolean flat = true;
                Direction side = facing.getClockWise();
                // Each of the three blocks across the facing direction, centre included, must
                // share the centre's surface height and be a full solid block.
                for (int s = -1; s <= 1; s++) {
                    BlockPos check = surface.relative(side, s);
                    int checkY = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                        check.getX(), check.getZ());
                    if (checkY - 1 != surface.getY() || !level.getBlockState(check).isSolidRender(level, check)) {
                        flat = false;
                        break;
                    }
                }
                if (flat) {
                    portalPos = surface;
                    break;
                }
            }

            // Fallback: 3 blocks ahead of the player if no suitable flat spot found
            if (portalPos == null) {
                // The fallback is 3 blocks ahead with no flatness check.
                int surfaceY = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    playerPos.getX() + facing.getStepX() * 3,
                    playerPos.getZ() + facing.getStepZ() * 3);
                portalPos = new BlockPos(
                    playerPos.getX() + facing.getStepX() * 3,
                    surfaceY - 1,
                    playerPos.getZ() + facing.getStepZ() * 3
                );
            }

            // Only place if portal doesn't already exist nearby
            if (!portalExistsNear(level, portalPos)) {
                // Rotate the structure according to the player's facing direction
                Rotation rotation = switch (facing) {
                    // SOUTH is the template's unrotated orientation, and the other horizontal
                    // facings rotate from it. getDirection only yields horizontal values, so the
                    // default branch is not taken.
                    case SOUTH -> Rotation.NONE;
                    case WEST -> Rotation.CLOCKWISE_90;
                    case NORTH -> Rotation.CLOCKWISE_180;
                    case EAST -> Rotation.COUNTERCLOCKWISE_90;
                    default -> Rotation.NONE;
                };

                final BlockPos finalPortalPos = portalPos;
                boolean placed = level.getStructureManager()
                    .get(ResourceLocation.fromNamespaceAndPath(MODID, "kreek_portal"))
                    .map(template -> {
                        // Position and pivot are the same point, so rotation turns the structure
                        // about its placement corner.
                        template.placeInWorld(level, finalPortalPos, finalPortalPos,
                            new StructurePlaceSettings().setRotation(rotation),
                            level.getRandom(), 2);
                        return true;
                    }).orElse(false);

                if (placed) {
                    data.setPortalPlaced(true);
                    data.setPortalPos(portalPos);
                }
            } else {
                // Portal exists nearby but saved data lost — restore it
                data.setPortalPlaced(true);
                // Blocks already in the footprint box only restore the flag and the candidate
                // position. No structure is placed.
                data.setPortalPos(portalPos);
            }
        }

        // Clear any item entities lying within 32 blocks of the player.
        // Kill them next tick to avoid modifying the world during event broadcast.
        TICK_TASKS.add(new TickTask(server.getTickCount() + 1, () -> {
            // This runs one tick after every login, not just the first. It removes all item
            // entities in a 64-block cube centred on the player's position when the task runs.
            double r = 32.0;
            level.getEntitiesOfClass(
                ItemEntity.class,
                new AABB(player.getX() - r, player.getY() - r, player.getZ() - r,
                         player.getX() + r, player.getY() + r, player.getZ() + r)
            ).forEach(Entity::kill);
        }));


    }

    /** Returns true if a kreek_block already exists in the portal's footprint, indicating the portal is built. */
    private static boolean portalExistsNear(ServerLevel level, BlockPos origin) {
        // Check a 10 x 7 x 9 box starting at origin
        for (int dx = 0; dx < 10; dx++) {
            // The box spans only positive offsets from origin (10 × 7 × 9, 630 blocks), whatever
            // the rotation.
            for (int dy = 0; dy < 7; dy++) {
                for (int dz = 0; dz < 9; dz++) {
                    if (level.getBlockState(origin.offset(dx, dy, dz))
                            .is(KREEK_BLOCK.get())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // =========================================================================
    // Chunk load — generate procedural island as chunks enter memory (gradually)
    // =========================================================================

    public static void onChunkLoad(ChunkEvent.Load event) {
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        // ResourceKey instances are interned, so an identity comparison against KREEK_DIMENSION is
        // sufficient.
        if (level.dimension() != KREEK_DIMENSION) {
            return;
        }
        // Only fully loaded LevelChunks are handled. Proto-chunks passing through world generation
        // are skipped.
        if (!(event.getChunk() instanceof LevelChunk chunk)) {
            return;
        }

        KreekIslandSavedData data = KreekIslandSavedData.get(level);
        long key = chunk.getPos().toLong();
        // The processed set is persisted, so a chunk is generated only on its first load in this
        // world, never again after a restart.
        if (data.isProcessed(key)) {
            return;
        }
        // QUEUED_ISLAND_CHUNKS mirrors the queue's contents. A chunk that unloads and reloads
        // while still pending is therefore queued only once.
        if (!QUEUED_ISLAND_CHUNKS.add(key)) {
            return;
        }
        PENDING_ISLAND_CHUNKS.add(key);
        scheduleIslandGeneration(level.getServer());
    }

    // Jukebox detection — track jukeboxes on block placement or chunk load.
    public static void onJukeboxPlaced(BlockEvent.EntityPlaceEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        if (!event.getPlacedBlock().is(Blocks.JUKEBOX)) return;
        JUKEBOX_POSITIONS.computeIfAbsent(level.dimension(), k -> new HashSet<>())
            .add(event.getPos().immutable());
    }

    /**
     * Scan a newly loaded chunk for jukeboxes.
     *
     * <p>A few-tick delay gives block entities time to initialise before we
     * inspect them. If the chunk has been unloaded again before the task fires,
     * it simply does nothing.</p>
     */
    public static void onJukeboxChunkLoad(ChunkEvent.Load event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        if (!(event.getChunk() instanceof LevelChunk chunk)) return;

        MinecraftServer server = level.getServer();
        TICK_TASKS.add(new TickTask(server.getTickCount() + 3, () -> {
            // Bail if the level has been unloaded or chunk is no longer in use
            if (chunk.getLevel() != level) return;
            if (!level.isLoaded(chunk.getPos().getWorldPosition())) return;
            for (var be : chunk.getBlockEntities().values().stream()
                .filter(JukeboxBlockEntity.class::isInstance)
                .map(JukeboxBlockEntity.class::cast)
                .toList()) {
                JUKEBOX_POSITIONS.computeIfAbsent(level.dimension(), k -> new HashSet<>())
                    .add(be.getBlockPos().immutable());
            }
        }));
    }

    // The queue is processed at most one chunk per server tick.
    private static final Queue<Long> PENDING_ISLAND_CHUNKS = new ArrayDeque<>();
    /**
     * This set always holds the same keys as the queue, so a membership check avoids a linear scan
     * of the queue.
     */
    private static final Set<Long> QUEUED_ISLAND_CHUNKS = new HashSet<>();
    /**
     * One chunk per tick spreads the block writes over many ticks. A single chunk can write up to
     * 16×16×17 terrain blocks plus water and trees.
     */
    private static final int ISLAND_CHUNKS_PER_TICK = 1;
    /**
     * This is true while a TickTask for runIslandGenerationStep is outstanding. It prevents a
     * burst of chunk loads from scheduling one task each.
     */
    private static boolean islandGenerationScheduled = false;

    private static void scheduleIslandGeneration(MinecraftServer server) {
        if (islandGenerationScheduled) {
            return;
        }
        islandGenerationScheduled = true;
        TICK_TASKS.add(new TickTask(server.getTickCount() + 1, () -> runIslandGenerationStep(server)));
    }

    private static void runIslandGenerationStep(MinecraftServer server) {
        // The flag is cleared before the work. This lets the reschedule at the end of this step
        // arm exactly one new task while keeping at most one task pending.
        islandGenerationScheduled = false;
        ServerLevel level = server.getLevel(KREEK_DIMENSION);
        if (level == null) {
            return;
        }

        int done = 0;
        while (done < ISLAND_CHUNKS_PER_TICK && !PENDING_ISLAND_CHUNKS.isEmpty()) {
            long key = PENDING_ISLAND_CHUNKS.poll();
            QUEUED_ISLAND_CHUNKS.remove(key);
            ChunkPos chunkPos = new ChunkPos(key);

            // The chunk may have been unloaded before this tick fires.
            if (!level.isLoaded(chunkPos.getWorldPosition())) {
                // Skipped keys do not count toward the per-tick budget, so a run of unloaded
                // chunks can drain in a single tick.
                continue;
            }
            KreekIslandSavedData data = KreekIslandSavedData.get(level);
            // Re-checked here because spawnGiantGubby and teleportGubbyToRandomSpot generate
            // chunks directly and may have processed this key after it was queued.
            if (data.isProcessed(key)) {
                continue;
            }
            generateIsland(level, chunkPos);
            // The chunk is marked only after generation, so a chunk skipped because it was
            // unloaded stays eligible for its next load.
            data.markProcessed(key);
            done++;
        }

        if (!PENDING_ISLAND_CHUNKS.isEmpty()) {
            scheduleIslandGeneration(server);
        }
    }

    // ----- Island height-map generator -----------------------------------------------------------

    private static final int ISLAND_RADIUS = 200;
    private static final int ISLAND_OCEAN_RADIUS = 300;
    private static final int ISLAND_SEA_LEVEL = 62;
    /** Height of the flat spawn plaza — 6 blocks above water level. */
    private static final int ISLAND_PLATEAU = ISLAND_SEA_LEVEL + 6;
    /** Radius of the flat spawn plaza at the centre (in blocks). */
    private static final int ISLAND_PLAZA_RADIUS = 15;
    /** Distance over which hills fade in outward from the plaza edge (in blocks). */
    private static final double ISLAND_HILL_FADE = 10.0;
    /** Depth of Kreek blocks placed below each surface column. */
    private static final int ISLAND_FILL_DEPTH = 16;

    private static void generateIsland(ServerLevel level, ChunkPos pos) {
        final long seed = level.getSeed();
        final int x0 = pos.getMinBlockX();
        final int z0 = pos.getMinBlockZ();

        for (int dx = 0; dx < 16; dx++) {
            for (int dz = 0; dz < 16; dz++) {
                int x = x0 + dx;
                int z = z0 + dz;
                double dist = Math.sqrt((double) x * x + (double) z * z);
                // Columns at 300 blocks or more from the world origin are never touched. The
                // island is centred on (0, 0).
                if (dist >= ISLAND_OCEAN_RADIUS) {
                    continue; // left untouched
                }

                int top = heightAt(x, z, seed);
                if (top < 1) {
                    continue;
                }
                // The column is filled from top-16 to top inclusive (17 blocks) and never below y
                // 1. At the plaza, top 68 gives 52..68, which is the same range buildSpawnPlatform
                // fills.
                int bottom = Math.max(1, top - ISLAND_FILL_DEPTH);

                for (int y = bottom; y <= top; y++) {
                    level.setBlock(new BlockPos(x, y, z), KREEK_BLOCK.get().defaultBlockState(), 18);
                }
                // Fill below-surface lake areas with water up to sea level so they hold water.
                if (top < ISLAND_SEA_LEVEL) {
                    // Only columns whose surface sits below 62 get water, stacked from top+1 up to
                    // and including sea level.
                    for (int y = top + 1; y <= ISLAND_SEA_LEVEL; y++) {
                        level.setBlock(new BlockPos(x, y, z), Blocks.WATER.defaultBlockState(), 18);
                    }
                }

                // Sparse red wool trees on non-plaza ground above the water line.
                if (top > ISLAND_SEA_LEVEL && dist > ISLAND_PLAZA_RADIUS) {
                    // The plaza stays treeless, and no trees stand on flooded or shoreline
                    // columns.
                    placeRedWoolTree(level, x, top, z, seed);
                }
            }
        }
    }

    /**
     * Height (top-surface y) of the island column at world coords {@code (x, z)}.
     *
     * <p>Shape: a flat spawn plaza at {@link #ISLAND_PLATEAU} inside {@link #ISLAND_PLAZA_RADIUS},
     * a dome that tapers towards and below the sea around {@link #ISLAND_RADIUS},
     * blended with layered value-noise hills (fading in just outside the plaza) and noise lakes that
     * sink terrain below sea level (filled with water by {@link #generateIsland}).</p>
     */
    private static int heightAt(int x, int z, long seed) {
        double dist = Math.sqrt((double) x * x + (double) z * z);

        // Flat plaza — always solid ground regardless of noise.
        if (dist < ISLAND_PLAZA_RADIUS) {
            return ISLAND_PLATEAU;
        }

        // Worked numbers: at the plaza edge (dist 15) hillFade is 0 and base is about 0.998, so
        // terrain rounds to 68 and matches ISLAND_PLATEAU with no step. At dist 100, t is 0.5,
        // island is 0.875 and base about 0.823, so the height is about 66.9 plus or minus 3.5 from
        // hills. At dist 200 the height is exactly sea level, 62. At dist 300 base is about -1.76,
        // giving about 51.
        double t = dist / ISLAND_RADIUS; // 0 at the centre, 1 at island rim
        // Falloff: 1 at the centre → 0 at the island's outer radius.
        double island = Math.max(0.0, 1.0 - Math.pow(t, 3));

        // Broad dome: taller core, sinking towards the rim.
        double base = 1.0 - Math.pow(t, 2.5);

        // Hills: fade in from the plaza edge over ISLAND_HILL_FADE so rough terrain doesn't trap spawn.
        double hillFade = Math.min(1.0, (dist - ISLAND_PLAZA_RADIUS) / ISLAND_HILL_FADE);
        // Noise in 0..1 is remapped to -1..1, so hills swing at most 4 blocks either way, scaled
        // by island falloff and hillFade.
        double hills = (noise(x * 0.020, z * 0.020, seed) - 0.5) * 2.0;
        double terrain = ISLAND_SEA_LEVEL + base * 6.0 + hills * 4.0 * island * hillFade;

        // Lakes: occasional deep holes below sea level (filled with water by generateIsland).
        double lake = noise(x * 0.006, z * 0.006, seed);
        // Only lake noise above 0.58 digs, so the deepest possible cut is (1 - 0.58) * 28, about
        // 11.8 blocks. A lake value of 0.7 cuts 3.36 blocks at full falloff.
        if (lake > 0.58) {
            terrain -= (lake - 0.58) * 28.0 * island * hillFade;
        }
        return (int) Math.round(terrain);
    }

    /** Deterministic normalised (0..1) 3-octave value noise for terrain shaping. */
    private static double noise(double x, double z, long seed) {
        double n1 = valueNoise(x, z, seed);
        double n2 = valueNoise(x * 2.0, z * 2.0, seed);
        double n3 = valueNoise(x * 4.0, z * 4.0, seed);
        // The weights sum to 1.0, so the result stays within 0..1 like each octave. Lattice
        // spacing at 0.020 is 50 blocks for the base octave, then 25 and 12.5.
        return n1 * 0.6 + n2 * 0.25 + n3 * 0.15;
    }

    /** Bilinear value noise: smoothly interpolated hashes of integer lattice corners. */
    private static double valueNoise(double x, double z, long seed) {
        // Math.floor rather than an int cast, so negative coordinates land in the correct lattice
        // cell. A cast would truncate -0.5 to 0 and mirror the noise across the axes.
        int xi = (int) Math.floor(x);
        int zi = (int) Math.floor(z);
        double fx = x - xi;
        double fz = z - zi;
        // smoothstep fade for both axes
        double u = fx * fx * (3 - 2 * fx);
        double v = fz * fz * (3 - 2 * fz);

        double a = noiseHash(xi, zi, seed);
        double b = noiseHash(xi + 1, zi, seed);
        double c = noiseHash(xi, zi + 1, seed);
        double d = noiseHash(xi + 1, zi + 1, seed);

        // This is the expanded form of bilinear interpolation between the four corner hashes. u
        // and v are the smoothstepped fractions, so the slope is zero at lattice lines.
        return a + (b - a) * u + (c - a) * v + (a - b - c + d) * u * v;
    }

    /** Deterministic 0..1 hash for an integer lattice point + seed. */
    private static double noiseHash(int x, int z, long seed) {
        // The same (x, z, seed) always gives the same value. This determinism lets heightAt be
        // called for neighbouring columns and for hunt spots without reading the world.
        long h = seed ^ (x * 341873128712L) ^ (z * 132897987541L);
        h ^= (h >>> 33);
        h *= 0xff51afd7ed558ccdL;
        h ^= (h >>> 33);
        h *= 0xc4ceb9fe1a85ec53L;
        h ^= (h >>> 33);
        // Compress to [0, 1) for noise blending.
        return (h & 0xffffffffL) / 4294967296.0;
    }

    private static void placeRedWoolTree(
        ServerLevel level,
        int x, int groundTop, int z, long seed
    ) {
        // Hash (seed, cell) → at most one tree per 6×6 region, at a hash-chosen offset within.
        int cellSize = 6;
        int cx = Math.floorDiv(x, cellSize);
        int cz = Math.floorDiv(z, cellSize);
        // The generator is seeded from the cell, not the column. Every column in a 6×6 cell
        // therefore draws the same tx, tz, and the choice stays stable across chunk boundaries and
        // reruns. The order of the nextInt calls below is part of the layout, and reordering them
        // moves every tree.
        RandomSource rnd = RandomSource.create(seed ^ (cx * 341873128712L) ^ (cz * 132897987541L));
        int tx = cx * cellSize + rnd.nextInt(cellSize);
        int tz = cz * cellSize + rnd.nextInt(cellSize);
        if (x != tx || z != tz) return; // only the region's chosen column gets a tree
        // Only 1 in 4 cells gets a tree.
        if (rnd.nextInt(4) != 0) return; // ~25% density
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                // Neighbour heights come from the formula rather than the world, so the check
                // works even when the adjacent chunk has not been generated yet. All eight
                // neighbours and the centre must be above sea level and within 2 blocks of
                // groundTop.
                int h = heightAt(x + dx, z + dz, seed);
                if (h <= ISLAND_SEA_LEVEL || Math.abs(h - groundTop) > 2) return;
            }
        }

        int height = 2 + rnd.nextInt(2);
        var wool = Blocks.RED_WOOL.defaultBlockState();

        // 1-block-wide trunk.
        for (int i = 1; i <= height; i++) {
            level.setBlock(new BlockPos(x, groundTop + i, z), wool, 18);
        }

        // Leaf blob: 3×3 mass for 2 layers then a 1-block crown on top.
        int base = groundTop + height + 1;
        // The leaves start one block above the trunk top. With height 3 the trunk fills
        // top+1..top+3, the leaves fill top+4..top+5 and the crown sits at top+6. The 3×3 layers
        // can reach one column into a neighbouring chunk.
        for (int dy = 0; dy < 2; dy++) {
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    level.setBlock(new BlockPos(x + dx, base + dy, z + dz), wool, 18);
                }
            }
        }
        // Crown.
        level.setBlock(new BlockPos(x, base + 2, z), wool, 18);
    }

    // =========================================================================
    // Server-side dimension teleport
    // =========================================================================

    /**
     * Teleport a player into the Kreek dimension and give them carrots and Pop Tarts.
     */
    public static void teleportToKreekDimension(
        MinecraftServer server, ServerPlayer player
    ) {
        ServerLevel target = server.getLevel(KREEK_DIMENSION);
        if (target == null) {
            return;
        }
        // Make sure the spawn chunks are present before moving the player in.
        for (int cx = -1; cx <= 1; cx++) {
            for (int cz = -1; cz <= 1; cz++) {
                // getChunk loads each of the nine chunks around the origin synchronously, so the
                // platform and portal writes below land in loaded chunks. Each load also queues
                // island generation for the next tick.
                target.getChunk(cx, cz);
            }
        }

        // Build a solid spawn platform so the player lands on flat ground.
        buildSpawnPlatform(target);

        // Return portal: build the 4×5 kreek frame with the 2×3 portal lit, 4 blocks out in
        // the player's facing direction, once per world.
        KreekIslandSavedData islandData = KreekIslandSavedData.get(target);
        if (!islandData.isReturnPortalPlaced()) {
            // After the platform, the height at (0, 0) is 69, the first free y. The frame's bottom
            // row therefore rests on the plaza surface.
            int top = target.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, 0, 0);
            // The return portal is built once, facing the direction of the first player to arrive,
            // and sits 4 blocks out inside the treeless plaza.
            BlockPos base = new BlockPos(0, top, 0).relative(player.getDirection(), 4);
            buildPortal(target, base, player.getDirection());
            islandData.setReturnPortalPlaced(true);
        }

        // Starting supplies: carrots and Pop Tarts.
        player.getInventory().add(new ItemStack(Items.CARROT, 20));
        // These supplies are handed out on every trip into the dimension, not only the first.
        player.getInventory().add(new ItemStack(POP_TART_STRAWBERRY.get(), 20));
        player.getInventory().add(new ItemStack(POP_TART_CHOCOLATE.get(), 20));
        player.getInventory().add(new ItemStack(POP_TART_BROWN_SUGAR.get(), 20));

        // Spawn the island's resident gubbies/giant 40 ticks after arrival.
        TICK_TASKS.add(new TickTask(server.getTickCount() + 40, () -> spawnIslandResidents(server)));

        // The height is re-read after the portal is built. With the platform top at 68 this
        // returns 69, and the player is placed at 70.
        int top = target.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, 0, 0);
        // The cooldown is set before the move, so entityInside ignores the player if they arrive
        // touching a portal.
        player.setPortalCooldown();
        player.changeDimension(
            new DimensionTransition(target, new Vec3(0.5, top + 1, 0.5),
                Vec3.ZERO,
                player.getYRot(), player.getXRot(),
                DimensionTransition.DO_NOTHING)
        );
    }

    /**
     * Fill a solid spawn platform of Kreek blocks at the island centre.
     */
    private static void buildSpawnPlatform(ServerLevel level) {
        // 13×13 columns of Kreek blocks from y 52 up to the plaza height.
        int radius = 6;
        // The bottom matches the plaza columns generateIsland writes. This runs on every entry
        // and resets x, z -6..6, y 52..68 to Kreek Blocks each time.
        int bottom = ISLAND_PLATEAU - ISLAND_FILL_DEPTH;
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                for (int y = bottom; y <= ISLAND_PLATEAU; y++) {
                    level.setBlock(new BlockPos(dx, y, dz), KREEK_BLOCK.get().defaultBlockState(), 18);
                }
            }
        }
    }

    /** Spawn the island's starting residents: up to 8 gubbys in a ring, plus one giant somewhere far out. */
    private static void spawnIslandResidents(MinecraftServer server) {
        ServerLevel level = server.getLevel(KREEK_DIMENSION);
        if (level == null) {
            return;
        }
        KreekIslandSavedData data = KreekIslandSavedData.get(level);

        // The top-up runs on every arrival, while the giant below spawns only once per world.
        spawnGubbys(level);
        data.setGubbysSpawned(true);

        if (!data.isGiantGubbySpawned()) {
            spawnGiantGubby(level, data);
            data.setGiantGubbySpawned(true);
        }
    }

    private static void spawnGubbys(ServerLevel level) {
        // Only top up if some are missing (e.g. they may have been killed).
        List<Gubby> existing = level.getEntitiesOfClass(Gubby.class,
            new AABB(-40, -64, -40, 40, 320, 40));
        // Only the shortfall below 8 in the 80×80 area around the origin is spawned. A count of 8
        // or more spawns none.
        int need = Math.max(0, 8 - existing.size());
        for (int i = 0; i < need; i++) {
            // Slot i sits at i/8 of a circle plus up to 0.5 radians of jitter, at 8 to 16 blocks
            // out. A partial top-up fills only the first slots.
            double angle = (Math.PI * 2 * i) / 8 + level.random.nextDouble() * 0.5;
            double radius = 8 + level.random.nextDouble() * 8;
            int x = (int) Math.round(Math.cos(angle) * radius);
            int z = (int) Math.round(Math.sin(angle) * radius);
            // getHeight gives the first free y above the surface, so the +1 below spawns one block
            // up and the Gubby drops onto the ground.
            int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);

            Gubby gubby = GUBBY.get().create(level);
            if (gubby != null) {
                gubby.moveTo(x + 0.5, y + 1, z + 0.5, level.random.nextFloat() * 360f, 0f);
                level.addFreshEntity(gubby);
            }
        }
    }

    private static void spawnGiantGubby(ServerLevel level, KreekIslandSavedData islandData) {
        double angle = level.random.nextDouble() * Math.PI * 2;
        double radius = 45 + level.random.nextDouble() * 15; // outer ring, away from spawn
        int x = (int) Math.round(Math.cos(angle) * radius);
        int z = (int) Math.round(Math.sin(angle) * radius);

        // Load the position's chunk and generate its island terrain if not done yet.
        ChunkPos cpos = new ChunkPos(BlockPos.containing(x, 0, z));
        // Loading and generating first means the heightmap read below reflects island terrain
        // rather than an empty chunk.
        level.getChunk(cpos.x, cpos.z);
        long key = cpos.toLong();
        if (!islandData.isProcessed(key)) {
            generateIsland(level, cpos);
            islandData.markProcessed(key);
        }

        // Land on top of the highest motion-blocking block.
        int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);

        GiantGubby giant = GIANT_GUBBY.get().create(level);
        if (giant != null) {
            // Persistence keeps the single giant from despawning, since it is spawned only once
            // per world.
            giant.setPersistenceRequired();
            giant.moveTo(x + 0.5, y + 1, z + 0.5, level.random.nextFloat() * 360f, 0f);
            level.addFreshEntity(giant);
        }
    }

    // =========================================================================
    // Server tick
    // =========================================================================

    /**
     * Counts down deferred Steak spawns stored in persistent player data, sends due Gubby
     * prompts, runs due tick tasks and runs the jukebox dance.
     */
    public static void onServerTick(ServerTickEvent.Post event) {
        MinecraftServer server = event.getServer();
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            var data = player.getPersistentData();
            // getInt returns 0 for a missing key, so 0 means no timer. The timer lives in
            // persistent player data and survives relogs. It counts down only while the player is
            // online.
            int ticks = data.getInt("kreek_steak_timer");
            if (ticks == 0) {
                continue;
            }
            // A stored value of N spawns Steak on the N-th server tick after it was written, and
            // the key is removed first so the spawn cannot repeat.
            if (ticks == 1) {
                data.remove("kreek_steak_timer");
                spawnSteakAfterTame(player);
            } else {
                data.putInt("kreek_steak_timer", ticks - 1);
            }
        }

        int currentTick = server.getTickCount();
        GUBBY_PROMPT_TIMERS.entrySet().removeIf(entry -> {
            // Entries are compared against the absolute server tick count. A due entry is removed
            // even if the player is offline, so that prompt is dropped rather than kept.
            if (entry.getValue() <= currentTick) {
                ServerPlayer player = server.getPlayerList().getPlayer(entry.getKey());
                if (player != null && !player.isRemoved()) {
                    PacketDistributor.sendToPlayer(player, new GubbyPromptPayload());
                }
                return true;
            }
            return false;
        });
        // Tasks queued by a due task have a later tick and wait for it.
        List<TickTask> dueTasks = TICK_TASKS.stream().filter(task -> task.getTick() <= currentTick).toList();
        TICK_TASKS.removeAll(dueTasks);
        dueTasks.forEach(TickTask::run);

        tickJukeboxDance(server);
    }

    /** Makes Gubbys near a jukebox playing the Gooby disc dance, and reacts when the song ends. */
    private static void tickJukeboxDance(MinecraftServer server) {
        if (JUKEBOX_POSITIONS.isEmpty()) {
            return;
        }
        for (ServerLevel level : server.getAllLevels()) {
            Set<BlockPos> positions = JUKEBOX_POSITIONS.get(level.dimension());
            if (positions == null || positions.isEmpty()) {
                continue;
            }
            Set<BlockPos> playing = JUKEBOXES_PLAYING.computeIfAbsent(level.dimension(), k -> new HashSet<>());
            Iterator<BlockPos> it = positions.iterator();
            while (it.hasNext()) {
                BlockPos pos = it.next();
                JukeboxBlockEntity jukebox = null;
                // The isLoaded check comes before getBlockEntity so this per-tick scan never
                // forces a chunk to load. Unloaded jukeboxes are dropped and re-added by
                // onJukeboxChunkLoad when their chunk returns.
                if (level.isLoaded(pos) && level.getBlockEntity(pos) instanceof JukeboxBlockEntity be) {
                    jukebox = be;
                }
                // Forget jukeboxes that are gone or no longer loaded.
                if (jukebox == null) {
                    // The position is also dropped from the playing set, so a jukebox that unloads
                    // mid-song does not later count as a finished song.
                    it.remove();
                    playing.remove(pos);
                    continue;
                }
                boolean hasDisc = jukebox.getTheItem().is(GOOBY_DISC.get());
                // Dancing runs every tick for every Gubby in a box reaching DANCE_RADIUS blocks
                // out on each axis from the jukebox block.
                if (hasDisc && jukebox.getSongPlayer().isPlaying()) {
                    playing.add(pos);
                    for (Gubby gubby : level.getEntitiesOfClass(Gubby.class, new AABB(pos).inflate(DANCE_RADIUS))) {
                        makeGubbyDance(gubby);
                    }
                } else if (hasDisc) {
                    // Disc still inserted but no longer playing: the song has just ended.
                    if (playing.remove(pos)) {
                        onGoobySongEnded(level, pos);
                    }
                } else {
                    // If the disc is ejected or swapped mid-song, the position is cleared without
                    // spawning a Steak.
                    playing.remove(pos);
                }
            }
        }
    }

    /** Spawns a dancing Steak near the jukebox when the Gooby song ends, unless one is already dancing there. */
    private static void onGoobySongEnded(ServerLevel level, BlockPos jukeboxPos) {
        // Only Steaks already dancing within 32 blocks block a new spawn. Idle Steaks nearby do
        // not.
        boolean anyDancing = level.getEntitiesOfClass(Steak.class, new AABB(jukeboxPos).inflate(32.0)).stream()
            .anyMatch(Steak::isDancing);
        if (anyDancing) {
            return;
        }
        level.getServer().getPlayerList().broadcastSystemMessage(
            Component.literal("Steak has joined the game").withStyle(ChatFormatting.YELLOW), false
        );
        // The join notice above is broadcast before creation, so it is sent even if create returns
        // null.
        Steak steak = STEAK.get().create(level);
        if (steak == null) {
            return;
        }
        steak.setPersistenceRequired();
        steak.setCustomName(Component.literal("Steak"));
        steak.setCustomNameVisible(true);
        // This dance Steak is invulnerable, unlike the one spawned after taming.
        steak.setInvulnerable(true);
        // 3 blocks from the jukebox in a random direction
        double angle = level.random.nextDouble() * Math.PI * 2;
        double radius = 3.0;
        // The 3-block offset is rounded per axis. An angle of 45° gives (+2, +2).
        int x = jukeboxPos.getX() + (int) Math.round(Math.cos(angle) * radius);
        int z = jukeboxPos.getZ() + (int) Math.round(Math.sin(angle) * radius);
        int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
        steak.moveTo(x + 0.5, y + 1, z + 0.5, level.random.nextFloat() * 360f, 0f);
        steak.setDanceTarget(jukeboxPos);
        level.addFreshEntity(steak);
    }

    /** Spins and hops a Gubby in place; hunt Gubbys and sitting Gubbys are left alone. */
    private static void makeGubbyDance(Gubby gubby) {
        if (gubby.isRemoved() || !gubby.isAlive()) {
            return;
        }
        if (isGubbyInHunt(gubby)) {
            return;
        }
        if (gubby.isOrderedToSit()) {
            return;
        }
        gubby.setYRot(gubby.getYRot() + DANCE_SPIN_DEGREES);
        // The previous-rotation fields are set 20° behind so the client interpolates one 20° step
        // per tick. At that rate a full turn takes 18 ticks.
        gubby.yRotO = gubby.getYRot() - DANCE_SPIN_DEGREES;
        gubby.setYHeadRot(gubby.getYRot());
        gubby.setYBodyRot(gubby.getYRot());
        gubby.yBodyRotO = gubby.getYRot() - DANCE_SPIN_DEGREES;
        // Navigation is stopped every tick so the Gubby stays in place while dancing.
        gubby.getNavigation().stop();
        // A jump starts only from the ground, so the Gubby hops again each time it lands.
        if (gubby.onGround()) {
            gubby.jumpFromGround();
        }
    }

    /** Spawn the named Steak mob in front of the player, visible and ready to interact. */
    private static void spawnSteakAfterTame(ServerPlayer player) {
        if (player.isRemoved()) {
            return;
        }
        ServerLevel level = (ServerLevel) player.level();
        // Broadcast the join notice first, before the mob exists in the world
        level.getServer().getPlayerList().broadcastSystemMessage(
            Component.literal("Steak has joined the game").withStyle(ChatFormatting.YELLOW), false
        );
        Vec3 look = player.getLookAngle();
        Vec3 forward = new Vec3(look.x, 0, look.z).normalize();
        // 4 blocks out in front of the player
        double spawnDist = 4.0;
        // The look vector is flattened and normalised, so pitch does not shorten the distance.
        // Facing due east gives x + 4, z + 0.
        int x = player.getBlockX() + (int) Math.round(forward.x * spawnDist);
        int z = player.getBlockZ() + (int) Math.round(forward.z * spawnDist);
        int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
        Steak steak = STEAK.get().create(level);
        if (steak != null) {
            steak.setPersistenceRequired();
            steak.setCustomName(Component.literal("Steak"));
            steak.setCustomNameVisible(true);
            // This Steak is tied to the taming player, whereas the song-end Steak gets a dance
            // target instead.
            steak.setTargetPlayer(player);
            steak.moveTo(x + 0.5, y + 1, z + 0.5, player.getYRot(), 0f);
            level.addFreshEntity(steak);
        }
    }

    // =========================================================================
    // Helpers — safe teleport back to overworld from kreek dimension
    // =========================================================================

    public static void teleportBackToOverworld(
        MinecraftServer server, ServerPlayer player
    ) {
        ServerLevel overworld = server.overworld();
        KreekPortalSavedData data = KreekPortalSavedData.get(overworld);
        // portalPos is null until overworld placement has succeeded, which switches to the spawn
        // fallback.
        BlockPos portalPos = data.getPortalPos();

        final BlockPos target;
        if (portalPos != null) {
            // Find a safe spot close to the portal
            target = findSafeSpotNear(overworld, portalPos);
        } else {
            // Fallback: spawn position
            BlockPos spawn = overworld.getSharedSpawnPos();
            int y = overworld.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, spawn.getX(), spawn.getZ());
            // Taking the max of the heightmap and the stored spawn y keeps the target from falling
            // below the world spawn's recorded height.
            target = new BlockPos(spawn.getX(), Math.max(y, spawn.getY()), spawn.getZ());
        }

        // The cooldown is set before the move for the same reason as on the way in.
        player.setPortalCooldown();
        player.changeDimension(
            new DimensionTransition(overworld,
                new Vec3(target.getX() + 0.5, target.getY(), target.getZ() + 0.5),
                Vec3.ZERO,
                player.getYRot(), player.getXRot(),
                DimensionTransition.DO_NOTHING)
        );
    }

    /** Returns an air-above-solid spot within 2 blocks horizontally and up to 4 blocks above origin. */
    private static BlockPos findSafeSpotNear(ServerLevel level, BlockPos origin) {
        // Search upward from portal base for the first air block standing on a solid block
        for (int dy = 0; dy <= 4; dy++) {
            // The search runs layer by layer from dy 0 upward, so the lowest qualifying spot
            // within 2 blocks horizontally wins. origin is the stored template placement corner.
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    BlockPos candidate = origin.offset(dx, dy, dz);
                    if (level.getBlockState(candidate).isAir() &&
                        level.getBlockState(candidate.below()).isSolidRender(level, candidate.below())) {
                        return candidate;
                    }
                }
            }
        }
        // Ultimate fallback
        return origin.above();
    }

    /** Place a lit Kreek Portal: a 4-wide, 5-tall frame around a 2×3 portal interior, starting at base. */
    private static void buildPortal(ServerLevel level, BlockPos base, Direction facing) {
        // The frame is laid along right, the clockwise turn of facing. The portal axis below uses
        // right's axis, the same convention as the igniter's frame search, where X pairs with
        // EAST.
        Direction right = facing.getClockWise();
        BlockPos inner = base.above();
        // Bottom frame row (y = +0)
        for (int w = -1; w <= 2; w++) {
            level.setBlockAndUpdate(base.relative(right, w), KREEK_BLOCK.get().defaultBlockState());
        }
        // Side frames (y = +0 .. +3 relative to inner)
        for (int h = 0; h <= 3; h++) {
            // The side columns run from inner through +3, so they overlap the top row's corner
            // blocks.
            level.setBlockAndUpdate(inner.relative(right, -1).above(h), KREEK_BLOCK.get().defaultBlockState());
            level.setBlockAndUpdate(inner.relative(right, 2).above(h), KREEK_BLOCK.get().defaultBlockState());
        }
        // Top frame row (y = +3 relative to inner)
        for (int w = -1; w <= 2; w++) {
            level.setBlockAndUpdate(inner.relative(right, w).above(3), KREEK_BLOCK.get().defaultBlockState());
        }
        // Inner portal (2 wide × 3 tall) oriented along the right axis.
        BlockState portalState =
            KREEK_PORTAL.get().defaultBlockState()
                .setValue(KreekPortalBlock.AXIS, right.getAxis());
        for (int w = 0; w <= 1; w++) {
            for (int h = 0; h <= 2; h++) {
                level.setBlockAndUpdate(inner.relative(right, w).above(h), portalState);
            }
        }
    }

    // =========================================================================
    // Block classes
    // =========================================================================

    public static class KreekBlock extends Block {
        public KreekBlock(BlockBehaviour.Properties properties) {
            super(properties);
        }
    }

    /**
     * Kreek portal block. Teleports players between the overworld and the Kreek dimension via
     * {@link #entityInside}, and shows red/black dust particles and ambient sound on the client.
     */
    public static class KreekPortalBlock extends Block {
        public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.HORIZONTAL_AXIS;

        public KreekPortalBlock(BlockBehaviour.Properties properties) {
            super(properties);
            // Block's constructor has already called createBlockStateDefinition, so AXIS exists
            // when the default state is set. The default is the X axis.
            registerDefaultState(stateDefinition.any().setValue(AXIS, Direction.Axis.X));
        }

        @Override
        protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
            builder.add(AXIS);
        }

        @Override
        protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
            if (level.isClientSide) {
                return;
            }
            // Only server players are moved, and only when not riding. Other entities pass
            // through.
            if (entity instanceof ServerPlayer serverPlayer) {
                if (serverPlayer.isPassenger()) {
                    return; // riding a mount — don't teleport
                }
                // Portal cooldown prevents rapid teleporting
                if (serverPlayer.getPortalCooldown() > 0) {
                    return;
                }
                MinecraftServer targetServer = ((ServerLevel) level).getServer();
                // The dimension alone picks the direction. A portal in any dimension other than
                // Kreek sends the player to Kreek, and the return trip always lands in the
                // overworld.
                if (level.dimension() == KREEK_DIMENSION) {
                    ZendaRen.teleportBackToOverworld(targetServer, serverPlayer);
                } else {
                    ZendaRen.teleportToKreekDimension(targetServer, serverPlayer);
                }
            }
        }

        /** Client animation: ambient sound and dust particles. */
        @Override
        public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
            // Occasional ambient portal sound
            if (random.nextInt(100) == 0) {
                // Plays on about 1 in 100 calls, with the pitch drawn from 0.8 to 1.2.
                level.playLocalSound(
                    pos.getX() + 0.5,
                    pos.getY() + 0.5,
                    pos.getZ() + 0.5,
                    SoundEvents.PORTAL_AMBIENT,
                    SoundSource.BLOCKS,
                    0.5f,
                    random.nextFloat() * 0.4f + 0.8f,
                    false
                );
            }

            // Dust particles: red/black swirl, four particles per call on the
            // face of the portal box:
            for (int i = 0; i < 4; i++) {
                double dx = pos.getX() + random.nextDouble();
                double dy = pos.getY() + random.nextDouble();
                double dz = pos.getZ() + random.nextDouble();
                double vx = (random.nextDouble() - 0.5) * 0.5;
                double vy = (random.nextDouble() - 0.5) * 0.5;
                double vz = (random.nextDouble() - 0.5) * 0.5;
                // side is -1 or +1 and picks which face of the block the particle leaves from. A
                // portal with no portal block east or west of it runs along Z, so its faces look
                // along X.
                int side = random.nextInt(2) * 2 - 1;
                if (!level.getBlockState(pos.west()).is(state.getBlock())
                        && !level.getBlockState(pos.east()).is(state.getBlock())) {
                    dx = pos.getX() + 0.5 + 0.25 * side;
                    vx = random.nextDouble() * 2.0 * side;
                } else {
                    dz = pos.getZ() + 0.5 + 0.25 * side;
                    vz = random.nextDouble() * 2.0 * side;
                }
                // Half the particles are red dust and half black, all at size 1.0.
                ParticleOptions particle = random.nextBoolean()
                    ? new DustParticleOptions(new Vector3f(1.0f, 0.0f, 0.0f), 1.0f)
                    : new DustParticleOptions(new Vector3f(0.0f, 0.0f, 0.0f), 1.0f);
                level.addParticle(particle, dx, dy, dz, vx, vy, vz);
            }
        }
    }

    /**
     * Portal igniter — use on a Kreek Block frame to fill its 2×3 interior with Kreek Portal
     * blocks. The igniter is consumed on use.
     */
    public static class KreekPortalIgniterItem extends Item {
        public KreekPortalIgniterItem(Properties properties) {
            super(properties);
        }

        @Override
        public InteractionResult useOn(UseOnContext ctx) {
            Level level = ctx.getLevel();
            BlockPos clicked = ctx.getClickedPos();
            Player player = ctx.getPlayer();
            // A null player means a non-player user. Such uses are ignored.
            if (player == null) {
                return InteractionResult.PASS;
            }
            if (level.isClientSide) {
                // The client reports SUCCESS without checking the frame, so the hand swings. Only
                // the server places portal blocks and consumes the item.
                return InteractionResult.SUCCESS;
            }
            // Players in creative mode cannot ignite the portal.
            if (player.getAbilities().instabuild) {
                return InteractionResult.PASS;
            }

            // The clicked block is tried first, then the block above it, so a frame can be found
            // from either starting point.
            KreekFrame frame = findFrame(level, clicked);
            if (frame == null) {
                frame = findFrame(level, clicked.above());
            }
            if (frame == null) {
                return InteractionResult.PASS;
            }
            // An already-lit frame returns PASS before the item is shrunk, so the igniter is not
            // used up.
            if (isLit(level, frame)) {
                return InteractionResult.PASS;
            }

            fillPortal(level, frame);
            level.playSound(null, frame.innerBase(),
                SoundEvents.FLINTANDSTEEL_USE, SoundSource.BLOCKS,
                1.0F, level.getRandom().nextFloat() * 0.4f + 0.8f);
            // The stack shrinks only after the portal has been filled, so a failed search never
            // costs an igniter.
            ctx.getItemInHand().shrink(1);
            return InteractionResult.CONSUME;
        }

        /**
         * findFrame always records offset 0, because the shift is already folded into innerBase.
         * The offset term in isLit, fillPortal and checkFrameAt only matters for other callers.
         */
        private record KreekFrame(BlockPos innerBase, Direction.Axis axis, int offset) {}

        /**
         * Find a Kreek Block frame around / containing {@code pos}. Scans downward for the
         * frame's bottom row, then checks horizontal shifts of the interior along both axes.
         * Returns {@code null} if no complete Kreek Block frame is found.
         */
        private KreekFrame findFrame(Level level, BlockPos pos) {
            // Walk down until we hit a Kreek Block.
            BlockPos bottom = pos;
            // The downward walk stops at the minimum build height, so a click with no Kreek Block
            // beneath ends at the bottom of the world and returns null.
            while (bottom.getY() > level.getMinBuildHeight() && !isKreek(level, bottom)) {
                bottom = bottom.below();
            }
            if (!isKreek(level, bottom)) {
                return null;
            }
            BlockPos innerBase = bottom.above();
            for (Direction.Axis axis : new Direction.Axis[] {Direction.Axis.X, Direction.Axis.Z}) {
                Direction right = axis == Direction.Axis.X ? Direction.EAST : Direction.SOUTH;
                // Shifts -2..1 place the starting column 1 block left to 2 blocks right of each
                // candidate interior base, the frame's columns -1..2. The X axis is tried before Z,
                // and the first complete frame wins.
                for (int shift = -2; shift <= 1; shift++) {
                    BlockPos base = innerBase.relative(right, shift);
                    if (checkFrameAt(level, base, axis, 0)) {
                        return new KreekFrame(base, axis, 0);
                    }
                }
            }
            // A frame may stand on more Kreek Blocks (the Kreek island's ground), so each Kreek
            // Block of the column below the first one met is tried in turn as the bottom row.
            return isKreek(level, bottom.below()) ? findFrame(level, bottom.below()) : null;
        }

        private boolean isLit(Level level, KreekFrame frame) {
            Direction right = frame.axis() == Direction.Axis.X ? Direction.EAST : Direction.SOUTH;
            for (int w = 0; w < 2; w++) {
                for (int h = 0; h < 3; h++) {
                    BlockPos inner = frame.innerBase().relative(right, frame.offset() + w).above(h);
                    if (level.getBlockState(inner).is(KREEK_PORTAL.get())) {
                        return true;
                    }
                }
            }
            return false;
        }

        private void fillPortal(Level level, KreekFrame frame) {
            Direction right = frame.axis() == Direction.Axis.X ? Direction.EAST : Direction.SOUTH;
            BlockState portalState = KREEK_PORTAL.get().defaultBlockState()
                .setValue(KreekPortalBlock.AXIS, frame.axis());
            for (int w = 0; w < 2; w++) {
                for (int h = 0; h < 3; h++) {
                    level.setBlockAndUpdate(frame.innerBase().relative(right, frame.offset() + w).above(h), portalState);
                }
            }
        }

        /**
         * Worked layout for axis X with innerBase (10, 64, 5): the interior is x 10..11, y 64..66;
         * the bottom row is x 9..12, y 63; the sides are x 9 and x 12, y 64..66; the top row is x
         * 9..12, y 67. That is 14 frame blocks.
         */
        private boolean checkFrameAt(Level level, BlockPos innerBase, Direction.Axis axis, int offset) {
            int innerW = 2;
            int innerH = 3;
            Direction right = axis == Direction.Axis.X ? Direction.EAST : Direction.SOUTH;
            // Interior must be empty of Kreek Blocks.
            for (int w = 0; w < innerW; w++) {
                // The interior only has to be free of Kreek Blocks. Any other block there is
                // overwritten by fillPortal.
                for (int h = 0; h < innerH; h++) {
                    BlockPos inner = innerBase.relative(right, offset + w).above(h);
                    if (isKreek(level, inner)) {
                        return false;
                    }
                }
            }
            // Bottom row: columns -1..2 of the frame must be Kreek Blocks.
            for (int w = -1; w <= innerW; w++) {
                if (!isKreek(level, innerBase.relative(right, offset + w).below())) {
                    return false;
                }
            }
            // Side columns: rows +0..+2 relative to inner base.
            for (int h = 0; h < innerH; h++) {
                if (!isKreek(level, innerBase.relative(right, offset - 1).above(h))) {
                    return false;
                }
                if (!isKreek(level, innerBase.relative(right, offset + innerW).above(h))) {
                    return false;
                }
            }
            // Top row: columns -1..2 one above the interior.
            for (int w = -1; w <= innerW; w++) {
                if (!isKreek(level, innerBase.relative(right, offset + w).above(innerH))) {
                    return false;
                }
            }
            return true;
        }

        private boolean isKreek(Level level, BlockPos pos) {
            return level.getBlockState(pos).is(KREEK_BLOCK.get());
        }
    }

    /** Tracks whether the Kreek portal near spawn has been placed, and where. */
    public static class KreekPortalSavedData extends SavedData {
        private static final String DATA_NAME = "zendaren_portal";
        private static final String TAG_PLACED = "portalPlaced";
        private static final String TAG_POS = "portalPos";

        private boolean portalPlaced = false;
        private BlockPos portalPos = null;

        public KreekPortalSavedData() { }

        public KreekPortalSavedData(CompoundTag tag, HolderLookup.Provider provider) {
            portalPlaced = tag.getBoolean(TAG_PLACED);
            if (tag.contains(TAG_POS)) {
                long[] coords = tag.getLongArray(TAG_POS);
                // A position is restored only from an array of exactly three values, and anything
                // else leaves it null.
                if (coords.length == 3) {
                    portalPos = new BlockPos((int) coords[0], (int) coords[1], (int) coords[2]);
                }
            }
        }

        public boolean isPortalPlaced() {
            return portalPlaced;
        }

        public void setPortalPlaced(boolean value) {
            portalPlaced = value;
            // setDirty is what makes the change reach disk on the next save.
            setDirty();
        }

        public BlockPos getPortalPos() {
            return portalPos;
        }

        public void setPortalPos(BlockPos pos) {
            portalPos = pos;
            setDirty();
        }

        @Override
        public CompoundTag save(CompoundTag tag, HolderLookup.Provider provider) {
            tag.putBoolean(TAG_PLACED, portalPlaced);
            // A null position is simply not written, so it loads back as null.
            if (portalPos != null) {
                tag.putLongArray(TAG_POS, new long[]{portalPos.getX(), portalPos.getY(), portalPos.getZ()});
            }
            return tag;
        }

        public static KreekPortalSavedData get(ServerLevel level) {
            // The first constructor creates fresh data and the second loads saved data. DATA_NAME
            // is the storage key.
            return level.getDataStorage().computeIfAbsent(
                new SavedData.Factory<>(KreekPortalSavedData::new, KreekPortalSavedData::new),
                DATA_NAME
            );
        }
    }

    /**
     * Tracks procedurally-generated Kreek Realm chunks and one-time island events.
     *
     * <p>Chunks are generated the first time they load (see island generation). The return
     * portal and resident spawns are flagged so they happen once.</p>
     */
    public static class KreekIslandSavedData extends SavedData {
        private static final String DATA_NAME = "zendaren_island";
        private static final String TAG_CHUNKS = "chunks";
        private static final String TAG_RETURN_PORTAL = "returnPortalPlaced";
        private static final String TAG_GUBBYS = "gubbysSpawned";
        private static final String TAG_GIANT_GUBBY = "giantGubbySpawned";

        /**
         * Keys are ChunkPos values packed with toLong(), as used by onChunkLoad.
         */
        private final LongOpenHashSet processedChunks = new LongOpenHashSet();
        private boolean returnPortalPlaced = false;
        private boolean gubbysSpawned = false;
        private boolean giantGubbySpawned = false;

        public KreekIslandSavedData() { }

        public KreekIslandSavedData(CompoundTag tag, HolderLookup.Provider provider) {
            for (long value : tag.getLongArray(TAG_CHUNKS)) {
                processedChunks.add(value);
            }
            returnPortalPlaced = tag.getBoolean(TAG_RETURN_PORTAL);
            gubbysSpawned = tag.getBoolean(TAG_GUBBYS);
            giantGubbySpawned = tag.getBoolean(TAG_GIANT_GUBBY);
        }

        public boolean isProcessed(long chunkKey) {
            return processedChunks.contains(chunkKey);
        }

        public void markProcessed(long chunkKey) {
            // The data is marked dirty only when the key is new, so repeat marks cost no save.
            if (processedChunks.add(chunkKey)) setDirty();
        }

        public boolean isReturnPortalPlaced() {
            return returnPortalPlaced;
        }

        public void setReturnPortalPlaced(boolean value) {
            returnPortalPlaced = value;
            setDirty();
        }

        public boolean isGubbysSpawned() {
            return gubbysSpawned;
        }

        public void setGubbysSpawned(boolean value) {
            gubbysSpawned = value;
            setDirty();
        }

        public boolean isGiantGubbySpawned() {
            return giantGubbySpawned;
        }

        public void setGiantGubbySpawned(boolean value) {
            giantGubbySpawned = value;
            setDirty();
        }

        @Override
        public CompoundTag save(CompoundTag tag, HolderLookup.Provider provider) {
            tag.putLongArray(TAG_CHUNKS, processedChunks.toLongArray());
            tag.putBoolean(TAG_RETURN_PORTAL, returnPortalPlaced);
            tag.putBoolean(TAG_GUBBYS, gubbysSpawned);
            tag.putBoolean(TAG_GIANT_GUBBY, giantGubbySpawned);
            return tag;
        }

        public static KreekIslandSavedData get(ServerLevel level) {
            return level.getDataStorage().computeIfAbsent(
                new SavedData.Factory<>(KreekIslandSavedData::new, KreekIslandSavedData::new),
                DATA_NAME
            );
        }
    }

    // =========================================================================
    // Payload registration
    // =========================================================================

    public static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // The version "1" must match between client and server. optional() lets the connection
        // proceed when the other side lacks these payloads.
        PayloadRegistrar registrar = event.registrar(MODID).versioned("1").optional();
        registrar.playToClient(GubbyPromptPayload.TYPE, GubbyPromptPayload.STREAM_CODEC, GubbyPromptPayload::handle);
        registrar.playToClient(GubbyHuntPayload.TYPE, GubbyHuntPayload.STREAM_CODEC, GubbyHuntPayload::handle);
        registrar.playToServer(GubbyHuntRequestPayload.TYPE, GubbyHuntRequestPayload.STREAM_CODEC, GubbyHuntRequestPayload::handle);
        registrar.playToClient(WhiteFlashPayload.TYPE, WhiteFlashPayload.STREAM_CODEC, WhiteFlashPayload::handle);
    }

    // =========================================================================
    // Gubby hunt
    // =========================================================================

    /** Schedules the Gubby prompt to be sent to the player {@link #GUBBY_PROMPT_DELAY_TICKS} ticks from now. */
    public static void scheduleGubbyPrompt(ServerPlayer player) {
        MinecraftServer server = player.getServer();
        if (server == null) {
            return;
        }
        // The due time is an absolute tick. Calling this again replaces the pending time,
        // restarting the 40-tick delay.
        GUBBY_PROMPT_TIMERS.put(player.getUUID(), server.getTickCount() + GUBBY_PROMPT_DELAY_TICKS);
    }

    /**
     * Starts the Gubby hunt — teleports every Gubby near the Kreek realm centre to a
     * random outer spot, disables their AI, and keeps them there until the player finds each
     * one. Tells the client to start tracking the true total.
     */
    public static void startGubbyHunt(ServerPlayer player) {
        MinecraftServer server = player.getServer();
        if (server == null) {
            return;
        }
        ServerLevel level = server.getLevel(KREEK_DIMENSION);
        if (level == null) {
            return;
        }

        // The box spans ±320 blocks, which covers the 300-block ocean radius at full build height.
        // Only Gubbys in loaded chunks are gathered.
        List<Gubby> gubbies = level.getEntitiesOfClass(Gubby.class, new AABB(-320.0, -64.0, -320.0, 320.0, 320.0, 320.0));
        // With no Gubbys, no hunt is recorded and no payload or advancement is sent.
        if (gubbies.isEmpty()) {
            return;
        }

        List<BlockPos> usedSpots = new ArrayList<>();
        // Each Gubby is moved, frozen with AI off and made invulnerable. Its UUID is added to the
        // shared hunt set that makeGubbyDance and onGubbyFound consult.
        for (Gubby gubby : gubbies) {
            teleportGubbyToRandomSpot(level, gubby, usedSpots);
            gubby.getNavigation().stop();
            gubby.setTarget(null);
            gubby.setNoAi(true);
            // Invulnerable so they can't be killed during the hunt
            gubby.setInvulnerable(true);
            HUNT_GUBBIES.add(gubby.getUUID());
        }
        // A new hunt replaces any hunt this player already had. The found count restarts at 0
        // against the new total.
        ACTIVE_HUNTS.put(player.getUUID(), new GubbyHunt(gubbies.size()));

        // The client receives 0 found out of the true total up front.
        PacketDistributor.sendToPlayer(player, new GubbyHuntPayload(0, gubbies.size()));
        grantAdvancement(player, "release_the_gubbies");
    }

    /**
     * Called (server-side) when a player finds a Gubby during the hunt.
     * Returns {@code true} if the Gubby was part of the hunt and is now discovered,
     * {@code false} if it wasn't in the hunt.
     */
    public static boolean onGubbyFound(ServerPlayer player, Gubby gubby) {
        // remove() succeeds only once per Gubby. Finding the same Gubby again, or one outside any
        // hunt, returns false and is not counted.
        if (!HUNT_GUBBIES.remove(gubby.getUUID())) {
            return false;
        }
        // Hide the found gubby; it is revealed again when this player's hunt completes.
        // If the player has no active hunt, the gubby stays hidden.
        gubby.setInvisible(true);
        gubby.setInvulnerable(true);
        GubbyHunt hunt = ACTIVE_HUNTS.get(player.getUUID());
        // Without an active hunt for this player, nothing will later reveal the Gubby. It keeps
        // the invisible and invulnerable flags set above.
        if (hunt == null) {
            return true;
        }
        hunt.found++;
        hunt.foundGubbies.add(gubby.getUUID());
        PacketDistributor.sendToPlayer(player, new GubbyHuntPayload(hunt.found, hunt.total));

        // Completion uses >= against the total captured at hunt start.
        if (hunt.found >= hunt.total) {
            completeGubbyHunt(player, hunt);
        }
        return true;
    }

    private static void completeGubbyHunt(ServerPlayer player, GubbyHunt hunt) {
        ACTIVE_HUNTS.remove(player.getUUID());
        HUNT_GUBBIES.clear(); // hunt is over

        MinecraftServer server = player.getServer();
        if (server == null) {
            return;
        }
        ServerLevel level = server.getLevel(KREEK_DIMENSION);
        if (level == null) {
            return;
        }
        // Make all found gubbies visible and active again
        for (UUID uuid : hunt.foundGubbies) {
            // getEntity resolves only entities loaded in the Kreek level at this moment.
            Entity entity = level.getEntity(uuid);
            if (entity instanceof Gubby gubby) {
                gubby.setInvisible(false);
                gubby.setNoAi(false);
                gubby.setInvulnerable(false);
            }
        }
        server.getPlayerList().broadcastSystemMessage(
            Component.literal("<Catty> Heres A Little Gift").withStyle(ChatFormatting.GOLD), false
        );
        // Give the disc and jukebox
        if (!player.getInventory().add(new ItemStack(GOOBY_DISC.get()))) {
            // A full inventory drops the reward at the player instead of losing it.
            player.drop(new ItemStack(GOOBY_DISC.get()), false);
        }
        if (!player.getInventory().add(new ItemStack(Items.JUKEBOX))) {
            player.drop(new ItemStack(Items.JUKEBOX), false);
        }

        grantAdvancement(player, "you_found_the_gubbies");
    }

    private static void grantAdvancement(ServerPlayer player, String path) {
        MinecraftServer server = player.getServer();
        if (server == null) {
            return;
        }
        AdvancementHolder advancement =
            server.getAdvancements().get(ResourceLocation.fromNamespaceAndPath(MODID, path));
        if (advancement == null) {
            return;
        }
        // The criterion name must match the one defined in the advancement, or the award does
        // nothing.
        player.getAdvancements().award(advancement, "impossible");
    }

    /**
     * Dancing skips any Gubby in this set, so a hunt participant stays put even near a playing
     * jukebox.
     */
    public static boolean isGubbyInHunt(Gubby gubby) {
        return HUNT_GUBBIES.contains(gubby.getUUID());
    }

    /**
     * Picks a spot {@code 20..45} blocks from the island centre for a hunt-participating Gubby.
     * Each new spot is at least 5 blocks from every already-chosen spot so no two Gubbys overlap.
     */
    private static void teleportGubbyToRandomSpot(
        ServerLevel level, Gubby gubby, List<BlockPos> usedSpots
    ) {
        KreekIslandSavedData islandData = KreekIslandSavedData.get(level);
        BlockPos spot = null;
        for (int attempt = 0; attempt < 64; attempt++) {
            double angle = level.random.nextDouble() * Math.PI * 2;
            // The radius 20 + 0..25 gives a ring of 20 to 45 blocks, outside the 15-block plaza.
            double radius = 20 + level.random.nextDouble() * 25;
            int x = (int) Math.round(Math.cos(angle) * radius);
            int z = (int) Math.round(Math.sin(angle) * radius);
            boolean tooClose = false;
            for (BlockPos used : usedSpots) {
                double dx = used.getX() - x;
                double dz = used.getZ() - z;
                // Spacing uses squared distance, so 25.0 means a minimum gap of 5 blocks.
                if (dx * dx + dz * dz < 25.0) {
                    tooClose = true;
                    break;
                }
            }
            if (tooClose) {
                continue;
            }
            spot = new BlockPos(x, 0, z);
            break;
        }
        if (spot == null) {
            // Extremely unlikely fallback — park at the island centre.
            spot = new BlockPos(0, 0, 0);
        }
        // The spot is recorded even when it is the fallback centre, so later Gubbys still keep
        // their distance from it.
        usedSpots.add(spot);

        // Load the spot's chunk and generate its island terrain if not done yet.
        int x = spot.getX();
        int z = spot.getZ();

        ChunkPos cpos = new ChunkPos(BlockPos.containing(x, 0, z));
        // The chunk is loaded and generated before the Gubby is placed, so it lands on island
        // terrain rather than ungenerated ground. The load event also queues the chunk, but the
        // queued step then sees it as processed and skips it.
        level.getChunk(cpos.x, cpos.z);
        long key = cpos.toLong();
        if (!islandData.isProcessed(key)) {
            generateIsland(level, cpos);
            islandData.markProcessed(key);
        }

        // Stand on the terrain, or on the water surface if it is below sea level
        int top = heightAt(x, z, level.getSeed());
        // Worked example: a lake column with top 58 gives y 62, so the Gubby stands at 63, on top
        // of the water. Dry ground with top 66 puts it at 67.
        int y = Math.max(top, ISLAND_SEA_LEVEL);

        gubby.teleportTo(x + 0.5, y + 1, z + 0.5);
        gubby.setYRot(level.random.nextFloat() * 360f);
        gubby.setXRot(0f);
    }
}
