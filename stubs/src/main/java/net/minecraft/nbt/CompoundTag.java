// Stand-in for Minecraft's CompoundTag (the real game can't be had here).
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

/** A map of named tags. A missing key, or one of another type, reads as "", 0, 0L or false. */
public class CompoundTag implements Tag {
	private static final byte BYTE = 1;
	private static final byte INT = 3;
	private static final byte LONG = 4;

	private final Map<String, Tag> tags = new HashMap<>();

	/** A byte, int or long value. */
	private record NumericTag(byte id, long value) implements Tag {
		@Override
		public byte getId() {
			return id;
		}
	}

	private long number(String key) {
		return tags.get(key) instanceof NumericTag numeric ? numeric.value() : 0L;
	}

	public boolean m_128471_(String key) {
		return number(key) != 0;
	}

	public String m_128461_(String key) {
		return tags.get(key) instanceof StringTag stringTag ? stringTag.getAsString() : "";
	}

	public int m_128451_(String key) {
		return (int) number(key);
	}

	public long m_128454_(String key) {
		return number(key);
	}

	public void m_128379_(String key, boolean value) {
		tags.put(key, new NumericTag(BYTE, value ? 1 : 0));
	}

	public void m_128359_(String key, String value) {
		tags.put(key, StringTag.m_129297_(value));
	}

	public void m_128405_(String key, int value) {
		tags.put(key, new NumericTag(INT, value));
	}

	public void m_128356_(String key, long value) {
		tags.put(key, new NumericTag(LONG, value));
	}

	public void m_128473_(String key) {
		tags.remove(key);
	}

	public boolean m_128441_(String key) {
		return tags.containsKey(key);
	}

	/** The stored list when it is empty or holds tags of the given type, else a new empty list. */
	public ListTag m_128437_(String key, int type) {
		if (tags.get(key) instanceof ListTag list && (list.isEmpty() || list.get(0).getId() == type)) {
			return list;
		}
		return new ListTag();
	}

	public void m_128365_(String key, Tag tag) {
		tags.put(key, tag);
	}

	@Override
	public byte getId() {
		return 10;
	}
}
