// Stand-in for Minecraft's CompoundTag: a working nested tag map (numbers, strings, compounds and lists).
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    // Values are Byte, Short, Integer, Long, Float, Double, String, CompoundTag or ListTag.
    final Map<String, Object> tags = new LinkedHashMap<>();

    public byte getId() { return TAG_COMPOUND; }

    static byte typeOf(Object v) {
        if (v instanceof Byte) return TAG_BYTE;
        if (v instanceof Short) return TAG_SHORT;
        if (v instanceof Integer) return TAG_INT;
        if (v instanceof Long) return TAG_LONG;
        if (v instanceof Float) return TAG_FLOAT;
        if (v instanceof Double) return TAG_DOUBLE;
        if (v instanceof String) return TAG_STRING;
        if (v instanceof ListTag) return TAG_LIST;
        return TAG_COMPOUND;
    }

    public Tag put(String key, Tag tag) {
        Object old = tags.put(key, tag);
        // A replaced number or string yields null here. The game returns the replaced tag whatever
        // its type.
        return old instanceof Tag t ? t : null;
    }

    public void putBoolean(String key, boolean value) { tags.put(key, (byte) (value ? 1 : 0)); }
    public void putShort(String key, short value) { tags.put(key, value); }
    public void putInt(String key, int value) { tags.put(key, value); }
    public void putLong(String key, long value) { tags.put(key, value); }
    public void putFloat(String key, float value) { tags.put(key, value); }
    public void putDouble(String key, double value) { tags.put(key, value); }
    public void putString(String key, String value) { tags.put(key, value); }

    private Number number(String key) { return tags.get(key) instanceof Number n ? n : 0; }

    public boolean getBoolean(String key) { return number(key).byteValue() != 0; }
    public short getShort(String key) { return number(key).shortValue(); }
    public int getInt(String key) { return number(key).intValue(); }
    public long getLong(String key) { return number(key).longValue(); }
    public double getDouble(String key) { return number(key).doubleValue(); }
    public String getString(String key) { return tags.get(key) instanceof String s ? s : ""; }
    public CompoundTag getCompound(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    public ListTag getList(String key, int elementType) {
        return tags.get(key) instanceof ListTag l && (l.isEmpty() || l.getElementType() == elementType) ? l : new ListTag();
    }

    public boolean contains(String key) { return tags.containsKey(key); }

    public boolean isEmpty() { return tags.isEmpty(); }

    public CompoundTag copy() {
        CompoundTag c = new CompoundTag();
        tags.forEach((k, v) -> c.tags.put(k, v instanceof Tag t ? t.copy() : v));
        return c;
    }

    public CompoundTag merge(CompoundTag other) {
        other.tags.forEach((k, v) -> {
            if (v instanceof CompoundTag o && tags.get(k) instanceof CompoundTag mine) mine.merge(o);
            else tags.put(k, v instanceof Tag t ? t.copy() : v);
        });
        return this;
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }

    @Override public int hashCode() { return tags.hashCode(); }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder("{");
        tags.forEach((k, v) -> {
            if (sb.length() > 1) sb.append(',');
            // Keys are written bare even when they hold spaces or quotes. The game quotes such
            // keys.
            sb.append(k).append(':');
            switch (typeOf(v)) {
                case TAG_BYTE -> sb.append(v).append('b');
                case TAG_SHORT -> sb.append(v).append('s');
                case TAG_LONG -> sb.append(v).append('L');
                case TAG_FLOAT -> sb.append(v).append('f');
                case TAG_DOUBLE -> sb.append(v).append('d');
                // Only double quotes are escaped, so a backslash prints as is. The game also
                // escapes backslashes and switches to single quotes when the text holds double
                // quotes.
                case TAG_STRING -> sb.append('"').append(((String) v).replace("\"", "\\\"")).append('"');
                default -> sb.append(v);
            }
        });
        return sb.append('}').toString();
    }
}
