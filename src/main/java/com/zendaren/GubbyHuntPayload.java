/*
 * Server-to-client message carrying the hunt's found and total counters. The codec writes two
 * var-ints, found then total, and rebuilds the record in that order. handle defers the update to
 * the client main thread, where GubbyHuntClient.updateHunt stores the counters.
 */
package com.zendaren;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Server -> Client Gubby Hunt progress update.
 */
public record GubbyHuntPayload(int found, int total) implements CustomPacketPayload {

    public static final Type<GubbyHuntPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("zendaren", "gubby_hunt"));

    /**
     * The field order here fixes the order on the wire; both sides must match.
     */
    public static final StreamCodec<FriendlyByteBuf, GubbyHuntPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, GubbyHuntPayload::found,
            ByteBufCodecs.VAR_INT, GubbyHuntPayload::total,
            GubbyHuntPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(GubbyHuntPayload data, IPayloadContext context) {
        // Network handlers run off the main thread, so the HUD state is changed inside
        // enqueueWork.
        context.enqueueWork(() -> GubbyHuntClient.updateHunt(data.found(), data.total()));
    }
}
