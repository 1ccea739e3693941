/*
 * Runs a server-side state machine for a player-skinned mob. After setTargetPlayer, the mob
 * stares, covers its target in darkness, chases and hits them, and hands them a cheeseburger; once
 * fed that item it eats, crouches twice and vanishes. setDanceTarget instead starts a jukebox
 * routine: walk, hop, sit, spin, levitate and explode. aiStep counts down stateTimer each server
 * tick and performs the timed transitions, mobInteract performs the feeding one, and the inner
 * goals only move and aim the mob for the current state. The state is mirrored into synced entity
 * data for the client model and mobInteract, and the save methods persist state, timer, target and
 * jukebox position.
 */
package com.zendaren;

import java.util.EnumSet;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

/**
 * Steak: stalks a single chosen player.
 *
 * State machine:
 *   0 STARE    (100 t) — watching the target
 *   5 DARK     (100 t) — darkness on the target, awards the "hangry" advancement
 *   1 CHASE              — hunts the target; after 100 t hands over a cheeseburger
 *   2 WAIT     ( 20 t) — fed a cheeseburger, waits before eating
 *   3 EATING   ( 56 t) — eats
 *   4 CROUCH   ( 32 t) — crouch/stand cycle, then disappears
 *
 *   6 DANCE_WALK     (140 t) — walks to the jukebox and hops onto it
 *   7 DANCE_SIT      ( 20 t) — sits on top of the jukebox
 *   8 DANCE_SPIN     ( 90 t) — sits on the jukebox, body spins, spin rate escalates
 *   9 DANCE_LEVITATE ( 70 t) — rises while spinning at full speed, then explodes
 */
public class Steak extends PathfinderMob {

    /**
     * State codes live in the int field state and are mirrored into DATA_STATE; the dance codes
     * are numbered from 6 upward so isDancing can test them with one comparison.
     */
    public static final int STATE_STARE           = 0;
    public static final int STATE_CHASE           = 1;
    public static final int STATE_WAIT            = 2;
    public static final int STATE_EATING          = 3;
    public static final int STATE_CROUCH          = 4;
    public static final int STATE_DARK            = 5;
    public static final int STATE_DANCE_WALK      = 6;
    public static final int STATE_DANCE_SIT       = 7;
    public static final int STATE_DANCE_SPIN      = 8;
    public static final int STATE_DANCE_LEVITATE  = 9;
    public static final int STATE_DANCE_EXPLODE   = 10;

    // All timers below measured in ticks.
    private static final int STARE_TICKS              = 100;    // how long stalking before the darkness hits
    private static final int DARK_TICKS               = 100;    // darkness warning phase
    private static final int CHEESEBURGER_TICKS       = 100;    // chase time before the cheeseburger is handed over
    private static final int EAT_TICKS                = 56;     // eating animation
    /**
     * The crouch cycle alternates these two holds twice, so it lasts 8 + 8 + 8 + 8 = 32 ticks
     * before she disappears.
     */
    private static final int CROUCH_HOLD_TICKS        = 8;
    private static final int CROUCH_STAND_TICKS       = 8;
    private static final int DANCE_WALK_TICKS         = 140;    // walking toward jukebox
    private static final int DANCE_SIT_TICKS          = 20;     // sitting briefly on the jukebox
    private static final int DANCE_HOP_TICKS          = 12;                            // arc-hop from the ground onto the jukebox
    private static final double DANCE_HOP_HEIGHT      = 1.25;                          // hop apex height above the straight path
    private static final int DANCE_SPIN_TICKS         = 90;                           // spinning on the jukebox
    private static final int DANCE_LEVITATE_TICKS     = 70;                           // levitating before the explosion
    /**
     * Spin starts at 2 degrees per tick and gains 1.5 on each spin tick, reaching this cap on the
     * 59th tick (2 + 1.5 × 59 = 90.5, clamped to 90); at the cap she turns a full circle every 4
     * ticks.
     */
    private static final double DANCE_MAX_SPIN        = 90.0;                         // degrees per tick at peak spin

