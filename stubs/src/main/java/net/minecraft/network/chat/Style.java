// Stand-in for Minecraft's Style (the real game can't be had here).
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/** The immutable look of a component: colour, boldness and click action. */
public class Style {
	public static final Style EMPTY = new Style(null, false, null);

	private final ChatFormatting color;
	private final boolean bold;
	private final ClickEvent clickEvent;

	private Style(ChatFormatting color, boolean bold, ClickEvent clickEvent) {
		this.color = color;
		this.bold = bold;
		this.clickEvent = clickEvent;
	}

	public Style m_131140_(ChatFormatting color) {
		return new Style(color, bold, clickEvent);
	}

	public Style m_131142_(ClickEvent clickEvent) {
		return new Style(color, bold, clickEvent);
	}

	/** A format such as BOLD is switched on; a colour replaces the colour. */
	Style applyFormat(ChatFormatting formatting) {
		return formatting.isFormat() ? new Style(color, true, clickEvent) : m_131140_(formatting);
	}

	public ClickEvent getClickEvent() {
		return clickEvent;
	}
}
