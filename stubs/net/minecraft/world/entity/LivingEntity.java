// Stand-in for the host's class net.minecraft.world.entity.LivingEntity.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * An entity with health, attributes, effects and hands. Creating one whose type has no registered
 * attributes fails, as in the host.
 */
public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new HashMap<>();
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private float health;
    public float yBodyRot;
    public float yBodyRotO;
    public float yHeadRot;
    public float xxa;
    public float yya;
    public float zza;
    protected boolean jumping;
    private boolean dead;

    @SuppressWarnings("unchecked")
    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.getSupplier(type);
        this.health = getMaxHealth();
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    /** The basic attributes every living entity has. */
    public static AttributeSupplier.Builder createLivingAttributes() {
        return new AttributeSupplier.Builder()
            .add(Attributes.MAX_HEALTH)
            .add(Attributes.MOVEMENT_SPEED);
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        // Only the base value from the supplier is returned in this stub, while the host also
        // applies attribute modifiers.
        return attributes.getValue(attribute);
    }

    // ---- health ----

    public float getHealth() {
        return health;
    }

    public void setHealth(float value) {
        this.health = Math.max(0.0f, Math.min(value, getMaxHealth()));
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    /** Adds health, up to the maximum. */
    public void heal(float amount) {
        if (health > 0) {
            setHealth(health + amount);
        }
    }

    public boolean isDeadOrDying() {
        return health <= 0;
    }

    @Override
    public boolean isAlive() {
        return !isRemoved() && health > 0;
    }

    /** Loses health unless invulnerable; the hurt sound plays, and at 0 the entity dies. */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (level().isClientSide || isInvulnerableTo(source) || isDeadOrDying()) {
            return false;
        }
        // Every call takes health at once in this stub, while the host also applies armour and a
        // short invulnerability after each hit.
        setHealth(health - amount);
        if (isDeadOrDying()) {
            die(source);
        } else {
            playHurtSound(source);
        }
        return true;
    }

    /** Dies: death loot on the server, then the entity is removed. */
    public void die(DamageSource source) {
        if (dead || isRemoved()) {
            return;
        }
        dead = true;
        if (level() instanceof ServerLevel serverLevel) {
            dropCustomDeathLoot(serverLevel, source, source.getEntity() instanceof Player);
        }
        // The entity is removed at once in this stub, while the host leaves a dying entity in the
        // level for a short death animation first.
        discard();
    }

    /** Drops extra loot on death; nothing by default. */
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
    }

    /** Plays the hurt sound. */
    protected void playHurtSound(DamageSource source) {
        SoundEvent sound = getHurtSound(source);
        if (sound != null) {
            playSound(sound, getSoundVolume(), getVoicePitch());
        }
    }

    @Nullable
    protected SoundEvent getHurtSound(DamageSource source) {
        return SoundEvents.GENERIC_HURT;
    }

    protected float getSoundVolume() {
        return 1.0f;
    }

    public float getVoicePitch() {
        // The pitch is fixed in this stub, while the host adds a small random variation around 1.0
        // or 1.5.
        return isBaby() ? 1.5f : 1.0f;
    }

    public boolean isBaby() {
        return false;
    }

    // ---- effects ----

    /** Adds an effect; a longer one replaces a shorter one. */
    public boolean addEffect(MobEffectInstance effect) {
        MobEffectInstance old = effects.get(effect.getEffect());
        // Only durations are compared in this stub, while the host also weighs amplifiers when an
        // effect is already active.
        if (old == null || old.getDuration() < effect.getDuration()) {
            effects.put(effect.getEffect(), effect);
            return true;
        }
        return false;
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        return effects.remove(effect) != null;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return effects.containsKey(effect);
    }

    // ---- hands ----

    public ItemStack getItemInHand(InteractionHand hand) {
        return hands.getOrDefault(hand, ItemStack.EMPTY);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    public ItemStack getOffhandItem() {
        return getItemInHand(InteractionHand.OFF_HAND);
    }

    /** The arm swing only shows on the host's client; nothing reads it here. */
    public void swing(InteractionHand hand) {
    }

    // ---- movement and AI ----

    @Override
    public void setYHeadRot(float yHeadRot) {
        this.yHeadRot = yHeadRot;
    }

    @Override
    public void setYBodyRot(float yBodyRot) {
        this.yBodyRot = yBodyRot;
    }

    public void setXxa(float value) {
        this.xxa = value;
    }

    public void setYya(float value) {
        this.yya = value;
    }

    public void setZza(float value) {
        this.zza = value;
    }

    public void setJumping(boolean jumping) {
        this.jumping = jumping;
    }

    /** Jumps straight up. */
    protected void jumpFromGround() {
        // The jump speed is fixed in this stub, while the host's jump power also depends on
        // effects such as jump boost.
        setDeltaMovement(getDeltaMovement().x, 0.42, getDeltaMovement().z);
        setOnGround(false);
    }

    /** One tick: counters, effects, AI and movement, then the blocks it stands in. */
    @Override
    public void tick() {
        baseTick();
        yBodyRotO = yBodyRot;
        tickEffects();
        if (isRemoved()) {
            return;
        }
        aiStep();
        checkInsideBlocks();
    }

    private void tickEffects() {
        Iterator<MobEffectInstance> it = effects.values().iterator();
        while (it.hasNext()) {
            if (!it.next().tick()) {
                it.remove();
            }
        }
    }

    /** The server's AI, then a jump if asked, then movement. */
    public void aiStep() {
        if (!level().isClientSide) {
            serverAiStep();
        }
        if (jumping && onGround()) {
            jumpFromGround();
        }
        applyMovement();
    }

    /** Runs goals and navigation; nothing for a plain living entity. */
    protected void serverAiStep() {
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putFloat("Health", health);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        if (tag.contains("Health")) {
            // The stored value is assigned directly, without the clamp to maximum health that the
            // host applies through setHealth.
            health = tag.getFloat("Health");
        }
    }
}
