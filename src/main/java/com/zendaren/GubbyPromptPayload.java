/*
 * Empty server-to-client signal identified only by its "gubby_prompt" type. The unit codec writes
 * nothing. On receipt, handle opens GubbyPromptScreen on the client main thread, because screens
 * must not be opened from the network thread.
 */
package com.zendaren;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record GubbyPromptPayload() implements CustomPacketPayload {
    public static final Type<GubbyPromptPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("zendaren", "gubby_prompt"));
    
    public static final StreamCodec<FriendlyByteBuf, GubbyPromptPayload> STREAM_CODEC = StreamCodec.unit(new GubbyPromptPayload());
    
    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
    
    public static void handle(GubbyPromptPayload data, IPayloadContext context) {
        context.enqueueWork(() -> GubbyPromptScreen.open());
    }
}
