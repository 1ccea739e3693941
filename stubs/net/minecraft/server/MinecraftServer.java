// Stand-in for the host's class net.minecraft.server.MinecraftServer.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import org.jetbrains.annotations.Nullable;

/**
 * The integrated server: the flat overworld plus one empty level per dimension the mod's data
 * names, a tick loop, due tasks and the player list.
 */
public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final StructureTemplateManager structureManager = new StructureTemplateManager();
    private final List<TickTask> pendingTasks = new ArrayList<>();
    private int tickCount;

    public MinecraftServer(long seed, Collection<ResourceLocation> dimensions) {
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD, true, seed));
        for (ResourceLocation id : dimensions) {
            ResourceKey<Level> key = ResourceKey.create(Registries.DIMENSION, id);
            levels.put(key, new ServerLevel(this, key, false, seed));
        }
        ServerLifecycleHooks.setCurrentServer(this);
    }

    public ServerLevel overworld() {
        return levels.get(Level.OVERWORLD);
    }

    @Nullable
    public ServerLevel getLevel(ResourceKey<Level> key) {
        return levels.get(key);
    }

    public Iterable<ServerLevel> getAllLevels() {
        return levels.values();
    }

    public int getTickCount() {
        return tickCount;
    }

    public void tell(TickTask task) {
        pendingTasks.add(task);
    }

    /** One server tick: count + 1, due tasks, each level's tick, then ServerTickEvent.Post. */
    public void tickServer() {
        tickCount++;
        List<TickTask> due;
        while (!(due = pendingTasks.stream().filter(t -> t.getTick() <= tickCount).toList()).isEmpty()) {
            pendingTasks.removeAll(due);
            due.forEach(TickTask::run);
        }
        for (ServerLevel level : new ArrayList<>(levels.values())) {
            level.tick();
        }
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }

    /** Stops the server: the tasks still queued run out first (bounded), as the last ticks do. */
    public void stopServer() {
        for (int i = 0; i < 10_000 && !pendingTasks.isEmpty(); i++) {
            TickTask next = pendingTasks.remove(0);
            next.run();
        }
        pendingTasks.clear();
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public ServerAdvancementManager getAdvancements() {
        return advancements;
    }

    public StructureTemplateManager getStructureManager() {
        return structureManager;
    }
}