    /**
     * mobInteract reads the state from here rather than from the state field, so client and server
     * make the same decision.
     */
    private static final EntityDataAccessor<Integer> DATA_STATE =
            SynchedEntityData.defineId(Steak.class, EntityDataSerializers.INT);
    /**
     * Read by SteakModel to raise both arms to the mouth; set for the whole eating phase and
     * cleared when crouching starts.
     */
    private static final EntityDataAccessor<Boolean> DATA_EATING =
            SynchedEntityData.defineId(Steak.class, EntityDataSerializers.BOOLEAN);
    /**
     * Backs the isCrouching override, which SteakModel copies into its crouching pose.
     */
    private static final EntityDataAccessor<Boolean> DATA_CROUCHING =
            SynchedEntityData.defineId(Steak.class, EntityDataSerializers.BOOLEAN);
    /**
     * Drives the riding leg pose in SteakModel; set when she lands on the jukebox and kept through
     * spin and levitation.
     */
    private static final EntityDataAccessor<Boolean> DATA_SITTING =
            SynchedEntityData.defineId(Steak.class, EntityDataSerializers.BOOLEAN);

    /**
     * Server-side copy of the current state code; change it through setState so DATA_STATE
     * follows.
     */
    private int state;
    /**
     * Ticks left in the current phase; aiStep decrements before checking, so a phase given N ticks
     * ends N server ticks later, and the value keeps falling below zero in phases that stop
     * checking it.
     */
    private int stateTimer;
    /**
     * Set once the hand-over has been attempted (even if no target was found), so the chase gives
     * the item at most once while stateTimer keeps falling.
     */
    private boolean gaveCheeseburger;

    /**
     * Counts down between chewing sounds; it starts at zero, so the first chew plays on the first
     * eating tick and then every 8 ticks, 7 chews over the 56-tick phase.
     */
    private int eatChewTimer;
    /**
     * crouchPhase counts completed holds from 0 up to 4; even phases crouch, odd phases stand.
     */
    private int crouchPhase;
    private int crouchPhaseTimer;

    private int pathRecalcTicks;
    /**
     * Ticks until the next melee swing; aiStep lowers it by one each tick and clamps it at zero.
     */
    private int attackCooldown;

    /**
     * Held as a UUID rather than a player reference so it can be saved and resolved again;
     * getTargetPlayer looks the player up each time.
     */
    @Nullable
    private UUID targetUUID;

    // Dance fields
    @Nullable private BlockPos danceTarget;
    private double spinDegreesPerTick;
    /**
     * True while tickHopOntoJukebox positions her directly; it also keeps SteakDanceGoal from
     * pathfinding during the hop.
     */
    private boolean danceJumping;
    /**
     * Ticks elapsed in the hop; the start position is captured once so each tick interpolates from
     * a fixed origin.
     */
    private int danceHopTicks;
    private double danceHopStartX, danceHopStartZ, danceHopStartY;

    public Steak(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // Defaults match a freshly spawned mob: staring, and not eating, crouching or sitting.
        builder.define(DATA_STATE, STATE_STARE);
        builder.define(DATA_EATING, false);
        builder.define(DATA_CROUCHING, false);
        builder.define(DATA_SITTING, false);
    }

    @Override
    protected void registerGoals() {
        // Lower numbers win: chase (1) holds MOVE and LOOK while chasing, stand-still (2) holds
        // MOVE outside chase and dance states, and the dance goal (3) moves her only while walking
        // to the jukebox.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new SteakChaseGoal());
        this.goalSelector.addGoal(2, new SteakStandStillGoal());
        this.goalSelector.addGoal(3, new SteakDanceGoal());
        this.goalSelector.addGoal(6, new SteakLookAtPlayerGoal());
        this.goalSelector.addGoal(7, new SteakStrollGoal());
    }

    /** Set the player she'll tail and start the STARE phase. */
    public void setTargetPlayer(Player player) {
        // Calling this again retargets her and restarts the sequence from STARE with a fresh
        // 100-tick timer.
        this.targetUUID = player.getUUID();
        setState(STATE_STARE);
        this.stateTimer = STARE_TICKS;
    }

