// Stand-in for the host's class net.minecraft.network.chat.TextColor.
package net.minecraft.network.chat;

import java.util.EnumMap;
import java.util.Map;
import net.minecraft.ChatFormatting;

/** An immutable RGB text colour, optionally named after a legacy chat colour. */
public final class TextColor {
    private static final Map<ChatFormatting, TextColor> LEGACY = new EnumMap<>(ChatFormatting.class);

    static {
        for (ChatFormatting f : ChatFormatting.values()) {
            if (f.isColor()) {
                LEGACY.put(f, new TextColor(f.getColor(), f.getName()));
            }
        }
    }

    private final int value;
    private final String name;

    private TextColor(int value, String name) {
        this.value = value & 0xFFFFFF;
        this.name = name;
    }

    /** Returns the shared colour for a legacy chat colour, or null if the format is not a colour. */
    public static TextColor fromLegacyFormat(ChatFormatting format) {
        return LEGACY.get(format);
    }

    /** Returns a colour with the given RGB value. */
    public static TextColor fromRgb(int rgb) {
        return new TextColor(rgb, null);
    }

    /** Returns the RGB value. */
    public int getValue() {
        return value;
    }

    /** Equal when the RGB values are equal. */
    @Override
    public boolean equals(Object o) {
        return o instanceof TextColor other && value == other.value;
    }

    /** Hashes the RGB value. */
    @Override
    public int hashCode() {
        return Integer.hashCode(value);
    }

    /** Returns the legacy name, or "#RRGGBB". */
    @Override
    public String toString() {
        return name != null ? name : String.format("#%06X", value);
    }
}
