// Stand-in for the host's class net.minecraft.network.protocol.common.custom.CustomPacketPayload.
package net.minecraft.network.protocol.common.custom;

import net.minecraft.resources.ResourceLocation;

/** A mod's network message. */
public interface CustomPacketPayload {
    /** The message's type. */
    Type<? extends CustomPacketPayload> type();

    /** Names a message type on both sides. */
    record Type<T extends CustomPacketPayload>(ResourceLocation id) {
    }
}
