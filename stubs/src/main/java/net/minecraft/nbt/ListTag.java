// Stand-in for Minecraft's ListTag (the real game can't be had here).
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
	private final List<Tag> tags = new ArrayList<>();

	@Override
	public int size() {
		return tags.size();
	}

	@Override
	public Tag get(int index) {
		return tags.get(index);
	}

	@Override
	public Tag set(int index, Tag tag) {
		return tags.set(index, tag);
	}

	@Override
	public void add(int index, Tag tag) {
		tags.add(index, tag);
	}

	@Override
	public Tag remove(int index) {
		return tags.remove(index);
	}

	/** The string of the string tag at index i, or "" when there is none. */
	public String m_128778_(int i) {
		if (i >= 0 && i < tags.size() && tags.get(i) instanceof StringTag stringTag) {
			return stringTag.getAsString();
		}
		return "";
	}

	@Override
	public byte getId() {
		return 9;
	}
}
