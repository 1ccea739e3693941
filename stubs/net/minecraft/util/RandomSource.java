// Stand-in for the host's class net.minecraft.util.RandomSource.
package net.minecraft.util;

import java.util.Random;

/** Random numbers, from java.util.Random. */
public interface RandomSource {
    int nextInt(int bound);

    float nextFloat();

    double nextDouble();

    boolean nextBoolean();

    /** A source with a random seed. */
    static RandomSource create() {
        return create(new Random().nextLong());
    }

    /** A source with a fixed seed. */
    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            public int nextInt(int bound) {
                return random.nextInt(bound);
            }

            public float nextFloat() {
                return random.nextFloat();
            }

            public double nextDouble() {
                return random.nextDouble();
            }

            public boolean nextBoolean() {
                return random.nextBoolean();
            }
        };
    }
}
