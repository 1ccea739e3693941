// Stand-in for the host's class net.minecraft.core.component.DataComponents.
package net.minecraft.core.component;

import net.minecraft.world.item.component.CustomData;

/** The data component types the mod uses. */
public final class DataComponents {
    /** Free-form NBT kept on a stack. */
    public static final DataComponentType<CustomData> CUSTOM_DATA = new DataComponentType<>("custom_data");

    private DataComponents() {
    }
}
