package com.zendaren;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * The Giant Gubby: a Gubby in every way but its size, which its entity type and renderer give it,
 * and the name it takes when tamed. Being a Gubby, it is gathered by the hunt and the jukebox
 * dance, and a stored giant is placed back by GubbyItem.
 */
public class GiantGubby extends Gubby {

    public GiantGubby(EntityType<? extends GiantGubby> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Taming names it "Giant Gubby" rather than "Gubby".
     */
    @Override
    protected Component getTamedName() {
        return Component.literal("Giant Gubby");
    }
}
