// Stand-in for the host's class net.minecraft.world.item.SpawnEggItem.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/** A spawn egg: used on a block, it spawns its entity type against the clicked face. */
public class SpawnEggItem extends Item {
    public SpawnEggItem(Properties properties, int backgroundColor, int highlightColor) {
        super(properties);
    }

    public EntityType<? extends Mob> getType() {
        // This always throws, so each egg in use must override it; the host's egg returns the type
        // it was built with.
        throw new IllegalStateException("Spawn egg without a type");
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        if (!(level instanceof ServerLevel serverLevel)) {
            return InteractionResult.SUCCESS;
        }
        BlockPos clicked = context.getClickedPos();
        // The host also lets an egg set a clicked spawner's mob; this stub just spawns.
        BlockPos pos = level.getBlockState(clicked).isAir() ? clicked : clicked.relative(context.getClickedFace());
        if (getType().spawn(serverLevel, pos, MobSpawnType.SPAWN_EGG) != null) {
            Player player = context.getPlayer();
            if (player == null || !player.getAbilities().instabuild) {
                context.getItemInHand().shrink(1);
            }
        }
        return InteractionResult.CONSUME;
    }
}
