package com.zendaren.example;

import com.zendaren.Gubby;
import com.zendaren.ZendaRen;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.fml.loading.StandInHost;

/**
 * The start: loads the mod in the host stand-in, starts a world, logs one player in, plays a
 * little (tames a Gubby, walks into the Kreek portal) and prints what happened.
 */
public final class StartExample {

    private StartExample() {
    }

    /** Runs the example. */
    public static void main(String[] args) {
        StandInHost host = StandInHost.load();
        System.out.println("Loaded mod '" + host.modId() + "': " + host.subscribers().size() + " event subscribers");

        MinecraftServer server = host.startServer(1234L);
        ServerPlayer player = host.login("Dev", 0, 0, 0.0f);
        host.tick(2);
        BlockPos portal = ZendaRen.KreekPortalSavedData.get(server.overworld()).getPortalPos();
        System.out.println("Kreek portal placed at " + portal);

        // Tame a Gubby with five carrots; Steak follows 100 ticks later.
        ServerLevel overworld = server.overworld();
        Gubby gubby = ZendaRen.GUBBY.get().create(overworld);
        gubby.moveTo(player.getX() - 2, player.getY(), player.getZ(), 0.0f, 0.0f);
        overworld.addFreshEntity(gubby);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.CARROT, 5));
        for (int i = 0; i < 5; i++) {
            player.interactOn(gubby, InteractionHand.MAIN_HAND);
        }
        System.out.println("Gubby tamed: " + gubby.isTame() + ", named " + gubby.getCustomName().getString());
        host.tick(110);

        // Walk into the portal's inside: the Kreek dimension, its island and residents.
        player.teleportTo(portal.getX() + 1.5, portal.getY() + 1, portal.getZ() + 0.5);
        host.tick(60);
        ServerLevel kreek = server.getLevel(ZendaRen.KREEK_DIMENSION);
        System.out.println("Player is in " + player.level().dimension().location() + " at " + player.blockPosition());
        System.out.println("Gubbies standing on the island: "
                + kreek.getAllEntities().stream().filter(e -> e instanceof Gubby
                        && kreek.getBlockState(e.blockPosition().below()).is(ZendaRen.KREEK_BLOCK.get())).count());

        System.out.println("Chat:");
        server.getPlayerList().chat.forEach(line -> System.out.println("  " + line));
    }
}
