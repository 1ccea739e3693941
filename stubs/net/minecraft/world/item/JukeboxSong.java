// Stand-in for the host's class net.minecraft.world.item.JukeboxSong.
package net.minecraft.world.item;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

/** A song a disc plays, read from data/ns/jukebox_song/path.json. */
public record JukeboxSong(SoundEvent soundEvent, float lengthInSeconds) {
    private static final Map<ResourceKey<JukeboxSong>, Optional<JukeboxSong>> LOADED = new ConcurrentHashMap<>();

    public int lengthInTicks() {
        return (int) Math.ceil(lengthInSeconds * 20.0f);
    }

    /** The song under key, read from the mod's data once; empty when there is no such file. */
    public static Optional<JukeboxSong> load(ResourceKey<JukeboxSong> key) {
        // Songs come only from the classpath and stay cached for good, unlike the host's registry,
        // which datapacks fill and reloads refresh.
        return LOADED.computeIfAbsent(key, k -> {
            ResourceLocation id = k.location();
            String file = "data/" + id.getNamespace() + "/jukebox_song/" + id.getPath() + ".json";
            try (InputStream in = JukeboxSong.class.getClassLoader().getResourceAsStream(file)) {
                if (in == null) {
                    return Optional.empty();
                }
                JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                SoundEvent sound = BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse(json.get("sound_event").getAsString()));
                return Optional.of(new JukeboxSong(sound, json.get("length_in_seconds").getAsFloat()));
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        });
    }
}
