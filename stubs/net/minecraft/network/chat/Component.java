// Stand-in for the host's class net.minecraft.network.chat.Component.
package net.minecraft.network.chat;

/** A piece of styled chat text, either literal or looked up by translation key. */
public interface Component {
    /** Returns the plain text of this component and its siblings. */
    String getString();

    /** Returns the style of this component. */
    Style getStyle();

    /** Returns a mutable copy with the same content, style and siblings. */
    MutableComponent copy();

    static MutableComponent literal(String text) {
        return MutableComponent.ofLiteral(text);
    }

    static MutableComponent translatable(String key) {
        return MutableComponent.ofTranslation(key, new Object[0]);
    }

    static MutableComponent translatable(String key, Object... args) {
        return MutableComponent.ofTranslation(key, args);
    }
}
