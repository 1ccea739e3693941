// Stand-in for the host's class net.minecraft.world.effect.MobEffect.
package net.minecraft.world.effect;

/** A status effect. */
public class MobEffect {
    private final String name;

    public MobEffect(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "minecraft:" + name;
    }
}
