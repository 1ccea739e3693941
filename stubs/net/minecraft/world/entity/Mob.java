// Stand-in for the host's class net.minecraft.world.entity.Mob.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/** A living entity with goals, navigation, a target and an ambient sound. */
public abstract class Mob extends LivingEntity {
    protected final GoalSelector goalSelector = new GoalSelector();
    protected final GoalSelector targetSelector = new GoalSelector();
    protected final PathNavigation navigation;
    protected final LookControl lookControl;
    @Nullable
    private LivingEntity target;
    private boolean persistenceRequired;
    private boolean noAi;
    private int ambientSoundTime;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.navigation = new PathNavigation(this);
        this.lookControl = new LookControl(this);
        if (level != null && !level.isClientSide) {
            registerGoals();
        }
    }

    /** Adds the mob's goals; none by default. */
    protected void registerGoals() {
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0);
    }

    public PathNavigation getNavigation() {
        return navigation;
    }

    public LookControl getLookControl() {
        return lookControl;
    }

    public int getMaxHeadXRot() {
        return 40;
    }

    @Override
    protected void serverAiStep() {
        if (noAi) {
            return;
        }
        targetSelector.tick();
        goalSelector.tick();
        // The host also ticks move and jump controls and sensing here; this stub has only
        // navigation and look control.
        navigation.tick();
        lookControl.tick();
    }

    /** Plays the ambient sound every getAmbientSoundInterval() ticks. */
    @Override
    public void baseTick() {
        super.baseTick();
        // The sound plays exactly every interval in this stub, while the host uses a random chance
        // that grows after each sound.
        if (isAlive() && ++ambientSoundTime >= getAmbientSoundInterval()) {
            ambientSoundTime = 0;
            playAmbientSound();
        }
    }

    public int getAmbientSoundInterval() {
        return 80;
    }

    @Nullable
    protected SoundEvent getAmbientSound() {
        return null;
    }

    /** Plays the ambient sound, if the mob has one. */
    public void playAmbientSound() {
        SoundEvent sound = getAmbientSound();
        if (sound != null) {
            playSound(sound, getSoundVolume(), getVoicePitch());
        }
    }

    /** A player's right-click goes to mobInteract. */
    @Override
    public final InteractionResult interact(Player player, InteractionHand hand) {
        if (!isAlive()) {
            return InteractionResult.PASS;
        }
        // The host first handles leads, name tags and spawn eggs before calling mobInteract; this
        // stub goes straight to mobInteract.
        return mobInteract(player, hand);
    }

    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public void setPersistenceRequired() {
        this.persistenceRequired = true;
    }

    public boolean isPersistenceRequired() {
        return persistenceRequired;
    }

    public void setNoAi(boolean noAi) {
        this.noAi = noAi;
    }

    public boolean isNoAi() {
        return noAi;
    }

    @Nullable
    public LivingEntity getTarget() {
        return target;
    }

    public void setTarget(@Nullable LivingEntity target) {
        this.target = target;
    }

    /** The aggressive pose only shows on the host's client; nothing reads it here. */
    public void setAggressive(boolean aggressive) {
    }

    /** Whether target is within reach of a melee hit: boxes within about 0.83 blocks sideways, overlapping in height. */
    public boolean isWithinMeleeAttackRange(LivingEntity other) {
        double reach = Math.sqrt(2.04) - 0.6;
        double dx = Math.abs(getX() - other.getX());
        double dz = Math.abs(getZ() - other.getZ());
        double limit = getBbWidth() / 2.0 + reach + other.getBbWidth() / 2.0;
        boolean heightOverlap = getY() < other.getY() + other.getBbHeight() && other.getY() < getY() + getBbHeight();
        return dx <= limit && dz <= limit && heightOverlap;
    }

    public boolean doHurtTarget(Entity other) {
        // Only the attack damage attribute is dealt in this stub, while the host also applies
        // enchantments and knockback.
        return other.hurt(level().damageSources().mobAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putBoolean("PersistenceRequired", persistenceRequired);
        if (noAi) {
            tag.putBoolean("NoAI", true);
        }
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        persistenceRequired = tag.getBoolean("PersistenceRequired");
        noAi = tag.getBoolean("NoAI");
    }
}
