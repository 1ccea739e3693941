// Stand-in for the host's class net.minecraft.client.gui.components.Button.
package net.minecraft.client.gui.components;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/** A button that runs an {@link OnPress} action when pressed. */
public class Button extends AbstractButton {
    /** Narration that reads the button's default message. */
    public static final CreateNarration DEFAULT_NARRATION = defaultMessage -> defaultMessage.get();

    protected final OnPress onPress;
    protected final CreateNarration createNarration;

    /** Creates a button at (x, y) of the given size that runs onPress when pressed. */
    protected Button(int x, int y, int width, int height, Component message, OnPress onPress,
                     CreateNarration createNarration) {
        super(x, y, width, height, message);
        this.onPress = onPress;
        this.createNarration = createNarration;
    }

    @Override
    public void onPress() {
        onPress.onPress(this);
    }

    /** The action a button runs when pressed. */
    @FunctionalInterface
    public interface OnPress {
        /** Called with the pressed button. */
        void onPress(Button button);
    }

    /** Builds the narration for a button from its default message. */
    @FunctionalInterface
    public interface CreateNarration {
        /** Returns the narration text. */
        MutableComponent createNarrationMessage(Supplier<MutableComponent> defaultMessage);
    }
}
