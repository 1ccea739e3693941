// Stand-in for the host's class net.minecraft.network.chat.Component.
package net.minecraft.network.chat;

/** A piece of text: literal, or a translation key read from the mod's lang file. */
public interface Component {
    /** The text as shown. */
    String getString();

    /** The text's style. */
    Style getStyle();

    /** A copy that can be styled. */
    MutableComponent copy();

    static MutableComponent literal(String text) {
        return new MutableComponent(text, false, Style.EMPTY);
    }

    static MutableComponent translatable(String key) {
        return new MutableComponent(key, true, Style.EMPTY);
    }
}
