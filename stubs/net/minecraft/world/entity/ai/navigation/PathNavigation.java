// Stand-in for the host's class net.minecraft.world.entity.ai.navigation.PathNavigation.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.jetbrains.annotations.Nullable;

/**
 * Walks a mob straight at its target each tick (no pathfinding, no collision) at its movement
 * speed times the speed modifier; done on arrival or stop().
 */
public class PathNavigation {
    private static final double ARRIVAL = 0.5;

    private final Mob mob;
    @Nullable
    private Entity targetEntity;
    private double targetX;
    private double targetZ;
    private double speedModifier;
    private boolean done = true;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    /** Walks to a point. */
    public boolean moveTo(double x, double y, double z, double speed) {
        this.targetEntity = null;
        this.targetX = x;
        this.targetZ = z;
        this.speedModifier = speed;
        this.done = false;
        return true;
    }

    /** Walks to an entity, following it as it moves. */
    public boolean moveTo(Entity entity, double speed) {
        moveTo(entity.getX(), entity.getY(), entity.getZ(), speed);
        this.targetEntity = entity;
        return true;
    }

    public void stop() {
        this.done = true;
        this.targetEntity = null;
    }

    public boolean isDone() {
        return done;
    }

    /** One step towards the target. */
    public void tick() {
        if (done) {
            return;
        }
        if (targetEntity != null) {
            targetX = targetEntity.getX();
            targetZ = targetEntity.getZ();
        }
        double dx = targetX - mob.getX();
        double dz = targetZ - mob.getZ();
        double distance = Math.sqrt(dx * dx + dz * dz);
        double arrival = targetEntity != null ? ARRIVAL + (mob.getBbWidth() + targetEntity.getBbWidth()) / 2.0 : ARRIVAL;
        if (distance <= arrival) {
            done = true;
            return;
        }
        double step = Math.min(distance - arrival + 0.01, mob.getAttributeValue(Attributes.MOVEMENT_SPEED) * speedModifier);
        mob.setPos(mob.getX() + dx / distance * step, mob.getY(), mob.getZ() + dz / distance * step);
        mob.setYRot((float) Math.toDegrees(Math.atan2(-dx, dz)));
    }
}
