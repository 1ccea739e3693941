// Stand-in for the host's class net.minecraft.network.syncher.EntityDataSerializers.
package net.minecraft.network.syncher;

/** The serializers the mod's synced data uses. */
public final class EntityDataSerializers {
    public static final EntityDataSerializer<Boolean> BOOLEAN = new EntityDataSerializer<>() { };
    public static final EntityDataSerializer<Integer> INT = new EntityDataSerializer<>() { };

    private EntityDataSerializers() {
    }
}
