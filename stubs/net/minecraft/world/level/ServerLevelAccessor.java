// Stand-in for the host's class net.minecraft.world.level.ServerLevelAccessor.
package net.minecraft.world.level;

/** A server-side level accessor. */
public interface ServerLevelAccessor extends LevelAccessor {
}
