// Stand-in for the host's class net.neoforged.neoforge.network.handling.IPayloadContext.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

import net.minecraft.world.entity.player.Player;

/** What a payload handler knows of where the payload came from. */
public interface IPayloadContext {
    /** On the server the sender; on the client the local player. */
    Player player();

    /** Runs work on the main thread of the receiving side (at once, in the stand-in's one thread). */
    CompletableFuture<Void> enqueueWork(Runnable work);
}
