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

    public static TextColor fromLegacyFormat(ChatFormatting format) {
        return LEGACY.get(format);
    }

    public static TextColor fromRgb(int rgb) {
        return new TextColor(rgb, null);
    }

    public int getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TextColor other && value == other.value;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(value);
    }

    @Override
    public String toString() {
        return name != null ? name : String.format("#%06X", value);
    }
}
