// Stand-in for the host's class net.minecraft.world.entity.animal.Animal.
package net.minecraft.world.entity.animal;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.Level;

/** A breedable animal. */
public abstract class Animal extends AgeableMob {
    protected Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    protected static boolean isBrightEnoughToSpawn(BlockAndTintGetter level, BlockPos pos) {
        return level.getRawBrightness(pos, 0) > 8;
    }

    /** Breeds with partner: their baby joins the level here. */
    public void spawnChildFromBreeding(ServerLevel level, Animal partner) {
        // The host also gives both parents a breeding cooldown and drops experience; this stub
        // only adds the baby.
        AgeableMob baby = getBreedOffspring(level, partner);
        if (baby == null) {
            return;
        }
        baby.setBaby(true);
        baby.moveTo(getX(), getY(), getZ(), 0.0f, 0.0f);
        level.addFreshEntity(baby);
    }
}
