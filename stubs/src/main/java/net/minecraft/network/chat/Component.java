// Stand-in for Minecraft's Component (the real game can't be had here).
package net.minecraft.network.chat;

import java.util.List;

/** A piece of chat text with a style and appended parts. */
public interface Component {
	static MutableComponent m_237113_(String text) {
		return new MutableComponent(text);
	}

	/** A translatable text; with no language files here, its text is the key itself. */
	static MutableComponent m_237115_(String key) {
		return new MutableComponent(key);
	}

	/** The component's own text, without its appended parts. */
	String getContents();

	Style getStyle();

	List<Component> getSiblings();

	/** The plain text of the component and all its appended parts, in order. */
	default String getString() {
		StringBuilder text = new StringBuilder(getContents());
		for (Component sibling : getSiblings()) {
			text.append(sibling.getString());
		}
		return text.toString();
	}
}
