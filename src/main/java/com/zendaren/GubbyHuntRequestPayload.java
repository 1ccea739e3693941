/*
 * Empty client-to-server request to start the hunt. The unit codec writes no bytes and always
 * decodes to the same instance. On the server main thread, handle passes the sending ServerPlayer
 * to ZendaRen.startGubbyHunt.
 */
package com.zendaren;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client -> Server request to start the Gubby Hunt.
 */
public record GubbyHuntRequestPayload() implements CustomPacketPayload {

    public static final Type<GubbyHuntRequestPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("zendaren", "gubby_hunt_request"));

    public static final StreamCodec<FriendlyByteBuf, GubbyHuntRequestPayload> STREAM_CODEC =
            StreamCodec.unit(new GubbyHuntRequestPayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(GubbyHuntRequestPayload data, IPayloadContext context) {
        context.enqueueWork(() -> {
            Player player = context.player();
            // A request whose context player is not a ServerPlayer is ignored without starting
            // anything.
            if (player instanceof ServerPlayer serverPlayer) {
                ZendaRen.startGubbyHunt(serverPlayer);
            }
        });
    }
}
