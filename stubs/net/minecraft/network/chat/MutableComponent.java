// Stand-in for the host's class net.minecraft.network.chat.MutableComponent.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

/** A component whose style and siblings can be changed. */
public class MutableComponent implements Component {
    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    private MutableComponent(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    static MutableComponent ofLiteral(String text) {
        return new MutableComponent(Objects.requireNonNull(text), null, null);
    }

    static MutableComponent ofTranslation(String key, Object[] args) {
        return new MutableComponent(null, Objects.requireNonNull(key), args == null ? new Object[0] : args.clone());
    }

    private String getContentText() {
        if (literal != null) {
            return literal;
        }
        return format(Language.getInstance().getOrDefault(key), args);
    }

    /** Returns the text of this component followed by its siblings. */
    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(getContentText());
        for (Component c : siblings) {
            sb.append(c.getString());
        }
        return sb.toString();
    }

    @Override
    public Style getStyle() {
        return style;
    }

    /** Replaces the style and returns this. */
    public MutableComponent setStyle(Style newStyle) {
        this.style = Objects.requireNonNull(newStyle);
        return this;
    }

    public MutableComponent withStyle(ChatFormatting... formats) {
        return setStyle(style.applyFormats(formats));
    }

    /** Appends a component and returns this. */
    public MutableComponent append(Component sibling) {
        siblings.add(Objects.requireNonNull(sibling));
        return this;
    }

    public MutableComponent append(String text) {
        return append(Component.literal(text));
    }

    /** Returns a copy with the same content, style and siblings. */
    @Override
    public MutableComponent copy() {
        MutableComponent out = plainCopy();
        out.style = style;
        out.siblings.addAll(siblings);
        return out;
    }

    private MutableComponent plainCopy() {
        return new MutableComponent(literal, key, args == null ? null : args.clone());
    }

    /** Equal when content, style and siblings are equal. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MutableComponent c)) return false;
        return Objects.equals(literal, c.literal) && Objects.equals(key, c.key) && Arrays.equals(args, c.args)
                && style.equals(c.style) && siblings.equals(c.siblings);
    }

    @Override
    public int hashCode() {
        return Objects.hash(literal, key, Arrays.hashCode(args), style, siblings);
    }

    /** Describes content, style and siblings. */
    @Override
    public String toString() {
        String content = literal != null ? "literal{" + literal + "}" : "translation{key='" + key + "', args=" + Arrays.toString(args) + "}";
        return content + "[style=" + style + ", siblings=" + siblings + "]";
    }

    /** Fills %s, %n$s and %% in a pattern from the arguments; unknown slots are left as they are. */
    private static String format(String pattern, Object[] args) {
        if (args.length == 0 && pattern.indexOf('%') < 0) {
            return pattern;
        }
        StringBuilder out = new StringBuilder();
        int next = 0;
        int i = 0;
        while (i < pattern.length()) {
            char ch = pattern.charAt(i);
            if (ch != '%' || i + 1 >= pattern.length()) {
                out.append(ch);
                i++;
                continue;
            }
            char n = pattern.charAt(i + 1);
            if (n == '%') {
                out.append('%');
                i += 2;
            } else if (n == 's') {
                out.append(argText(args, next++));
                i += 2;
            } else {
                int j = i + 1;
                while (j < pattern.length() && Character.isDigit(pattern.charAt(j))) j++;
                if (j > i + 1 && j + 1 < pattern.length() && pattern.charAt(j) == '$' && pattern.charAt(j + 1) == 's') {
                    int index = Integer.parseInt(pattern.substring(i + 1, j)) - 1;
                    out.append(argText(args, index));
                    i = j + 2;
                } else {
                    out.append(ch);
                    i++;
                }
            }
        }
        return out.toString();
    }

    private static String argText(Object[] args, int index) {
        if (index < 0 || index >= args.length) return "";
        Object a = args[index];
        return a instanceof Component c ? c.getString() : String.valueOf(a);
    }
}
