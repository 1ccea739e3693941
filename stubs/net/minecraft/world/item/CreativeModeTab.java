// Stand-in for the host's class net.minecraft.world.item.CreativeModeTab.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

/** A creative inventory tab, whose entries its generator lists. */
public class CreativeModeTab {
    private final DisplayItemsGenerator generator;
    private final List<ItemStack> displayItems = new ArrayList<>();

    private CreativeModeTab(DisplayItemsGenerator generator) {
        this.generator = generator;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Runs the generator anew, as the host does when the creative screen opens. */
    public void buildContents(ItemDisplayParameters parameters) {
        displayItems.clear();
        generator.accept(parameters, (stack) -> displayItems.add(stack));
    }

    public List<ItemStack> getDisplayItems() {
        return Collections.unmodifiableList(displayItems);
    }

    /** What the generator is told. */
    public record ItemDisplayParameters(boolean hasPermissions) {
    }

    /** Takes the tab's entries. */
    @FunctionalInterface
    public interface Output {
        /** Adds a stack. */
        void accept(ItemStack stack);

        default void accept(ItemLike item) {
            accept(new ItemStack(item));
        }
    }

    /** Lists a tab's entries. */
    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    /** Builds a tab. */
    public static class Builder {
        private DisplayItemsGenerator generator = (p, o) -> { };

        /** The title and icon only show in the host's creative screen; nothing reads them here. */
        public Builder title(Component value) {
            return this;
        }

        public Builder icon(Supplier<ItemStack> value) {
            return this;
        }

        public Builder displayItems(DisplayItemsGenerator value) {
            this.generator = value;
            return this;
        }

        public CreativeModeTab build() {
            return new CreativeModeTab(generator);
        }
    }
}
