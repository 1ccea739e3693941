// Stand-in for the host's class net.minecraft.world.level.ServerLevelAccessor.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

/** A server-side level accessor. */
public interface ServerLevelAccessor extends LevelAccessor {
    /** The server level behind it. */
    ServerLevel getLevel();
}
