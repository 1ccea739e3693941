// Stand-in for the host's class net.minecraft.locale.Language.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParser;

/** English text for translation keys, read from assets/ns/lang/en_us.json for each namespace a key names. */
public final class Language {
    private static final Language INSTANCE = new Language();

    private final Map<String, Map<String, String>> byNamespace = new HashMap<>();

    public static Language getInstance() {
        return INSTANCE;
    }

    /** The text for key, or the key itself when no lang file has it. */
    public String getOrDefault(String key) {
        for (String part : key.split("\\.")) {
            String text = namespace(part).get(key);
            if (text != null) {
                return text;
            }
        }
        return key;
    }

    private Map<String, String> namespace(String ns) {
        return byNamespace.computeIfAbsent(ns, n -> {
            Map<String, String> texts = new HashMap<>();
            try (InputStream in = Language.class.getClassLoader().getResourceAsStream("assets/" + n + "/lang/en_us.json")) {
                if (in != null) {
                    JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                        .entrySet().forEach(e -> texts.put(e.getKey(), e.getValue().getAsString()));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return texts;
        });
    }
}
