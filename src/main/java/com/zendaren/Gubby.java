/*
 * A carrot-tamed rabbit mob that players can sit, capture into an item and have follow them.
 * mobInteract routes each click: hunt and invisible Gubbies are ignored. An empty main hand
 * toggles sitting (when sneaking) or captures the Gubby. A tamed Gubby accepts food only from its
 * owner, and an untamed one counts carrots toward taming. Tame state, owner and carrot count live
 * in plain fields saved to NBT, while the sit order sits in synched data so clients see it.
 * FollowPlayerGoal reads both the sit flag and the carrot count each time it decides whether to
 * run.
 */
package com.zendaren;

import java.util.EnumSet;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

public class Gubby extends Rabbit {
    
    /**
     * Carrots eaten before the Gubby turns tame: progress 4 becomes 5 on the fifth carrot, and 5
     * >= 5 tames it.
     */
    private static final int TAMING_NEEDED = 5;
    /**
     * GubbyItem.getName reads the literal "GubbyTamed" from captured NBT, so renaming this key
     * means changing that string too.
     */
    private static final String TAG_TAMED = "GubbyTamed";
    private static final String TAG_OWNER = "GubbyOwner";
    private static final String TAG_TAMING_PROGRESS = "GubbyTamingProgress";
    private static final String TAG_SITTING = "GubbySitting";

    /**
     * Kept in synched data rather than a field so the sit order reaches clients; it is also saved
     * under TAG_SITTING.
     */
    private static final EntityDataAccessor<Boolean> DATA_ORDERED_TO_SIT =
            SynchedEntityData.defineId(Gubby.class, EntityDataSerializers.BOOLEAN);

    /**
     * Not in synched data; it survives reloads and capture only through addAdditionalSaveData.
     */
    private boolean tame = false;
    @Nullable
    private UUID ownerUUID = null;
    /**
     * Counts carrots eaten; it is never reset, so it stays at or above TAMING_NEEDED after taming.
     */
    private int tamingProgress = 0;

    public Gubby(EntityType<? extends Gubby> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // The accessor must be given its default here, because isOrderedToSit and setOrderedToSit
        // read and write it from the first tick.
        builder.define(DATA_ORDERED_TO_SIT, false);
    }

    @Override
    protected void registerGoals() {
        super.registerGoals();
        // Priority 3 lets this goal compete with the inherited rabbit goals for the MOVE and LOOK
        // flags, with lower numbers winning.
        this.goalSelector.addGoal(3, new FollowPlayerGoal(this));
    }

    public boolean isTame() {
        return tame;
    }

    @Nullable
    public UUID getOwnerUUID() {
        return ownerUUID;
    }

    public void setOwnerUUID(@Nullable UUID ownerUUID) {
        this.ownerUUID = ownerUUID;
    }

    public boolean isOwnedBy(LivingEntity player) {
        return this.ownerUUID != null && this.ownerUUID.equals(player.getUUID());
    }

    /**
     * True after a single carrot, so a half-tamed Gubby already follows players.
     */
    public boolean hasBeenGivenCarrots() {
        return isTame() || tamingProgress > 0;
    }

    @Nullable
    public Player getOwnerPlayer() {
        // Returns null with no owner, on the client side, or when the server finds no player with
        // that UUID.
        if (this.ownerUUID == null) return null;
        if (this.level() instanceof ServerLevel serverLevel) {
            return serverLevel.getPlayerByUUID(this.ownerUUID);
        }
        return null;
    }

    public boolean isOrderedToSit() {
        return this.entityData.get(DATA_ORDERED_TO_SIT);
    }

    public void setOrderedToSit(boolean orderedToSit) {
        this.entityData.set(DATA_ORDERED_TO_SIT, orderedToSit);
        // Stops the current path at once instead of waiting for the next aiStep to stop it.
        if (orderedToSit) this.getNavigation().stop();
    }

    @Override
    public void aiStep() {
        super.aiStep();
        // Runs after super.aiStep on every tick and zeroes all movement inputs and jumping, so
        // inherited rabbit behaviour cannot move a sitting Gubby.
        if (this.isOrderedToSit()) {
            this.getNavigation().stop();
            this.setXxa(0.0F);
            this.setZza(0.0F);
            this.setYya(0.0F);
            this.setJumping(false);
        }
    }

    /**
     * Server only. Saves the whole entity into an item, gives the item to the player or drops it
     * at their feet when the inventory is full, then removes the mob.
     */
    public void captureIntoInventory(Player player) {
        if (this.level().isClientSide) return;

        CompoundTag entityTag = this.saveWithoutId(new CompoundTag());
        // saveWithoutId leaves out the type key. Adding it from getType() lets
        // GubbyItem.readEntityTag accept the top-level compound and lets EntityType.create rebuild
        // the same type later.
        entityTag.putString("id", EntityType.getKey(this.getType()).toString());

        ItemStack stack = new ItemStack(ZendaRen.GUBBY_ITEM.get());
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(entityTag));

