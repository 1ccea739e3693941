package com.zendaren;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;

import org.junit.jupiter.api.Test;

import static net.minecraft.world.InteractionHand.MAIN_HAND;

/** The Gubby's taming, feeding, sitting, pick-up, release, following, sounds, breeding and spawn eggs. */
class GubbyTest extends WorldTest {
    private static final AABB ALL = new AABB(-60, -64, -60, 60, 320, 60);

    private Gubby gubby(double x, double z) {
        return spawn(ZendaRen.GUBBY.get(), overworld, x, 64, z);
    }

    private ItemStack hold(ItemStack stack) {
        player.setItemInHand(MAIN_HAND, stack);
        return stack;
    }

    private void feed(Gubby g, int carrots) {
        hold(new ItemStack(Items.CARROT, carrots));
        for (int i = 0; i < carrots; i++) {
            player.interactOn(g, MAIN_HAND);
        }
    }

    private List<Gubby> gubbies() {
        return overworld.getEntitiesOfClass(Gubby.class, ALL);
    }

    private BlockHitResult hit(BlockPos p) {
        return new BlockHitResult(p.getCenter(), Direction.UP, p, false);
    }

    /** Five carrots tame a wild Gubby: each is eaten, the fifth makes it owned, named, persistent and starts Steak's timer. */
    @Test
    void fiveCarrotsTame() {
        Gubby g = gubby(3, -3);
        ItemStack carrots = hold(new ItemStack(Items.CARROT, 5));
        for (int i = 0; i < 4; i++) {
            player.interactOn(g, MAIN_HAND);
        }
        assertFalse(g.isTame());
        assertEquals(1, carrots.getCount());
        assertEquals(InteractionResult.CONSUME, player.interactOn(g, MAIN_HAND));
        assertTrue(g.isTame() && g.isOwnedBy(player) && g.isCustomNameVisible() && g.isPersistenceRequired());
        assertEquals("Gubby", g.getCustomName().getString());
        assertTrue(carrots.isEmpty());
        assertEquals(100, player.getPersistentData().getInt("kreek_steak_timer"));
    }

    /** The owner's pop tart heals a tamed Gubby and is eaten. */
    @Test
    void ownerFeedsTamedGubby() {
        Gubby g = gubby(3, -3);
        feed(g, 5);
        g.setHealth(0.5f);
        ItemStack tart = hold(new ItemStack(ZendaRen.POP_TART_STRAWBERRY.get(), 2));
        assertEquals(InteractionResult.CONSUME, player.interactOn(g, MAIN_HAND));
        assertEquals(3.0f, g.getHealth());
        assertEquals(1, tart.getCount());
    }

    /** A wrong item on a wild Gubby and a pop tart from a non-owner on a tamed one both PASS and change nothing. */
    @Test
    void wrongItemAndNonOwnerPass() {
        Gubby wild = gubby(3, -3);
        Gubby tame = gubby(-3, -3);
        feed(tame, 5);
        tame.setHealth(1.0f);
        hold(new ItemStack(ZendaRen.GUBBY_MEAT.get()));
        assertEquals(InteractionResult.PASS, player.interactOn(wild, MAIN_HAND));
        assertFalse(wild.hasBeenGivenCarrots());
        var bob = HOST.login("Bob", -3, -6, 0.0f);
        bob.setItemInHand(MAIN_HAND, new ItemStack(ZendaRen.POP_TART_CHOCOLATE.get()));
        assertEquals(InteractionResult.PASS, bob.interactOn(tame, MAIN_HAND));
        assertEquals(1.0f, tame.getHealth());
        assertEquals(1, bob.getMainHandItem().getCount());
    }

    /** In creative, a taming carrot and a released Gubby item are kept; an empty Gubby item gives a wild Gubby. */
    @Test
    void creativeKeepsItems() {
        player.getAbilities().instabuild = true;
        Gubby g = gubby(3, -3);
        feed(g, 1);
        assertEquals(1, player.getMainHandItem().getCount());
        ItemStack item = hold(new ItemStack(ZendaRen.GUBBY_ITEM.get()));
        player.gameMode.useItem(player, overworld, item, MAIN_HAND);
        assertEquals(1, item.getCount());
        assertEquals(2, gubbies().size());
        assertTrue(gubbies().stream().noneMatch(Gubby::isTame));
    }

