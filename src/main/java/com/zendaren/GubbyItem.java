/*
 * An item that carries a captured Gubby's saved NBT in its CUSTOM_DATA component. Its name shows
 * whether the stored mob is the giant type and whether it is tamed. Using it in the air or on a
 * block recreates the stored entity on the ground, then shrinks the stack unless the player is in
 * creative mode.
 */
package com.zendaren;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GubbyItem extends Item {
    
    private static final Logger LOGGER = LoggerFactory.getLogger(GubbyItem.class);
    
    /**
     * The nested layout key. Gubby.captureIntoInventory stores the entity at the top level
     * instead, and readEntityTag accepts both layouts.
     */
    public static final String TAG_ENTITY = "gubby";

    public GubbyItem(Properties properties) {
        super(properties);
    }

    /**
     * Prefers a nested "gubby" compound, then a top-level compound with an "id", and otherwise
     * returns an empty tag. It works on a copy, so changes to the result do not touch the stack.
     */
    public static CompoundTag readEntityTag(ItemStack stack) {
        CustomData data = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        CompoundTag all = data.copyTag();
        if (all.contains(TAG_ENTITY, Tag.TAG_COMPOUND)) {
            return all.getCompound(TAG_ENTITY);
        }
        if (all.contains("id")) {
            return all;
        }
        return new CompoundTag();
    }

    /**
     * True only when the stored type key string equals the registry key of GIANT_GUBBY.
     */
    public static boolean isGiant(CompoundTag entityTag) {
        String id = entityTag.getString("id");
        return id.equals(EntityType.getKey(ZendaRen.GIANT_GUBBY.get()).toString());
    }

    @Override
    public Component getName(ItemStack stack) {
        CompoundTag entityTag = readEntityTag(stack);

        Component base;
        if (isGiant(entityTag)) {
            base = Component.translatable("entity.zendaren.giant_gubby");
        } else {
            base = super.getName(stack);
        }

        // Reads the same key that Gubby saves as TAG_TAMED. The copy keeps the shared name
        // component from being restyled.
        if (entityTag.getBoolean("GubbyTamed")) {
            return base.copy().withStyle(ChatFormatting.LIGHT_PURPLE);
        }
        return base;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        if (level.isClientSide) {
            return InteractionResultHolder.success(stack);
        }

        // Targets the block column one step in the player's facing direction; only its x and z are
        // used.
        Direction facing = player.getDirection();
        BlockPos spawnPos = player.blockPosition().relative(facing);

        boolean placed = placeStoredGubby(level, player, stack, spawnPos.getX(), spawnPos.getZ(), player.getYRot());
        return placed ? InteractionResultHolder.consume(stack) : InteractionResultHolder.pass(stack);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        if (level.isClientSide) {
            // The client reports success without placing anything; the server decides.
            return InteractionResult.SUCCESS;
        }

        ItemStack stack = context.getItemInHand();
        boolean placed = placeStoredGubby(level, context.getPlayer(), stack,
                context.getClickedPos().getX(), context.getClickedPos().getZ(), context.getRotation());
        return placed ? InteractionResult.CONSUME : InteractionResult.PASS;
    }

    public static boolean placeStoredGubby(Level level, @Nullable Player player, ItemStack stack, int x, int z, float yRot) {
        CompoundTag entityTag = readEntityTag(stack);
        Entity entity;
        // An entry with an "id" is rebuilt with all its saved state, and if that type cannot be
        // created a new wild Gubby is used. With no stored data a wild Gubby spawns and a warning
        // is logged.
        if (!entityTag.isEmpty() && entityTag.contains("id")) {
            entity = EntityType.create(entityTag, level).orElseGet(() -> ZendaRen.GUBBY.get().create(level));
        } else {
            LOGGER.warn("Gubby item had no stored Gubby; spawning a wild one");
            entity = ZendaRen.GUBBY.get().create(level);
        }

        // A stored entity of a type that is not a Gubby is never added, and the item is kept.
        if (entity instanceof Gubby gubby) {
            int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            // Centred in the column and one block above the heightmap height so it drops onto the
            // surface; x=10, z=-3 gives 10.5 and -2.5.
            gubby.moveTo(x + 0.5D, y + 1.0D, z + 0.5D, yRot, 0.0F);
            level.addFreshEntity(gubby);

            level.playSound(null, gubby.blockPosition(), ZendaRen.GUBBY_SOUND.get(), SoundSource.NEUTRAL, 1.0F, 1.0F);

            // With no player the stack is never shrunk.
            if (player != null && !player.getAbilities().instabuild) {
                stack.shrink(1);
            }
            return true;
        }
        return false;
    }
}