        this.playSound(ZendaRen.GUBBY_SOUND.get(), 1.0F, 1.0F);

        if (!player.getInventory().add(stack)) {
            player.spawnAtLocation(stack);
        }
        // Discarded only after the item exists, so the Gubby ends up either as an entity or as an
        // item.
        this.discard();
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // A player hit is first offered to the hunt; if it counts as a find,
        // the damage is cancelled
        if (!this.level().isClientSide && source.getEntity() instanceof ServerPlayer serverPlayer) {
            // Only a server-side hit from a ServerPlayer is offered to the hunt; every other
            // source, and any hit the hunt declines, takes normal damage.
            if (ZendaRen.onGubbyFound(serverPlayer, this)) {
                return false;
            }
        }
        return super.hurt(source, amount);
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return ZendaRen.GUBBY_SOUND.get();
    }

    @Override
    public int getAmbientSoundInterval() {
        return 200;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return ZendaRen.GUBBY_SOUND.get();
    }

    @Override
    protected void playHurtSound(DamageSource source) {
        SoundEvent hurt = this.getHurtSound(source);
        if (hurt != null) {
            // Same volume as usual, but 1.6 times the normal voice pitch.
            this.playSound(hurt, this.getSoundVolume(), this.getVoicePitch() * 1.6F);
        }
    }

    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
        super.dropCustomDeathLoot(level, source, recentlyHit);
        // One GUBBY_MEAT is dropped on each death, in addition to the inherited loot.
        this.spawnAtLocation(ZendaRen.GUBBY_MEAT.get());
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putBoolean(TAG_TAMED, tame);
        // The owner key is written only when an owner exists; readAdditionalSaveData checks
        // hasUUID, so a missing key loads back as null.
        if (this.ownerUUID != null) tag.putUUID(TAG_OWNER, this.ownerUUID);
        tag.putInt(TAG_TAMING_PROGRESS, tamingProgress);
        tag.putBoolean(TAG_SITTING, this.entityData.get(DATA_ORDERED_TO_SIT));
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // Missing keys read as false or 0, so a tag without Gubby data loads as untamed, unowned
        // and standing.
        this.tame = tag.getBoolean(TAG_TAMED);
        this.ownerUUID = tag.hasUUID(TAG_OWNER) ? tag.getUUID(TAG_OWNER) : null;
        this.tamingProgress = tag.getInt(TAG_TAMING_PROGRESS);
        this.entityData.set(DATA_ORDERED_TO_SIT, tag.getBoolean(TAG_SITTING));
    }

    @Override
