// Stand-in for the host's mod loading (NeoForge's FML) and game start, as a few plain calls.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Loads the mod as the host would, once per JVM (NeoForge.EVENT_BUS is static), on an integrated
 * client: reads META-INF/neoforge.mods.toml, constructs the @Mod class with the mod bus, registers
 * the @EventBusSubscriber classes, then posts the registry and setup events. It then starts worlds
 * and logs players in. The mod is read from a classes folder, as Maven builds it.
 */
public final class StandInHost {
    private static StandInHost instance;

    private final Path root;
    private final String modId;
    private final IEventBus modBus = BusBuilder.builder().build();
    private final List<Class<?>> subscribers = new ArrayList<>();
    private MinecraftServer server;

    private StandInHost(Path root) throws IOException {
        this.root = root;
        Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(root.resolve("META-INF/neoforge.mods.toml")));
        if (!id.find()) {
            throw new IllegalStateException("neoforge.mods.toml names no modId");
        }
        this.modId = id.group(1);
    }

    /** Loads the mod, the first time only, and returns the host. */
    public static synchronized StandInHost load() {
        if (instance == null) {
            System.setProperty("java.awt.headless", "true");
            try {
                URL toml = StandInHost.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
                instance = new StandInHost(Paths.get(toml.toURI()).getParent().getParent());
                instance.loadMod();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (URISyntaxException | ReflectiveOperationException e) {
                throw new IllegalStateException("Could not load the mod", e);
            }
        }
        return instance;
    }

    private void loadMod() throws IOException, ReflectiveOperationException {
        Class<?> modClass = null;
        List<String> names;
        try (Stream<Path> files = Files.walk(root)) {
            names = files.map(p -> root.relativize(p).toString().replace('\\', '/')).filter(p -> p.endsWith(".class"))
                .map(p -> p.substring(0, p.length() - 6).replace('/', '.')).toList();
        }
        for (String name : names) {
            Class<?> type = Class.forName(name, false, StandInHost.class.getClassLoader());
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                modClass = type;
            }
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                subscribers.add(type);
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
            }
        }
        if (modClass == null) {
            throw new IllegalStateException("No @Mod(\"" + modId + "\") class found");
        }
        modClass.getConstructor(IEventBus.class).newInstance(modBus);
        BuiltInRegistries.LOADING_ORDER.forEach(registry -> modBus.post(new RegisterEvent(registry)));
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new RegisterSpawnPlacementsEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
    }

    /** Starts a new world: the overworld and the mod's dimensions. */
    public MinecraftServer startServer(long seed) {
        List<ResourceLocation> dimensions = new ArrayList<>();
        try (Stream<Path> files = Files.list(root.resolve("data/" + modId + "/dimension"))) {
            files.map(p -> p.getFileName().toString()).filter(n -> n.endsWith(".json")).sorted()
                .forEach(n -> dimensions.add(ResourceLocation.fromNamespaceAndPath(modId, n.substring(0, n.length() - 5))));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server = new MinecraftServer(seed, dimensions);
        return server;
    }

    /** Logs a player in on the overworld's ground at x, z, facing yaw; the first one is the local client's. */
    public ServerPlayer login(String name, int x, int z, float yaw) {
        ServerPlayer player = new ServerPlayer(server, server.overworld(), name);
        player.moveTo(x + 0.5, server.overworld().getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z), z + 0.5, yaw, 0.0f);
        player.setOnGround(true);
        server.getPlayerList().placeNewPlayer(player);
        return player;
    }

    /** Runs n server ticks. */
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            server.tickServer();
        }
    }

    public String modId() {
        return modId;
    }

    /** The subscriber classes registered. */
    public List<Class<?>> subscribers() {
        return subscribers;
    }
}
