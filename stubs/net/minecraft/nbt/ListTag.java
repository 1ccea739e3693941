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

    /** Returns the type id of this tag. */
    @Override
    public byte getId() {
        return TAG_LIST;
    }

    /** Returns the type id of the elements, or 0 while the list is empty. */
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

    /** Returns the element at an index. */
    public Tag get(int index) {
        return list.get(index);
    }

    /** Returns the number of elements. */
    public int size() {
        return list.size();
    }

    /** Returns true if there are no elements. */
    public boolean isEmpty() {
        return list.isEmpty();
    }

    /** Returns the compound at an index, or a new empty compound if out of range or another type. */
    public CompoundTag getCompound(int index) {
        return inRange(index) && list.get(index) instanceof CompoundTag c ? c : new CompoundTag();
    }

    /** Returns the number at an index as a double, or 0. */
    public double getDouble(int index) {
        return inRange(index) && list.get(index) instanceof NumericTag n ? n.getAsDouble() : 0.0;
    }

    /** Returns the number at an index as a float, or 0. */
    public float getFloat(int index) {
        return inRange(index) && list.get(index) instanceof NumericTag n ? n.getAsFloat() : 0.0F;
    }

    /** Returns the number at an index as an int, or 0. */
    public int getInt(int index) {
        return inRange(index) && list.get(index) instanceof NumericTag n ? n.getAsInt() : 0;
    }

    /** Returns the string at an index, or "". */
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

    /** Equal when the other object holds the same value. */
    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof ListTag other && list.equals(other.list));
    }

    /** Hashes the held value. */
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
