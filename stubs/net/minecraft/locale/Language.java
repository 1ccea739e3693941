// Stand-in for the host's class net.minecraft.locale.Language.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * English text for translation keys, read from assets/&lt;ns&gt;/lang/en_us.json on the classpath.
 * Each dot-separated segment of a key is tried as the namespace in turn.
 */
public class Language {
    private static final Language INSTANCE = new Language();

    private final Map<String, Map<String, String>> byNamespace = new ConcurrentHashMap<>();

    private Language() {
    }

    public static Language getInstance() {
        return INSTANCE;
    }

    public String getOrDefault(String key) {
        return getOrDefault(key, key);
    }

    /** Returns the text for a key, or the fallback if none is found. */
    public String getOrDefault(String key, String fallback) {
        String text = lookup(key);
        return text != null ? text : fallback;
    }

    public boolean has(String key) {
        return lookup(key) != null;
    }

    private String lookup(String key) {
        for (String ns : key.split("\\.")) {
            if (ns.isEmpty()) continue;
            String text = namespace(ns).get(key);
            if (text != null) return text;
        }
        return null;
    }

    private Map<String, String> namespace(String ns) {
        return byNamespace.computeIfAbsent(ns, Language::load);
    }

    private static Map<String, String> load(String ns) {
        String path = "assets/" + ns + "/lang/en_us.json";
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = Language.class.getClassLoader();
        InputStream in = loader == null ? ClassLoader.getSystemResourceAsStream(path) : loader.getResourceAsStream(path);
        if (in == null) return Collections.emptyMap();
        Map<String, String> out = new HashMap<>();
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonElement root = JsonParser.parseReader(reader);
            if (root.isJsonObject()) {
                JsonObject obj = root.getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : obj.entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        out.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Could not read " + path, e);
        }
        return Collections.unmodifiableMap(out);
    }
}
