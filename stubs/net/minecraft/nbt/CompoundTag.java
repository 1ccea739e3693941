// Stand-in for the host's class net.minecraft.nbt.CompoundTag.
package net.minecraft.nbt;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * String keys to values (numbers, strings, arrays, compounds). A missing key, or one holding
 * another type, reads as "", 0, false, an empty array or a new empty compound.
 */
public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public byte getId() {
        return TAG_COMPOUND;
    }

    /** Stores a compound under key. */
    public void put(String key, Tag tag) {
        // Returns nothing here, while Minecraft's put returns the tag that the key held before.
        values.put(key, tag);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, (byte) (value ? 1 : 0));
    }

    public void putFloat(String key, float value) {
        values.put(key, value);
    }

    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    public void putLongArray(String key, long[] value) {
        values.put(key, value);
    }

    /** Stores a UUID as 4 ints, most significant first. */
    public void putUUID(String key, UUID id) {
        long most = id.getMostSignificantBits();
        long least = id.getLeastSignificantBits();
        values.put(key, new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
    }

    private <T> T read(String key, Class<T> type, T fallback) {
        Object value = values.get(key);
        return type.isInstance(value) ? type.cast(value) : fallback;
    }

    public String getString(String key) {
        return read(key, String.class, "");
    }

    public int getInt(String key) {
        return read(key, Number.class, 0).intValue();
    }

    public boolean getBoolean(String key) {
        return read(key, Number.class, 0).intValue() != 0;
    }

    public float getFloat(String key) {
        return read(key, Number.class, 0).floatValue();
    }

    public double getDouble(String key) {
        return read(key, Number.class, 0).doubleValue();
    }

    public long[] getLongArray(String key) {
        return read(key, long[].class, new long[0]);
    }

    public CompoundTag getCompound(String key) {
        return read(key, CompoundTag.class, new CompoundTag());
    }

    public boolean hasUUID(String key) {
        return read(key, int[].class, new int[0]).length == 4;
    }

    /** The UUID under key; fails when there is none, as the host does. */
    public UUID getUUID(String key) {
        int[] i = read(key, int[].class, null);
        if (i == null || i.length != 4) {
            throw new IllegalArgumentException("No UUID under " + key);
        }
        return new UUID((long) i[0] << 32 | i[1] & 0xFFFFFFFFL, (long) i[2] << 32 | i[3] & 0xFFFFFFFFL);
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    /** Whether key holds a value of the type id (TAG_ANY_NUMERIC: any number). */
    public boolean contains(String key, int type) {
        Object v = values.get(key);
        return v != null && (type == TAG_ANY_NUMERIC ? v instanceof Number : typeOf(v) == type);
    }

    private static byte typeOf(Object v) {
        if (v instanceof Tag tag) {
            return tag.getId();
        }
        return v instanceof Byte ? TAG_BYTE : v instanceof Integer ? TAG_INT : v instanceof Float ? TAG_FLOAT
            : v instanceof Double ? TAG_DOUBLE : v instanceof String ? TAG_STRING : v instanceof int[] ? TAG_INT_ARRAY
            : TAG_LONG_ARRAY;
    }

    public void remove(String key) {
        values.remove(key);
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, v instanceof Tag t ? t.copy()
            : v instanceof int[] a ? a.clone() : v instanceof long[] a ? a.clone() : v));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CompoundTag other) || !values.keySet().equals(other.values.keySet())) {
            return false;
        }
        return values.keySet().stream().allMatch(k -> Objects.deepEquals(values.get(k), other.values.get(k)));
    }

    @Override
    public int hashCode() {
        // Hashes only the key set, so compounds with the same keys and different values share a
        // hash; Minecraft hashes keys and values together.
        return values.keySet().hashCode();
    }

    @Override
    public String toString() {
        // Minecraft prints SNBT, with quoted strings and typed numbers such as 1b or 2.0d; this
        // prints raw Java values, so the text differs and can't be parsed back.
        StringBuilder s = new StringBuilder("{");
        values.forEach((k, v) -> s.append(s.length() > 1 ? "," : "").append(k).append(':')
            .append(v instanceof int[] a ? Arrays.toString(a) : v instanceof long[] a ? Arrays.toString(a) : v));
        return s.append('}').toString();
    }
}
