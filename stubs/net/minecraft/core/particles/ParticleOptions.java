// Stand-in for the host's class net.minecraft.core.particles.ParticleOptions.
package net.minecraft.core.particles;

/** What a particle looks like. */
public interface ParticleOptions {
}
