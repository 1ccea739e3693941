// Stand-in for the host's mod loading (NeoForge's FML) and game start, as a few plain calls.
package net.neoforged.fml.loading;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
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
 * the @EventBusSubscriber classes, then posts the registry and setup events. It then starts
 * servers and logs players in.
 */
public final class StandInHost {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    private static StandInHost instance;

    private final String modId;
    private final IEventBus modBus = BusBuilder.builder().build();
    private final List<Class<?>> subscribers = new ArrayList<>();
    private Object mod;
    private MinecraftServer server;

    private StandInHost(String modId) {
        this.modId = modId;
    }

    /** Loads the mod, the first time only, and returns the host. */
    public static synchronized StandInHost load() {
        if (instance == null) {
            System.setProperty("java.awt.headless", "true");
            URL toml = StandInHost.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
            if (toml == null) {
                throw new IllegalStateException("No META-INF/neoforge.mods.toml on the classpath");
            }
            instance = new StandInHost(readModId(toml));
            instance.loadMod(toml);
        }
        return instance;
    }

    private static String readModId(URL toml) {
        try (InputStream in = toml.openStream()) {
            Matcher m = MOD_ID.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (!m.find()) {
                throw new IllegalStateException("neoforge.mods.toml names no modId");
            }
            return m.group(1);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void loadMod(URL toml) {
        Class<?> modClass = null;
        for (String name : classNamesBeside(toml)) {
            Class<?> type;
            try {
                type = Class.forName(name, false, StandInHost.class.getClassLoader());
            } catch (ClassNotFoundException | LinkageError e) {
                continue;
            }
            Mod modAnnotation = type.getAnnotation(Mod.class);
            if (modAnnotation != null && modAnnotation.value().equals(modId)) {
                modClass = type;
            }
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && List.of(subscriber.value()).contains(Dist.CLIENT)
                    && (subscriber.modid().isEmpty() || subscriber.modid().equals(modId))) {
                subscribers.add(type);
            }
        }
        if (modClass == null) {
            throw new IllegalStateException("No @Mod(\"" + modId + "\") class found");
        }
        try {
            mod = modClass.getConstructor(IEventBus.class).newInstance(modBus);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not construct " + modClass.getName(), e);
        }
        for (Class<?> type : subscribers) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
        }
        BuiltInRegistries.LOADING_ORDER.forEach(registry -> modBus.post(new RegisterEvent(registry)));
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new RegisterSpawnPlacementsEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
    }

    /** The binary names of the classes in the code source that holds the mods.toml. */
    private static List<String> classNamesBeside(URL toml) {
        List<String> names = new ArrayList<>();
        try {
            if ("jar".equals(toml.getProtocol())) {
                try (JarFile jar = ((JarURLConnection) toml.openConnection()).getJarFile()) {
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        addClassName(names, entries.nextElement().getName());
                    }
                }
            } else {
                Path root = Paths.get(toml.toURI()).getParent().getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    files.forEach(p -> addClassName(names, root.relativize(p).toString().replace(File.separatorChar, '/')));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return names;
    }

    private static void addClassName(List<String> names, String path) {
        if (path.endsWith(".class") && !path.startsWith("META-INF") && !path.contains("-")) {
            names.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
        }
    }

    /** The dimensions the mod's data names under data/modid/dimension/. */
    public List<ResourceLocation> modDimensions() {
        List<ResourceLocation> ids = new ArrayList<>();
        String folder = "data/" + modId + "/dimension/";
        URL url = StandInHost.class.getClassLoader().getResource(folder);
        if (url == null) {
            return ids;
        }
        try {
            if ("jar".equals(url.getProtocol())) {
                try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                    jar.stream().map(JarEntry::getName).filter(n -> n.startsWith(folder) && n.endsWith(".json"))
                        .forEach(n -> ids.add(dimensionId(n.substring(folder.length()))));
                }
            } else {
                try (Stream<Path> files = Files.list(Paths.get(url.toURI()))) {
                    files.map(p -> p.getFileName().toString()).filter(n -> n.endsWith(".json")).sorted()
                        .forEach(n -> ids.add(dimensionId(n)));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return ids;
    }

    private ResourceLocation dimensionId(String fileName) {
        return ResourceLocation.fromNamespaceAndPath(modId, fileName.substring(0, fileName.length() - ".json".length()));
    }

    /** Starts a new world (the previous one is stopped first) with the overworld and the mod's dimensions. */
    public MinecraftServer startServer(long seed) {
        if (server != null) {
            server.stopServer();
        }
        server = new MinecraftServer(seed, modDimensions());
        return server;
    }

    public MinecraftServer server() {
        return server;
    }

    /** Logs a player in on the overworld's ground at x, z, facing yaw; the first one is the local client's. */
    public ServerPlayer login(String name, int x, int z, float yaw) {
        ServerLevel overworld = server.overworld();
        ServerPlayer player = new ServerPlayer(server, overworld, name);
        int y = overworld.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
        player.moveTo(x + 0.5, y, z + 0.5, yaw, 0.0f);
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

    public IEventBus modBus() {
        return modBus;
    }

    public Object mod() {
        return mod;
    }

    public String modId() {
        return modId;
    }

    public List<Class<?>> subscribers() {
        return subscribers;
    }
}