public InteractionResult mobInteract(Player player, InteractionHand hand) {
    // Checked first, so Gubbies in the hunt or invisible ones can be neither sat, captured, fed
    // nor tamed.
    if (ZendaRen.isGubbyInHunt(this)) return InteractionResult.PASS;
    if (this.isInvisible()) return InteractionResult.PASS;

    ItemStack stack = player.getItemInHand(hand);

    // Tested before ownership, so any player with an empty main hand can sit or capture any Gubby,
    // tamed or not.
    if (player.getMainHandItem().isEmpty()) {
        if (!this.level().isClientSide) {
            if (player.isShiftKeyDown()) {
                this.setOrderedToSit(!this.isOrderedToSit());
            } else {
                this.captureIntoInventory(player);
            }
        }
        // SUCCESS on the client and CONSUME on the server; the client returns it without acting,
        // and the server does the work.
        return InteractionResult.sidedSuccess(this.level().isClientSide);
    }

    // Once tamed, only the owner holding a pop tart or carrot gets a response, which heals 4
    // health; any other item or player passes.
    if (isTame()) {
        // The owner can feed a tamed Gubby to heal it
        if (isOwnedBy(player) && isGubbyFood(stack)) {
            if (!this.level().isClientSide) {
                this.playSound(SoundEvents.GENERIC_EAT, 0.7F, 1.0F);
                this.heal(4.0F);
                this.level().broadcastEntityEvent(this, (byte) 18);
                // Creative players keep the item.
                if (!player.getAbilities().instabuild) stack.shrink(1);
            }
            return InteractionResult.sidedSuccess(this.level().isClientSide);
        }
        return InteractionResult.PASS;
    }

    // Untamed Gubbies react only to carrots; every other item passes.
    if (stack.is(Items.CARROT)) {
        if (!this.level().isClientSide) {
            eatTamingCarrot(player, stack);
        }
        return InteractionResult.sidedSuccess(this.level().isClientSide);
    }

    return InteractionResult.PASS;
}

    /**
     * Called on the server for an untamed Gubby. Each call uses one carrot (not in creative) and
     * adds one to the progress. When progress reaches TAMING_NEEDED, the feeding player becomes
     * owner, the Gubby gets a visible name, and it is made persistent so it does not despawn.
     */
    protected void eatTamingCarrot(Player player, ItemStack stack) {
        if (!player.getAbilities().instabuild) {
            stack.shrink(1);
        }

        this.playSound(SoundEvents.GENERIC_EAT, 0.7F, 0.9F);
        this.level().broadcastEntityEvent(this, (byte) 18);
        tamingProgress++;

        if (tamingProgress >= TAMING_NEEDED) {
            this.tame = true;
            this.setOwnerUUID(player.getUUID());
            this.setCustomName(getTamedName());
            this.setCustomNameVisible(true);
            this.setPersistenceRequired();

            this.playSound(SoundEvents.RABBIT_AMBIENT, 1.0F, 1.0F);

            // Successfully tamed: start the steak timer on the player's persistent data
            if (player instanceof ServerPlayer serverPlayer) {
                // Writes 100 under "kreek_steak_timer" in the taming player's persistent data,
                // overwriting any earlier value.
                serverPlayer.getPersistentData().putInt("kreek_steak_timer", 100);
            }
        }
    }

    /**
     * Protected so a subclass can supply its own tamed name.
     */
    protected Component getTamedName() {
        return Component.literal("Gubby");
    }

    private boolean isGubbyFood(ItemStack stack) {
        return isPopTart(stack) || stack.is(Items.CARROT);
    }

    /**
     * Compares the held item by identity against the three registered pop tart items.
     */
    private boolean isPopTart(ItemStack stack) {
        var item = stack.getItem();
        return item == ZendaRen.POP_TART_STRAWBERRY.get()
                || item == ZendaRen.POP_TART_CHOCOLATE.get()
                || item == ZendaRen.POP_TART_BROWN_SUGAR.get();
    }

    @Nullable
    @Override
    public Gubby getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
        Gubby baby = ZendaRen.GUBBY.get().create(level);
        if (baby != null) {
            Variant variant = this.getVariant();
            if (otherParent instanceof Rabbit otherRabbit && this.random.nextBoolean()) {
                variant = otherRabbit.getVariant();
            }
            baby.setVariant(variant);
        }
        return baby;
    }

    public static boolean checkSpawnRules(EntityType<Gubby> type, ServerLevelAccessor level,
                                           MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // A spawn needs a block tagged RABBITS_SPAWNABLE_ON directly below and enough light, as
        // checked by the inherited isBrightEnoughToSpawn.
        return level.getBlockState(pos.below()).is(BlockTags.RABBITS_SPAWNABLE_ON)
                && isBrightEnoughToSpawn(level, pos);
    }

    /**
     * Follows the owner if one can be found, otherwise the nearest player within 16 blocks. It
     * claims MOVE and LOOK so other goals using those flags cannot run at the same time.
     */
    private static class FollowPlayerGoal extends Goal {
        private final Gubby gubby;
        @Nullable private LivingEntity target;

        FollowPlayerGoal(Gubby gubby) {
            this.gubby = gubby;
            this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean canUse() {
            if (gubby.isOrderedToSit()) return false;
            if (!gubby.hasBeenGivenCarrots()) return false;

            LivingEntity candidate = gubby.getOwnerPlayer();
            if (candidate == null) {
                // Also the path taken when getOwnerPlayer gives null, for example on the client or
                // when the owner is not found.
                candidate = gubby.level().getNearestPlayer(gubby, 16.0);
            }
            if (candidate == null || candidate.isSpectator()) return false;
            this.target = candidate;
            return true;
        }

        @Override
        public boolean canContinueToUse() {
            if (gubby.isOrderedToSit()) return false;
            if (target == null || !target.isAlive() || target.isSpectator()) return false;
            // Compares squared distances: the goal keeps running while the target is closer than
            // 24 blocks (576 squared).
            return gubby.distanceToSqr(target) < 24.0 * 24.0;
        }

        @Override
        public void stop() {
            // Clears the target and the path so the Gubby stops right away when the goal ends.
            this.target = null;
            gubby.getNavigation().stop();
        }

        @Override
        public void tick() {
            if (target == null) return;
            gubby.getLookControl().setLookAt(target, 10.0F, gubby.getMaxHeadXRot());
            double distanceSqr = gubby.distanceToSqr(target);
            // Moves only beyond 4 blocks: a target 5 blocks away (25 > 16) is walked toward at
            // speed 1.0, while one 3 blocks away (9) is only looked at.
            if (distanceSqr > 4.0 * 4.0) {
                gubby.getNavigation().moveTo(target, 1.0);
            }
        }
    }
}
