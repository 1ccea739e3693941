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

    /** Creates a component holding literal text. */
    static MutableComponent literal(String text) {
        return MutableComponent.ofLiteral(text);
    }

    /** Creates a component whose text is looked up by key in the language file. */
    static MutableComponent translatable(String key) {
        return MutableComponent.ofTranslation(key, new Object[0]);
    }

    /** Creates a translated component whose %s / %n$s slots are filled from the arguments. */
    static MutableComponent translatable(String key, Object... args) {
        return MutableComponent.ofTranslation(key, args);
    }
}
