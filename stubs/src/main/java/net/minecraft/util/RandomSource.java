// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /**
     * Seeded by nanoTime alone; the game also mixes in a uniquifier per call.
     */
    static RandomSource create() { return create(System.nanoTime()); }

    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            public int nextInt(int bound) { return random.nextInt(bound); }

            public int nextInt() { return random.nextInt(); }

            public float nextFloat() { return random.nextFloat(); }

            public double nextDouble() { return random.nextDouble(); }

            public double nextGaussian() { return random.nextGaussian(); }

            public boolean nextBoolean() { return random.nextBoolean(); }

        };
    }

    int nextInt(int bound);

    int nextInt();

    float nextFloat();

    double nextDouble();

    double nextGaussian();

    boolean nextBoolean();

}
