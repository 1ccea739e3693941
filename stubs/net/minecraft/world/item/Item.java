// Stand-in for the host's class net.minecraft.world.item.Item.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

/** An item type. */
public class Item implements ItemLike {
    /** Each block's item, filled as block items are made. */
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    private final int maxStackSize;
    @Nullable
    private final ResourceKey<JukeboxSong> jukeboxSong;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.jukeboxSong = properties.jukeboxSong;
    }

    @Override
    public Item asItem() {
        return this;
    }

    /** "item.ns.path", from the registry name. */
    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
        return id == null ? "item.unregistered" : id.toLanguageKey("item");
    }

    public Component getName(ItemStack stack) {
        return Component.translatable(getDescriptionId());
    }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.pass(player.getItemInHand(hand));
    }

    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    public ItemStack getDefaultInstance() {
        return new ItemStack(this);
    }

    public int getDefaultMaxStackSize() {
        return maxStackSize;
    }

    @Nullable
    public ResourceKey<JukeboxSong> getJukeboxSong() {
        return jukeboxSong;
    }

    @Override
    public String toString() {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
        return id == null ? "unregistered item" : id.toString();
    }

    /** An item's properties. */
    public static class Properties {
        private int maxStackSize = 64;
        @Nullable
        private ResourceKey<JukeboxSong> jukeboxSong;

        public Properties stacksTo(int size) {
            this.maxStackSize = size;
            return this;
        }

        public Properties rarity(Rarity value) {
            // The rarity is dropped here; the host stores it on the item's stacks and colours
            // their names by it.
            return this;
        }

        /** Food: eating is not stood in. */
        public Properties food(net.minecraft.world.food.FoodProperties value) {
            return this;
        }

        /** Makes the item a disc that plays song. */
        public Properties jukeboxPlayable(ResourceKey<JukeboxSong> song) {
            this.jukeboxSong = song;
            // Unlike the host, whose jukeboxPlayable only adds the playable component and leaves
            // the stack size alone, this stub also caps stacks at 1; a later stacksTo call still
            // overrides that.
            this.maxStackSize = 1;
            return this;
        }
    }
}