    public boolean isDancing() {
        return this.state >= STATE_DANCE_WALK;
    }

    public boolean isSitting() {
        return this.entityData.get(DATA_SITTING);
    }

    /** Vanilla riding/sitting model pose for the Steak player skin (server-synced). */
    public void setSitting(boolean sitting) {
        this.entityData.set(DATA_SITTING, sitting);
    }

    /** Start her jukebox dance routine. */
    public void setDanceTarget(BlockPos jukeboxPos) {
        // immutable() keeps a mutable position passed in by the caller from shifting the target
        // later.
        this.danceTarget = jukeboxPos.immutable();
        // Dancing overrides any stalking state; the walk phase gives her 140 ticks to arrive
        // before she is teleported onto the jukebox.
        setState(STATE_DANCE_WALK);
        this.stateTimer = DANCE_WALK_TICKS;
    }

    public boolean isEating()    { return this.entityData.get(DATA_EATING); }
    @Override public boolean isCrouching() { return this.entityData.get(DATA_CROUCHING); }

    private void setState(int newState) {
        // Keeps the server field and the synced copy in step.
        this.state = newState;
        this.entityData.set(DATA_STATE, newState);
    }

    // ── AI tick (server side) ────────────────────────────────────────────

    @Override
    public void aiStep() {
        // Vanilla movement and goal ticking run first; the state logic below is server-only, and
        // clients just follow the synced flags.
        super.aiStep();
        if (this.level().isClientSide) return;

        // Every phase shares this one countdown; each branch below checks it after the decrement.
        this.stateTimer--;
        this.attackCooldown = Math.max(0, this.attackCooldown - 1);

        // Stalking phase — silent
        if (state == STATE_STARE) {
            if (stateTimer <= 0) {
                startDark();
            }
            return;
        }

        if (state == STATE_DARK) {
            if (stateTimer <= 0) {
                startChase();
            }
            return;
        }

        if (state == STATE_CHASE) {
            ServerPlayer target = getTargetPlayer();
            if (target != null) {
                // Darkness is reapplied every chase tick, so it stays on the target for the whole
                // chase; feeding removes it.
                target.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 6000, 0, false, false));
            }

