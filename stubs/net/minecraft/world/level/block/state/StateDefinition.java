// Stand-in for the host's class net.minecraft.world.level.block.state.StateDefinition.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BiFunction;

import net.minecraft.world.level.block.state.properties.Property;

/** The properties an owner's states have, and a factory for its states. */
public class StateDefinition<O, S> {
    private final O owner;
    private final List<Property<?>> properties;
    private final BiFunction<O, List<Property<?>>, S> factory;

    private StateDefinition(O owner, List<Property<?>> properties, BiFunction<O, List<Property<?>>, S> factory) {
        this.owner = owner;
        this.properties = Collections.unmodifiableList(properties);
        this.factory = factory;
    }

    public S any() {
        // Builds a new state through the factory on every call, where Minecraft returns the
        // default among states built up front.
        return factory.apply(owner, properties);
    }

    public List<Property<?>> getProperties() {
        return properties;
    }

    /** Collects the properties of an owner. */
    public static class Builder<O, S> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        /** Adds properties. */
        public Builder<O, S> add(Property<?>... added) {
            // Duplicates are kept; Minecraft's builder throws on a repeated property name.
            Collections.addAll(properties, added);
            return this;
        }

        public StateDefinition<O, S> create(BiFunction<O, List<Property<?>>, S> factory) {
            return new StateDefinition<>(owner, new ArrayList<>(properties), factory);
        }
    }
}
