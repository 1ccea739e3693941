// Stand-in for the host's class net.minecraft.world.entity.Entity.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.portal.DimensionTransition;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Anything in a level: position, rotation, UUID, synced data and plain physics (delta movement
 * with gravity, and onGround from the block below; no collision with walls).
 */
public abstract class Entity {
    private static final double GRAVITY = 0.08;
    /** The keys position, motion and rotation are saved under. */
    private static final String[] SAVED = {"X", "Y", "Z", "MotionX", "MotionY", "MotionZ", "YRot", "XRot"};

    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;
    private final EntityType<?> type;
    private Level level;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    public float yRotO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean onGround;
    private UUID uuid = UUID.randomUUID();
    private boolean removed;
    public int tickCount;
    private boolean noGravity;
    private boolean invulnerable;
    private boolean invisible;
    private boolean shiftKeyDown;
    @Nullable
    private Component customName;
    private boolean customNameVisible;
    private int portalCooldown;
    private CompoundTag persistentData = new CompoundTag();

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        this.entityData = builder.build();
    }

    /** Defines the entity's synced values. */
    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);

    /** Reads the subclass's saved fields. */
    protected abstract void readAdditionalSaveData(CompoundTag tag);

    /** Writes the subclass's saved fields. */
    protected abstract void addAdditionalSaveData(CompoundTag tag);

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    @Nullable
    public MinecraftServer getServer() {
        return level.getServer();
    }

    public RandomSource getRandom() {
        return random;
    }

    // ---- position and rotation ----

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    public int getBlockX() {
        return (int) Math.floor(x);
    }

    public int getBlockZ() {
        return (int) Math.floor(z);
    }

    public double getEyeY() {
        return y + getBbHeight() * 0.85;
    }

    public float getBbWidth() {
        // Width and height always come from the type, whereas the game takes them from the
        // entity's current dimensions, which shrink for babies and change with pose.
        return type.getWidth();
    }

    public float getBbHeight() {
        return type.getHeight();
    }

    /** The entity's box at its position. */
    public AABB getBoundingBox() {
        double half = getBbWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + getBbHeight(), z + half);
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Places the entity with a rotation, old rotation included. */
    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
        this.yRotO = yRot;
    }

    public void teleportTo(double x, double y, double z) {
        moveTo(x, y, z, yRot, xRot);
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    /** Sets the head's yaw; only living entities have one. */
    public void setYHeadRot(float yHeadRot) {
    }

    /** Sets the body's yaw; only living entities have one. */
    public void setYBodyRot(float yBodyRot) {
    }

    public Direction getDirection() {
        return Direction.fromYRot(yRot);
    }

    public float distanceTo(Entity other) {
        return (float) Math.sqrt(distanceToSqr(other));
    }

    /** The unit vector the entity looks along. */
    public Vec3 getLookAngle() {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void setDeltaMovement(double dx, double dy, double dz) {
        this.deltaMovement = new Vec3(dx, dy, dz);
    }

    public boolean onGround() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public void setNoGravity(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public double distanceToSqr(double px, double py, double pz) {
        double dx = x - px;
        double dy = y - py;
        double dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    public double distanceToSqr(Vec3 point) {
        return distanceToSqr(point.x, point.y, point.z);
    }

    public double distanceToSqr(Entity other) {
        return distanceToSqr(other.x, other.y, other.z);
    }

    /**
     * Only a water block at the entity's feet counts, whereas the game counts any water fluid the
     * box touches, waterlogged blocks included.
     */
    public boolean isInWater() {
        return level.getBlockState(blockPosition()).is(Blocks.WATER);
    }

    // ---- ticking ----

    /** One tick: counters, then physics and the blocks the entity stands in. */
    public void tick() {
        baseTick();
        applyMovement();
        checkInsideBlocks();
    }

    /** Counters that run every tick. */
    public void baseTick() {
        tickCount++;
        yRotO = yRot;
        if (portalCooldown > 0) {
            portalCooldown--;
        }
    }

    /**
     * Moves by the delta movement, then applies gravity and drag. Falling stops on the first block
     * below with collision, which sets onGround.
     */
    protected void applyMovement() {
        // Unlike the game, which sweeps the box against every block in the way, only the single
        // column under the new x and z is checked, and only while falling.
        Vec3 motion = deltaMovement;
        double nx = x + motion.x;
        double ny = y + motion.y;
        double nz = z + motion.z;
        boolean landed = false;
        if (motion.y <= 0) {
            for (int by = (int) Math.floor(y - 1.0E-6); by >= (int) Math.floor(ny); by--) {
                BlockState below = level.getBlockState(new BlockPos((int) Math.floor(nx), by, (int) Math.floor(nz)));
                if (below.blocksMotion() && !below.getBlock().properties().isLiquid() && by + 1 <= y + 1.0E-6) {
                    ny = by + 1;
                    landed = true;
                    break;
                }
            }
        }
        setPos(nx, ny, nz);
        onGround = landed;
        double dy = landed ? 0.0 : motion.y;
        if (!noGravity && !landed) {
            dy -= GRAVITY;
        }
        // Ground drag is fixed at 0.546 (0.6 friction times 0.91), whereas the game takes the
        // friction of the block below, so ice would slide further there.
        double drag = landed ? 0.546 : 0.91;
        deltaMovement = new Vec3(motion.x * drag, noGravity ? dy : dy * 0.98, motion.z * drag);
    }

    /** Hands the entity to each block its box is in. */
    protected void checkInsideBlocks() {
        Level at = level;
        AABB box = getBoundingBox();
        for (int bx = (int) Math.floor(box.minX + 1.0E-7); bx <= (int) Math.floor(box.maxX - 1.0E-7); bx++) {
            for (int by = (int) Math.floor(box.minY + 1.0E-7); by <= (int) Math.floor(box.maxY - 1.0E-7); by++) {
                for (int bz = (int) Math.floor(box.minZ + 1.0E-7); bz <= (int) Math.floor(box.maxZ - 1.0E-7); bz++) {
                    if (level != at || removed) {
                        return;
                    }
                    BlockPos pos = new BlockPos(bx, by, bz);
                    level.getBlockState(pos).entityInside(level, pos, this);
                }
            }
        }
    }

    // ---- life ----

    public UUID getUUID() {
        return uuid;
    }

    public void discard() {
        this.removed = true;
    }

    public void kill() {
        // This only marks the entity removed, whereas the game's LivingEntity overrides kill to
        // deal generic kill damage, so death handling runs.
        discard();
    }

    public boolean isRemoved() {
        return removed;
    }

    public boolean isAlive() {
        return !removed;
    }

    public boolean hurt(DamageSource source, float amount) {
        return false;
    }

    public boolean isInvulnerableTo(DamageSource source) {
        // The source is ignored here, whereas in the game damage that bypasses invulnerability,
        // such as /kill's, still gets through.
        return removed || invulnerable;
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    public void setInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public boolean isInvisible() {
        return invisible;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    public boolean isSpectator() {
        return false;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public boolean isCrouching() {
        // This follows the shift key, whereas the game reports crouching from the entity's pose.
        return shiftKeyDown;
    }

    /** Whether it rides something; the stand-in has no riding. */
    public boolean isPassenger() {
        return false;
    }

    public InteractionResult interact(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    // ---- names, sounds, drops ----

    public void setCustomName(@Nullable Component name) {
        this.customName = name;
    }

    @Nullable
    public Component getCustomName() {
        return customName;
    }

    public void setCustomNameVisible(boolean visible) {
        this.customNameVisible = visible;
    }

    public boolean isCustomNameVisible() {
        return customNameVisible;
    }

    public SoundSource getSoundSource() {
        return SoundSource.NEUTRAL;
    }

    /** Plays a sound at the entity. */
    public void playSound(SoundEvent sound, float volume, float pitch) {
        // No silent flag is checked, whereas the game skips the sound for silent entities.
        level.playSound(null, x, y, z, sound, getSoundSource(), volume, pitch);
    }

    @Nullable
    public ItemEntity spawnAtLocation(ItemLike item) {
        return spawnAtLocation(new ItemStack(item));
    }

    /** Drops a stack at the entity. */
    @Nullable
    public ItemEntity spawnAtLocation(ItemStack stack) {
        // The drop gets no pick-up delay, whereas the game gives it the default delay of ten
        // ticks.
        if (stack.isEmpty() || level.isClientSide) {
            return null;
        }
        ItemEntity drop = new ItemEntity(level, x, y, z, stack);
        level.addFreshEntity(drop);
        return drop;
    }

    // ---- portals and dimensions ----

    public int getPortalCooldown() {
        return portalCooldown;
    }

    public void setPortalCooldown() {
        this.portalCooldown = getDimensionChangingDelay();
    }

    public int getDimensionChangingDelay() {
        return 300;
    }

    /** Moves the entity into the transition's level at its position. */
    @Nullable
    public Entity changeDimension(DimensionTransition transition) {
        ServerLevel target = transition.newLevel();
        // The same object moves levels, whereas the game recreates a non-player as a new entity in
        // the target level and removes the old one, so the returned entity differs from this.
        level.removeEntity(this);
        moveTo(transition.pos().x, transition.pos().y, transition.pos().z, transition.yRot(), transition.xRot());
        setDeltaMovement(transition.speed());
        target.addFreshEntity(this);
        transition.postDimensionTransition().onTransition(this);
        return this;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    // ---- save and load ----

    /** Writes the entity without its type id. */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        // These flat keys differ from the game's format, which stores Pos, Motion and Rotation as
        // list tags and writes more fields, such as Fire and Air.
        double[] state = {x, y, z, deltaMovement.x, deltaMovement.y, deltaMovement.z, yRot, xRot};
        for (int i = 0; i < state.length; i++) {
            tag.putDouble(SAVED[i], state[i]);
        }
        tag.putUUID("UUID", uuid);
        tag.putBoolean("Invulnerable", invulnerable);
        tag.putInt("PortalCooldown", portalCooldown);
        if (noGravity) {
            tag.putBoolean("NoGravity", true);
        }
        if (customName != null) {
            tag.putString("CustomName", customName.getString());
        }
        if (customNameVisible) {
            tag.putBoolean("CustomNameVisible", true);
        }
        if (!persistentData.isEmpty()) {
            tag.put("NeoForgeData", persistentData.copy());
        }
        addAdditionalSaveData(tag);
        return tag;
    }

    /** Reads what saveWithoutId wrote. */
    public void load(CompoundTag tag) {
        moveTo(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"), tag.getFloat("YRot"), tag.getFloat("XRot"));
        setDeltaMovement(tag.getDouble("MotionX"), tag.getDouble("MotionY"), tag.getDouble("MotionZ"));
        if (tag.hasUUID("UUID")) {
            uuid = tag.getUUID("UUID");
        }
        invulnerable = tag.getBoolean("Invulnerable");
        portalCooldown = tag.getInt("PortalCooldown");
        noGravity = tag.getBoolean("NoGravity");
        customName = tag.contains("CustomName") ? Component.literal(tag.getString("CustomName")) : null;
        customNameVisible = tag.getBoolean("CustomNameVisible");
        persistentData = tag.getCompound("NeoForgeData").copy();
        readAdditionalSaveData(tag);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + EntityType.getKey(type) + " at " + String.format("%.2f, %.2f, %.2f", x, y, z) + "]";
    }
}
