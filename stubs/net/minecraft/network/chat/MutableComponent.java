// Stand-in for the host's class net.minecraft.network.chat.MutableComponent.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

/** A component whose style can be changed. */
public class MutableComponent implements Component {
    private final String text;
    private final boolean translatable;
    private Style style;

    MutableComponent(String text, boolean translatable, Style style) {
        this.text = text;
        this.translatable = translatable;
        this.style = style;
    }

    @Override
    public String getString() {
        return translatable ? Language.getInstance().getOrDefault(text) : text;
    }

    @Override
    public Style getStyle() {
        return style;
    }

    @Override
    public MutableComponent copy() {
        return new MutableComponent(text, translatable, style);
    }

    /** Applies chat colours to this component. */
    public MutableComponent withStyle(ChatFormatting... formats) {
        for (ChatFormatting format : formats) {
            // Each format replaces the whole style with a colour, even BOLD and other non-colour
            // formats, so the last one wins; Minecraft merges formats instead.
            style = new Style(TextColor.fromLegacyFormat(format));
        }
        return this;
    }

    @Override
    public String toString() {
        return getString();
    }
}
