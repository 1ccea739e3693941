// Stand-in for the host's class net.minecraft.world.food.FoodProperties.
package net.minecraft.world.food;

/** What eating an item gives. */
public record FoodProperties(int nutrition, float saturation) {
    /** Builds food properties. */
    public static class Builder {
        private int nutrition;
        private float saturationModifier;

        public Builder nutrition(int value) {
            this.nutrition = value;
            return this;
        }

        public Builder saturationModifier(float value) {
            this.saturationModifier = value;
            return this;
        }

        public FoodProperties build() {
            return new FoodProperties(nutrition, nutrition * saturationModifier * 2.0f);
        }
    }
}