    /** Sneak-clicking with an empty hand toggles sitting; a sitting Gubby given a carrot stays put, and still sits after pick-up and release. */
    @Test
    void sneakClickTogglesSitting() {
        Gubby g = gubby(0.5, -10);
        feed(g, 1);
        player.setShiftKeyDown(true);
        player.interactOn(g, MAIN_HAND);
        assertTrue(g.isOrderedToSit());
        tick(40);
        assertEquals(-10.0, g.getZ());
        player.setShiftKeyDown(false);
        player.interactOn(g, MAIN_HAND);
        player.gameMode.useItem(player, overworld, player.getMainHandItem(), MAIN_HAND);
        Gubby back = gubbies().get(0);
        assertTrue(back.isOrderedToSit());
        player.setShiftKeyDown(true);
        player.interactOn(back, MAIN_HAND);
        assertFalse(back.isOrderedToSit());
    }

    /** An empty-handed click stores the whole Gubby, with its id, in an item in the inventory and removes it. */
    @Test
    void emptyHandPicksUp() {
        Gubby g = gubby(3, -3);
        g.setVariant(Rabbit.Variant.GOLD);
        player.interactOn(g, MAIN_HAND);
        assertTrue(g.isRemoved());
        assertTrue(gubbies().isEmpty());
        CompoundTag tag = GubbyItem.readEntityTag(player.getMainHandItem());
        assertEquals("zendaren:gubby", tag.getString("id"));
        assertEquals(Rabbit.Variant.GOLD.id(), tag.getInt("RabbitType"));
    }

    /** With a full inventory, the picked-up Gubby's item drops at the player. */
    @Test
    void fullInventoryDropsItem() {
        for (int i = 0; i < 36; i++) {
            player.getInventory().setItem(i, new ItemStack(Items.DIRT, 64));
        }
        Gubby g = gubby(3, -3);
        g.captureIntoInventory(player);
        assertTrue(gubbies().isEmpty());
        List<ItemEntity> items = overworld.getEntitiesOfClass(ItemEntity.class, ALL);
        assertEquals(1, items.size());
        assertTrue(items.get(0).getItem().is(ZendaRen.GUBBY_ITEM.get()));
    }

    /** A stored tamed giant, named "Giant Gubby" in light purple, comes back the same in the air ahead, on a clicked block and when tossed. */
    @Test
    void releaseKeepsTheGubby() {
        Gubby g = spawn(ZendaRen.GIANT_GUBBY.get(), overworld, 3, 64, -3);
        feed(g, 5);
        player.interactOn(g, MAIN_HAND);
        ItemStack item = player.getMainHandItem();
        assertEquals("Giant Gubby", item.getHoverName().getString());
        assertEquals(TextColor.fromLegacyFormat(ChatFormatting.LIGHT_PURPLE), item.getHoverName().getStyle().getColor());
        player.gameMode.useItem(player, overworld, item, MAIN_HAND);
        assertTrue(item.isEmpty());
        takeBack(0.5, 1.5);
        BlockPos p = new BlockPos(5, 63, -5);
        player.gameMode.useItemOn(player, overworld, player.getMainHandItem(), MAIN_HAND, hit(p));
        takeBack(5.5, -4.5);
        player.drop(player.getMainHandItem(), false);
        takeBack(0.5, 0.5);
        assertTrue(overworld.getEntitiesOfClass(ItemEntity.class, ALL).isEmpty());
    }

    private void takeBack(double x, double z) {
        List<Gubby> list = gubbies();
        assertEquals(1, list.size());
        Gubby g = list.get(0);
        assertTrue(g instanceof GiantGubby && g.isTame() && g.isOwnedBy(player));
        assertEquals("Giant Gubby", g.getCustomName().getString());
        assertEquals(x, g.getX());
        assertEquals(z, g.getZ());
        player.interactOn(g, MAIN_HAND);
    }

