// Stand-in for the host's class net.minecraft.world.entity.animal.Rabbit.
package net.minecraft.world.entity.animal;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.level.Level;

/**
 * A rabbit with a coat variant. The stand-in is abstract: the mod only makes its own subclasses,
 * and the host's own rabbit behaviour (panic, temptation, burrows) is not stood in.
 */
public abstract class Rabbit extends Animal {
    private static final EntityDataAccessor<Integer> DATA_TYPE_ID =
        SynchedEntityData.defineId(Rabbit.class, EntityDataSerializers.INT);

    protected Rabbit(EntityType<? extends Rabbit> type, Level level) {
        super(type, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_TYPE_ID, Variant.BROWN.id);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(1, new FloatGoal(this));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 3.0).add(Attributes.MOVEMENT_SPEED, 0.3);
    }

    public Variant getVariant() {
        return Variant.byId(entityData.get(DATA_TYPE_ID));
    }

    public void setVariant(Variant variant) {
        entityData.set(DATA_TYPE_ID, variant.id);
    }

    @Override
    public void jumpFromGround() {
        // The host's rabbit adds its own hop handling here; this stub jumps as a plain mob does.
        super.jumpFromGround();
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt("RabbitType", getVariant().id);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        setVariant(Variant.byId(tag.getInt("RabbitType")));
    }

    /** A rabbit's coat. */
    public enum Variant {
        /**
         * The host also has coats with the ids 3, 5 and 99; here byId turns those ids into brown.
         */
        BROWN(0), WHITE(1), BLACK(2), GOLD(4);

        final int id;

        Variant(int id) {
            this.id = id;
        }

        public int id() {
            return id;
        }

        /** The variant with that id; unknown ids read as brown. */
        public static Variant byId(int id) {
            for (Variant v : values()) {
                if (v.id == id) {
                    return v;
                }
            }
            return BROWN;
        }
    }
}
