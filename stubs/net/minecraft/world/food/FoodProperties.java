// Stand-in for the host's class net.minecraft.world.food.FoodProperties.
package net.minecraft.world.food;

/** What eating an item gives; eating is not stood in, so nothing reads the values. */
public final class FoodProperties {
    /** Builds food properties. */
    public static class Builder {
        public Builder nutrition(int value) {
            return this;
        }

        public Builder saturationModifier(float value) {
            return this;
        }

        public FoodProperties build() {
            return new FoodProperties();
        }
    }
}
