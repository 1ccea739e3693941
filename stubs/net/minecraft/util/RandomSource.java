// Stand-in for the host's class net.minecraft.util.RandomSource.
package net.minecraft.util;

import java.util.Random;

/** A source of random numbers. */
public interface RandomSource {
    /** Returns a random int in [0, bound). */
    int nextInt(int bound);

    /** Returns any random int. */
    int nextInt();

    /** Returns a random float in [0, 1). */
    float nextFloat();

    /** Returns a random double in [0, 1). */
    double nextDouble();

    /** Returns a random boolean. */
    boolean nextBoolean();

    /** Returns any random long. */
    long nextLong();

    /** Returns a normally distributed double (mean 0, deviation 1). */
    double nextGaussian();

    static RandomSource create() {
        return new JavaRandomSource(new Random());
    }

    static RandomSource create(long seed) {
        return new JavaRandomSource(new Random(seed));
    }

    /** A source backed by java.util.Random. */
    final class JavaRandomSource implements RandomSource {
        private final Random random;

        private JavaRandomSource(Random random) {
            this.random = random;
        }

        @Override
        public int nextInt(int bound) {
            return random.nextInt(bound);
        }

        @Override
        public int nextInt() {
            return random.nextInt();
        }

        @Override
        public float nextFloat() {
            return random.nextFloat();
        }

        @Override
        public double nextDouble() {
            return random.nextDouble();
        }

        @Override
        public boolean nextBoolean() {
            return random.nextBoolean();
        }

        @Override
        public long nextLong() {
            return random.nextLong();
        }

        @Override
        public double nextGaussian() {
            return random.nextGaussian();
        }
    }
}
