// Stand-in for the host's class net.minecraft.network.chat.Style.
package net.minecraft.network.chat;

/** A component's style: its colour, or none. */
public record Style(TextColor color) {
    public static final Style EMPTY = new Style(null);

    /** The colour, or null. */
    public TextColor getColor() {
        return color;
    }
}