            // With CHEESEBURGER_TICKS of 100, the item arrives 100 ticks into the chase.
            if (stateTimer <= 0 && !gaveCheeseburger) {
                gaveCheeseburger = true;
                dropCheeseburger();
            }
            return;
        }

        if (state == STATE_WAIT) {
            if (stateTimer <= 0) {
                startEating();
            }
            return;
        }

        if (state == STATE_EATING) {
            this.eatChewTimer--;
            if (this.eatChewTimer <= 0) {
                this.eatChewTimer = 8;
                // Pitch is randomised between 0.8 and 1.2 so repeated chews don't sound identical.
                this.level().playSound(null, this.blockPosition(),
                        SoundEvents.GENERIC_EAT, SoundSource.NEUTRAL, 1.0f, 0.8f + this.random.nextFloat() * 0.4f);
                if (this.level() instanceof ServerLevel sl) {
                    sl.sendParticles(ParticleTypes.END_ROD,
                            getX(), getEyeY() - 0.25, getZ(),
                            4, 0.3, 0.1, 0.3, 0.0);
                }
            }
            if (stateTimer <= 0) {
                startCrouch();
            }
            return;
        }

        if (state == STATE_CROUCH) {
            this.crouchPhaseTimer--;
            if (this.crouchPhaseTimer <= 0) {
                this.crouchPhase++;
                if (this.crouchPhase >= 4) {
                    this.entityData.set(DATA_CROUCHING, false);
                    disappear();
                } else {
                    // Even phases crouch and odd phases stand, e.g. phase 1 stands for
                    // CROUCH_STAND_TICKS and phase 2 crouches again for CROUCH_HOLD_TICKS.
                    boolean crouch = (this.crouchPhase % 2) == 0;
                    this.entityData.set(DATA_CROUCHING, crouch);
                    this.crouchPhaseTimer = crouch ? CROUCH_HOLD_TICKS : CROUCH_STAND_TICKS;
                }
            }
            return;
        }

        // ── Jukebox dance routine ───────────────────────────────────────
        if (state == STATE_DANCE_WALK) {
            BlockPos jukebox = this.danceTarget;
            // A missing target or an expired walk timer falls back to teleporting onto the
            // jukebox, so the routine continues even if pathfinding never arrives.
            if (jukebox == null || this.stateTimer <= 0) {
                teleportToJukeboxTop();
                return;
            }

            // A started hop runs to completion regardless of distance; otherwise she must be on
            // the ground within 2 blocks of the jukebox centre (distance squared under 4) to begin
            // one.
            if (danceJumping) {
                tickHopOntoJukebox();
            } else if (this.onGround() && this.distanceToSqr(jukebox.getCenter()) < 4.0) {
                startHopOntoJukebox();
            }
            return;
        }

        if (state == STATE_DANCE_SIT) {
            // Re-pinned every tick so outside movement cannot carry her off the top while seated.
            holdOnJukebox();
            if (stateTimer <= 0) {
                startSpinning();
            }
            return;
        }

        if (state == STATE_DANCE_SPIN) {
            holdOnJukebox();
            // The rate rises before rotating, so the first spin tick already turns 3.5 degrees.
            this.spinDegreesPerTick = Math.min(DANCE_MAX_SPIN, this.spinDegreesPerTick + 1.5);
            spinEntity();
            if (stateTimer <= 0) {
                startLevitate();
            }
            return;
        }

        if (state == STATE_DANCE_LEVITATE) {
            // There is no holdOnJukebox here; the upward velocity from levitateUp is what lifts
            // her off the top.
            spinEntity();
            levitateUp();
            if (stateTimer <= 0) {
                explode();
            }
            return;
        }
    }

    // ── Dance AI goals ───────────────────────────────────────────────────

    /** Standard walk-to-jukebox pathfinder; only active during STATE_DANCE_WALK. */
    private class SteakDanceGoal extends Goal {
        SteakDanceGoal() { this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK)); }

        @Override public boolean canUse() {
            // Becoming unusable once the hop starts makes the selector call stop(), clearing the
            // path before tickHopOntoJukebox takes over positioning.
            return state == STATE_DANCE_WALK && danceTarget != null && !danceJumping;
        }

        @Override public void tick() {
            BlockPos jukebox = danceTarget;
            if (jukebox == null) return;
            // A new path is requested only when the previous one finishes or fails, aiming at the
            // centre of the jukebox block at speed 1.2.
            if (getNavigation().isDone()) {
                getNavigation().moveTo(jukebox.getX() + 0.5, jukebox.getY(), jukebox.getZ() + 0.5, 1.2);
            }
        }

        @Override public void stop() {
            getNavigation().stop();
        }
    }

    // ── Goals ────────────────────────────────────────────────────────────

    private class SteakChaseGoal extends Goal {

        SteakChaseGoal() {
            this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean canUse() {
            // Both checks follow the state alone, so the goal starts on the first chase tick and
            // ends as soon as feeding moves her to WAIT.
            return state == STATE_CHASE;
        }

        @Override
        public boolean canContinueToUse() {
            return state == STATE_CHASE;
        }

        @Override
        public void tick() {
            chaseTarget();
        }

        @Override
        public void stop() {
            // Clears the aggressive pose and the path when the chase ends, so she stops running
            // after being fed.
            setAggressive(false);
            getNavigation().stop();
        }
    }

    /** Outside the chase and dance states, keeps her from pathfinding. */
    private class SteakStandStillGoal extends Goal {

        SteakStandStillGoal() {
            // MOVE only, so the look-at-player goal can still turn her head while she stands
            // still.
            this.setFlags(EnumSet.of(Flag.MOVE));
        }

        @Override
        public boolean canUse() {
            return state != STATE_CHASE && !isDancing();
        }

        @Override
        public void tick() {
            // Stopping navigation every tick cancels any path started elsewhere.
            getNavigation().stop();
        }
    }

    private class SteakLookAtPlayerGoal extends LookAtPlayerGoal {
        SteakLookAtPlayerGoal() {
            super(Steak.this, Player.class, 8.0f);
        }

        @Override
        public boolean canUse() {
            // Suppressed while dancing so it doesn't fight the spin and the jukebox pinning.
            return !isDancing() && super.canUse();
        }
    }

    private class SteakStrollGoal extends RandomStrollGoal {
        SteakStrollGoal() {
            super(Steak.this, 0.6);
        }

        @Override
        public boolean canUse() {
            // Disabled in every dance state.
            return !isDancing() && super.canUse();
        }
    }

    private void chaseTarget() {
        ServerPlayer target = getTargetPlayer();
        // A target that is offline, in another dimension or removed leaves the chase idle for that
        // tick.
        if (target == null || target.isRemoved()) {
            return;
        }

        this.setTarget(target);
        this.setAggressive(true);
        // The look control turns her toward the target at up to 30 degrees per tick on each axis.
        this.getLookControl().setLookAt(target, 30.0f, 30.0f);

        // Recalculate path periodically or when path ends
        if (this.pathRecalcTicks-- <= 0 || this.getNavigation().isDone()) {
            this.pathRecalcTicks = 10;
            this.getNavigation().moveTo(target, 1.4);
        }

        // The 20-tick cooldown allows at most one swing per second in melee reach; startChase
        // primes it so the first hit comes no sooner than 20 ticks into the chase.
        if (this.isWithinMeleeAttackRange(target) && this.attackCooldown <= 0) {
            this.attackCooldown = 20;
            this.swing(InteractionHand.MAIN_HAND);
            this.doHurtTarget(target);
        }
    }

    // ── Phase transitions ────────────────────────────────────────────────

    private void startDark() {
        setState(STATE_DARK);
        this.stateTimer = DARK_TICKS;

        playSound(SoundEvents.ENDERMAN_TELEPORT, 0.3f, 1.0f);
        this.level().playSound(null, this.blockPosition(),
                SoundEvents.LIGHTNING_BOLT_THUNDER, SoundSource.WEATHER, 0.4f, 1.0f);

        ServerPlayer target = getTargetPlayer();
        if (target != null) {
            // Hidden particles and a 6000-tick duration; the chase phase keeps refreshing it
            // afterwards.
            target.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 6000, 0, false, false));

            // The advancement is looked up by id at award time; if it is not loaded, the award is
            // skipped.
            AdvancementHolder adv = target.getServer().getAdvancements()
                    .get(ResourceLocation.fromNamespaceAndPath("zendaren", "steak_hangry"));
            if (adv != null) {
                target.getAdvancements().award(adv, "hangry");
            }
        }
    }

    private void startChase() {
        setState(STATE_CHASE);
        this.stateTimer = CHEESEBURGER_TICKS;
        this.attackCooldown = 20;
    }

    @Nullable
    private ServerPlayer getTargetPlayer() {
        if (targetUUID == null || this.level().isClientSide) {
            return null;
        }
        MinecraftServer server = this.level().getServer();
        if (server == null) {
            return null;
        }
        ServerPlayer player = server.getPlayerList().getPlayer(targetUUID);
        // A player in another dimension counts as absent, so effects, chase and cheeseburger all
        // skip them until they return.
        if (player != null && player.level() == this.level()) {
            return player;
        }
        return null;
    }

    // ── Cheeseburger phase ───────────────────────────────────────────────

    private void dropCheeseburger() {
        ServerPlayer target = getTargetPlayer();
        if (target == null || target.isRemoved()) {
            return;
        }

        // Deposit the cheeseburger directly into the target player's inventory, or drop it if full.
        if (!target.getInventory().add(new ItemStack(ZendaRen.CHEESEBURGER.get()))) {
            // add returns false when the stack could not be fully placed; a fresh one-item stack
            // is then dropped, independent of what add left in the first one.
            target.drop(new ItemStack(ZendaRen.CHEESEBURGER.get()), false);
        }
        this.level().playSound(null, target.blockPosition(),
                SoundEvents.ITEM_PICKUP, SoundSource.NEUTRAL, 0.8f, 1.0f);
    }

    // ── Feed trigger ─────────────────────────────────────────────────────

    private void feedCheeseburger(ServerPlayer player) {
        // Any player can feed her, not only the target; feeding again during WAIT restarts this
        // 20-tick wait.
        setState(STATE_WAIT);
        this.stateTimer = 20; // ~1s wait, then she eats
        playSound(SoundEvents.GENERIC_EAT, 0.6f, 1.0f);
        // The attack target is cleared only if the feeder was it; the chase goal's stop() handles
        // the aggressive flag and path.
        if (this.getTarget() == player) {
            this.setTarget(null);
        }
        player.removeEffect(MobEffects.DARKNESS);
        // Also clear it from her target if someone else fed her
        ServerPlayer target = getTargetPlayer();
        if (target != null && target != player) {
            target.removeEffect(MobEffects.DARKNESS);
        }
    }

    private void startEating() {
        setState(STATE_EATING);
        this.stateTimer = EAT_TICKS;
        // DATA_EATING switches the client model to the arms-to-mouth pose for the 56-tick phase.
        this.entityData.set(DATA_EATING, true);
    }

    private void startCrouch() {
        setState(STATE_CROUCH);
        // The eating pose is cleared before the first crouch, which begins at once and holds for
        // CROUCH_HOLD_TICKS.
        this.entityData.set(DATA_EATING, false);
        this.crouchPhase = 0;
        this.crouchPhaseTimer = CROUCH_HOLD_TICKS;
        this.entityData.set(DATA_CROUCHING, true);
        playSound(SoundEvents.PLAYER_BURP, 0.6f, 1.4f);
    }

    private void disappear() {
        this.entityData.set(DATA_CROUCHING, false);
        playSound(SoundEvents.ENDER_DRAGON_DEATH, 0.3f, 0.6f);
        this.level().playSound(null, this.blockPosition(),
                SoundEvents.ENDERMAN_TELEPORT, SoundSource.NEUTRAL, 0.3f, 1.0f);
        if (this.level() instanceof ServerLevel sl) {
            sl.sendParticles(ParticleTypes.PORTAL,
                    getX(), getY() + 1.0, getZ(),
                    60, 0.5, 0.9, 0.5, 0.0);

            // The yellow message goes to every player on the server, not only the target.
            sl.getServer().getPlayerList().broadcastSystemMessage(
                    Component.literal("Steak has left the game")
                            .withStyle(ChatFormatting.YELLOW),
                    false
            );
        }
        // The target is resolved before discard and the prompt scheduled after it, only if that
        // player is still present.
        ServerPlayer target = getTargetPlayer();
        this.discard();
        if (target != null && !target.isRemoved()) {
            ZendaRen.scheduleGubbyPrompt(target);
        }
    }

    // ── Jukebox dance phases ─────────────────────────────────────────────

    /** Teleport onto the top of the jukebox, then enter sit pose. */
    private void teleportToJukeboxTop() {
        // Without a dance target she sits one block above her own position instead.
        BlockPos jukebox = this.danceTarget != null ? this.danceTarget : this.blockPosition();
        getNavigation().stop();
        // Clearing the hop flag stops tickHopOntoJukebox from running again once she is seated.
        this.danceJumping = false;
        setSitting(true);
        // moveTo sets position and rotation together with pitch 0, centring her on top of the
        // jukebox block.
        this.moveTo(jukebox.getX() + 0.5, jukebox.getY() + 1.0, jukebox.getZ() + 0.5, getYRot(), 0.0f);
        setState(STATE_DANCE_SIT);
        this.stateTimer = DANCE_SIT_TICKS;
    }

    /** Begin a visible arc-hop from ground to the top of the jukebox. */
    private void startHopOntoJukebox() {
        getNavigation().stop();
        this.danceJumping = true;
        this.danceHopTicks = 0;
        this.danceHopStartX = getX();
        this.danceHopStartZ = getZ();
        this.danceHopStartY = getY();
        // Velocity is zeroed so vanilla movement doesn't add to the scripted arc.
        this.setDeltaMovement(0, 0, 0);
    }

    private void tickHopOntoJukebox() {
        BlockPos jukebox = this.danceTarget;
        if (jukebox == null) {
            teleportToJukeboxTop();
            return;
        }

        int t = this.danceHopTicks++;
        // Samples are taken at tick midpoints: with 12 ticks p runs 0.042, 0.125 … 0.958 and never
        // reaches 0 or 1; the final snap comes from teleportToJukeboxTop.
        double p = (t + 0.5) / DANCE_HOP_TICKS;

        double targetX = jukebox.getX() + 0.5;
        double targetZ = jukebox.getZ() + 0.5;
        double targetY = jukebox.getY() + 1.0;

        double x = danceHopStartX + (targetX - danceHopStartX) * p;
        double z = danceHopStartZ + (targetZ - danceHopStartZ) * p;
        // Example: from y 64 to a jukebox at y 64 (top at 65), t = 5 gives p ≈ 0.458 and y ≈ 64 +
        // 0.458 + sin(0.458π)·1.25 ≈ 65.70.
        double y = danceHopStartY + (targetY - danceHopStartY) * p
                + Math.sin(p * Math.PI) * DANCE_HOP_HEIGHT;

        // setPos with zero velocity makes the arc fully scripted; collisions are not checked along
        // it.
        this.setPos(x, y, z);
        this.setDeltaMovement(0, 0, 0);

        // t = 11 is the last sample; the snap then places her exactly on top and starts the sit
        // phase.
        if (t >= DANCE_HOP_TICKS - 1) {
            teleportToJukeboxTop();
        }
    }

    /** Keep her pinned to the top of the jukebox while seated / spinning. */
    private void holdOnJukebox() {
        BlockPos jukebox = this.danceTarget;
        if (jukebox == null) {
            // With no dance target she is left where she is.
            return;
        }
        this.setPos(jukebox.getX() + 0.5, jukebox.getY() + 1.0, jukebox.getZ() + 0.5);
        this.setDeltaMovement(0, 0, 0);
    }

    private void startSpinning() {
        setState(STATE_DANCE_SPIN);
        this.stateTimer = DANCE_SPIN_TICKS;
        this.spinDegreesPerTick = 2.0;
    }

    /** Rotate the entity's body around the Y axis. */
    private void spinEntity() {
        this.setYRot((float) (this.getYRot() + this.spinDegreesPerTick));
        // Setting the previous yaw exactly one step behind makes the rendered turn between frames
        // match spinDegreesPerTick.
        this.yRotO = this.getYRot() - (float) this.spinDegreesPerTick;
        // Head and body take the same yaw so the whole model turns together.
        this.setYHeadRot(this.getYRot());
        this.setYBodyRot(this.getYRot());
        this.yBodyRotO = this.getYRot() - (float) this.spinDegreesPerTick;
        // Navigation and movement input are cleared so the spin happens in place.
        this.getNavigation().stop();
        this.setXxa(0);
        this.setZza(0);
    }

    private void startLevitate() {
        setState(STATE_DANCE_LEVITATE);
        this.stateTimer = DANCE_LEVITATE_TICKS;
        this.spinDegreesPerTick = DANCE_MAX_SPIN;
        // Without gravity, the constant upward velocity set by levitateUp carries her up instead
        // of being cancelled by falling.
        this.setNoGravity(true);
    }

    private void levitateUp() {
        // 0.04 blocks per tick over the 70-tick phase lifts her roughly 2.8 blocks before explode.
        this.setDeltaMovement(0, 0.04, 0);
    }

    private void explode() {
        if (this.level() instanceof ServerLevel sl) {
            // The flash payload goes to every player in the same dimension, not only those nearby.
            PacketDistributor.sendToPlayersInDimension(
                    sl, new WhiteFlashPayload());

            // Vanilla explosion sound plus explosion, flash and cloud particles.
            this.level().playSound(null, this.blockPosition(),
                    SoundEvents.GENERIC_EXPLODE.value(),
                    SoundSource.NEUTRAL, 4.0f, 0.8f);

            sl.sendParticles(ParticleTypes.EXPLOSION,
                    getX(), getY() + 1.0, getZ(),
                    1, 0.0, 0.0, 0.0, 0.0);
            sl.sendParticles(ParticleTypes.EXPLOSION_EMITTER,
                    getX(), getY() + 1.0, getZ(),
                    1, 0.0, 0.0, 0.0, 0.0);
            sl.sendParticles(ParticleTypes.FLASH,
                    getX(), getY() + 1.0, getZ(),
                    3, 0.4, 0.4, 0.4, 0.0);
            // Heavy particle burst
            sl.sendParticles(ParticleTypes.CLOUD,
                    getX(), getY() + 1.0, getZ(),
                    40, 0.8, 0.4, 0.8, 0.2);
            sl.sendParticles(ParticleTypes.PORTAL,
                    getX(), getY() + 1.0, getZ(),
                    60, 0.5, 1.0, 0.5, 0.2);
        }
        // Only sound, particles and the flash packet are produced; nothing in the level is damaged
        // here before she is removed.
        this.discard();
    }

    // ── Interaction ──────────────────────────────────────────────────────

    /**
     * Right-click → feed her the cheeseburger. Only accepted while she is
     * chasing (state 1 CHASE) or already waiting to eat (state 2 WAIT).
     */
    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (!stack.is(ZendaRen.CHEESEBURGER.get())) {
            // Returning PASS leaves other items' interactions unconsumed.
            return InteractionResult.PASS;
        }
        int cur = this.entityData.get(DATA_STATE);
        // Feeding outside the chase and wait phases is ignored, so she can't be fed before the
        // darkness or after eating begins.
        if (cur != STATE_CHASE && cur != STATE_WAIT) {
            return InteractionResult.PASS;
        }
        if (!this.level().isClientSide) {
            // Creative players keep the item.
            if (!player.getAbilities().instabuild) {
                stack.shrink(1);
            }
            if (player instanceof ServerPlayer sp) {
                feedCheeseburger(sp);
            }
        }
        // sidedSuccess reports success on the client, for the hand swing, and a consumed result on
        // the server.
        return InteractionResult.sidedSuccess(this.level().isClientSide);
    }

    // ── Save / load ──────────────────────────────────────────────────────

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        if (tag.contains("SteakState")) {
            this.state = tag.getInt("SteakState");
        }
        // Missing keys read as zero or false, so a tag without SteakTimer ends the current phase
        // on the next tick.
        this.stateTimer = tag.getInt("SteakTimer");
        this.gaveCheeseburger = tag.getBoolean("SteakGaveCheeseburger");
        if (tag.hasUUID("SteakTarget")) {
            this.targetUUID = tag.getUUID("SteakTarget");
        }
        // The dance target is restored only if X was written; Y and Z are always saved alongside
        // it.
        if (tag.contains("SteakDanceX")) {
            this.danceTarget = new BlockPos(
                    tag.getInt("SteakDanceX"),
                    tag.getInt("SteakDanceY"),
                    tag.getInt("SteakDanceZ"));
        }
        this.spinDegreesPerTick = tag.getDouble("SteakSpin");
        // The synced flags are set directly, since only the server field was read from the tag.
        this.entityData.set(DATA_STATE, this.state);
        this.entityData.set(DATA_SITTING, tag.getBoolean("SteakSitting"));
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt("SteakState", this.state);
        tag.putInt("SteakTimer", this.stateTimer);
        tag.putBoolean("SteakGaveCheeseburger", this.gaveCheeseburger);
        if (this.targetUUID != null) {
            tag.putUUID("SteakTarget", this.targetUUID);
        }
        if (this.danceTarget != null) {
            tag.putInt("SteakDanceX", this.danceTarget.getX());
            tag.putInt("SteakDanceY", this.danceTarget.getY());
            tag.putInt("SteakDanceZ", this.danceTarget.getZ());
        }
        tag.putDouble("SteakSpin", this.spinDegreesPerTick);
        // Sitting is saved from the synced flag because no separate field holds it.
        tag.putBoolean("SteakSitting", this.entityData.get(DATA_SITTING));
    }
}
