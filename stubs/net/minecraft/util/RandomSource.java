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

    /** Creates a source with an unpredictable seed. */
    static RandomSource create() {
        return new JavaRandomSource(new Random());
    }

    /** Creates a source with the given seed; equal seeds give equal sequences. */
    static RandomSource create(long seed) {
        return new JavaRandomSource(new Random(seed));
    }

    /** A source backed by java.util.Random. */
    final class JavaRandomSource implements RandomSource {
        private final Random random;

        private JavaRandomSource(Random random) {
            this.random = random;
        }

        /** Delegates to java.util.Random. */
        @Override
        public int nextInt(int bound) {
            return random.nextInt(bound);
        }

        /** Delegates to java.util.Random. */
        @Override
        public int nextInt() {
            return random.nextInt();
        }

        /** Delegates to java.util.Random. */
        @Override
        public float nextFloat() {
            return random.nextFloat();
        }

        /** Delegates to java.util.Random. */
        @Override
        public double nextDouble() {
            return random.nextDouble();
        }

        /** Delegates to java.util.Random. */
        @Override
        public boolean nextBoolean() {
            return random.nextBoolean();
        }

        /** Delegates to java.util.Random. */
        @Override
        public long nextLong() {
            return random.nextLong();
        }

        /** Delegates to java.util.Random. */
        @Override
        public double nextGaussian() {
            return random.nextGaussian();
        }
    }
}
