// Stand-in for the host's class net.minecraft.network.chat.TextColor.
package net.minecraft.network.chat;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.ChatFormatting;

/** A text colour; one instance per chat colour. */
public final class TextColor {
    private static final Map<ChatFormatting, TextColor> LEGACY = new EnumMap<>(ChatFormatting.class);

    private TextColor() {
    }

    /** The colour of a chat colour. */
    public static TextColor fromLegacyFormat(ChatFormatting format) {
        return LEGACY.computeIfAbsent(format, f -> new TextColor());
    }
}
