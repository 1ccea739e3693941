// Stand-in for the host's class net.minecraft.core.particles.SimpleParticleType.
package net.minecraft.core.particles;

/** A particle with no options but its name. */
public class SimpleParticleType implements ParticleOptions {
    private final String name;

    public SimpleParticleType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "minecraft:" + name;
    }
}
