// Stand-in for the host's class net.minecraft.nbt.ListTag.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

/** A tag holding a list of tags that all have the same type. */
public class ListTag implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte elementType = TAG_END;

    /** Creates an empty list. */
    public ListTag() {
    }

    @Override
    public byte getId() {
        return TAG_LIST;
    }

    public byte getElementType() {
        return list.isEmpty() ? TAG_END : elementType;
    }

    /** Appends a tag; returns false (and adds nothing) if its type differs from the other elements. */
    public boolean add(Tag tag) {
        if (!accepts(tag)) return false;
        elementType = tag.getId();
        return list.add(tag);
    }

    private boolean accepts(Tag tag) {
        if (tag == null || tag.getId() == TAG_END) return false;
        return list.isEmpty() || tag.getId() == elementType;
    }

    public Tag get(int index) {
        return list.get(index);
    }

    public int size() {
        return list.size();
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    public CompoundTag getCompound(int index) {
        return inRange(index) && list.get(index) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public double getDouble(int index) {
        return inRange(index) && list.get(index) instanceof NumericTag n ? n.getAsDouble() : 0.0;
    }

    public float getFloat(int index) {
        return inRange(index) && list.get(index) instanceof NumericTag n ? n.getAsFloat() : 0.0F;
    }

    public int getInt(int index) {
        return inRange(index) && list.get(index) instanceof NumericTag n ? n.getAsInt() : 0;
    }

    public String getString(int index) {
        return inRange(index) && list.get(index) instanceof StringTag s ? s.getAsString() : "";
    }

    private boolean inRange(int index) {
        return index >= 0 && index < list.size();
    }

    /** Returns a deep copy. */
    @Override
    public ListTag copy() {
        ListTag out = new ListTag();
        for (Tag tag : list) {
            out.list.add(tag.copy());
        }
        out.elementType = elementType;
        return out;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof ListTag other && list.equals(other.list));
    }

    @Override
    public int hashCode() {
        return list.hashCode();
    }

    /** Returns a readable form of the value. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) sb.append(',');
            sb.append(list.get(i));
        }
        return sb.append(']').toString();
    }
}
