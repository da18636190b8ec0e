// Stand-in for Minecraft's StringTag (the real game can't be had here).
package net.minecraft.nbt;

public class StringTag implements Tag {
	private final String value;

	private StringTag(String value) {
		this.value = value;
	}

	public static StringTag m_129297_(String value) {
		return new StringTag(value);
	}

	public String getAsString() {
		return value;
	}

	@Override
	public byte getId() {
		return 8;
	}
}
