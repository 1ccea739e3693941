/*
 * Declares an empty network message whose arrival starts the white flash on the client; the
 * handler schedules WhiteFlashClient.flash on the main thread, which resets the fade start time.
 */
package com.zendaren;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record WhiteFlashPayload() implements CustomPacketPayload {

    public static final Type<WhiteFlashPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("zendaren", "white_flash"));

    /**
     * With no fields, the unit codec writes nothing and decodes every packet to this one shared
     * instance.
     */
    public static final StreamCodec<FriendlyByteBuf, WhiteFlashPayload> STREAM_CODEC =
            StreamCodec.unit(new WhiteFlashPayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(WhiteFlashPayload payload, IPayloadContext context) {
        // context.enqueueWork ensures the actual work runs on the main client thread,
        // which is required for any Minecraft/OpenGL calls.
        context.enqueueWork(WhiteFlashClient::flash);
    }
}