    /** A Gubby given a carrot walks to the nearest player within 16, keeps following out to 24 and stops past that. */
    @Test
    void followsNearestPlayer() {
        Gubby far = gubby(0.5, -17.5);
        Gubby g = gubby(0.5, -10);
        feed(far, 1);
        feed(g, 1);
        tick(40);
        assertEquals(-17.5, far.getZ());
        assertTrue(g.distanceTo(player) < 4);
        player.teleportTo(0.5, 64, -19.5);
        tick(80);
        assertTrue(g.distanceTo(player) < 4);
        player.teleportTo(25.5, 64, -19.5);
        tick(1);
        double z = g.getZ();
        tick(40);
        assertEquals(z, g.getZ());
    }

    /** A Gubby plays its sound every 200 ticks, 1.6x higher when hit, and drops one gubby meat when killed. */
    @Test
    void soundsAndMeat() {
        Gubby g = gubby(3, -3);
        tick(199);
        assertEquals(List.of(), pitches());
        tick(1);
        for (int i = 0; i < 3; i++) {
            player.attack(g);
        }
        assertTrue(g.isRemoved());
        assertEquals(List.of(1.0f, 1.6f, 1.6f), pitches());
        List<ItemEntity> items = overworld.getEntitiesOfClass(ItemEntity.class, ALL);
        assertEquals(1, items.size());
        assertTrue(items.get(0).getItem().is(ZendaRen.GUBBY_MEAT.get()));
    }

    private List<Float> pitches() {
        return overworld.sounds.stream().filter(s -> s.sound() == ZendaRen.GUBBY_SOUND.get()).map(s -> s.pitch()).toList();
    }

    /** Bred Gubbies take either parent's variant; the spawn rule allows grass and refuses stone. */
    @Test
    void breedingAndSpawnRule() {
        Gubby a = gubby(3, -3);
        Gubby b = gubby(4, -3);
        a.setVariant(Rabbit.Variant.WHITE);
        b.setVariant(Rabbit.Variant.BLACK);
        for (int i = 0; i < 20; i++) {
            a.spawnChildFromBreeding(overworld, b);
        }
        List<Gubby> babies = gubbies().stream().filter(Gubby::isBaby).toList();
        assertEquals(20, babies.size());
        assertTrue(babies.stream().allMatch(g -> g.getType() == ZendaRen.GUBBY.get()));
        assertEquals(Set.of(Rabbit.Variant.WHITE, Rabbit.Variant.BLACK),
            babies.stream().map(Gubby::getVariant).collect(Collectors.toSet()));
        BlockPos stone = new BlockPos(9, 64, -8);
        overworld.setBlock(stone.below(), Blocks.STONE.defaultBlockState(), 3);
        var type = ZendaRen.GUBBY.get();
        assertTrue(SpawnPlacements.checkSpawnRules(type, overworld, MobSpawnType.NATURAL, stone.west(), overworld.random));
        assertFalse(SpawnPlacements.checkSpawnRules(type, overworld, MobSpawnType.NATURAL, stone, overworld.random));
    }

    /** Each spawn egg used on a block spawns its own kind of Gubby on top of it. */
    @Test
    void spawnEggs() {
        for (int i = 0; i < 2; i++) {
            BlockPos p = new BlockPos(3 + 3 * i, 63, -3);
            ItemStack egg = hold(new ItemStack((i == 0 ? ZendaRen.GUBBY_SPAWN_EGG : ZendaRen.GIANT_GUBBY_SPAWN_EGG).get()));
            player.gameMode.useItemOn(player, overworld, egg, MAIN_HAND, hit(p));
            List<Gubby> l = overworld.getEntitiesOfClass(Gubby.class, new AABB(p.above()));
            assertEquals(1, l.size());
            assertEquals((i == 0 ? ZendaRen.GUBBY : ZendaRen.GIANT_GUBBY).get(), l.get(0).getType());
        }
    }
}
