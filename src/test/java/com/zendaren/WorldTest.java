package com.zendaren;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.neoforged.fml.loading.StandInHost;

import org.junit.jupiter.api.BeforeEach;

/**
 * Base of the tests that play in a world: the mod is loaded once per JVM through the host
 * stand-in, and each test gets a fresh world with one player logged in at (0, 0), facing south.
 * That first player is also the local client.
 */
abstract class WorldTest {
    protected static final StandInHost HOST = StandInHost.load();

    protected MinecraftServer server;
    protected ServerLevel overworld;
    protected ServerPlayer player;

    @BeforeEach
    void startWorld() {
        server = HOST.startServer(42L);
        overworld = server.overworld();
        player = HOST.login("Alex", 0, 0, 0.0f);
    }

    /** Runs n server ticks. */
    protected void tick(int n) {
        HOST.tick(n);
    }

    /** Makes an entity of type at x, y, z in level and adds it there. */
    protected <T extends Entity> T spawn(EntityType<T> type, Level level, double x, double y, double z) {
        T entity = type.create(level);
        entity.moveTo(x, y, z, 0.0f, 0.0f);
        level.addFreshEntity(entity);
        return entity;
    }
}
