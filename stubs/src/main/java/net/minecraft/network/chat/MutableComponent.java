// Stand-in for Minecraft's MutableComponent (the real game can't be had here).
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
	private final String contents;
	private final List<Component> siblings = new ArrayList<>();
	private Style style = Style.EMPTY;

	MutableComponent(String contents) {
		this.contents = contents;
	}

	public MutableComponent m_130940_(ChatFormatting formatting) {
		style = style.applyFormat(formatting);
		return this;
	}

	public MutableComponent m_130944_(ChatFormatting... formattings) {
		for (ChatFormatting formatting : formattings) {
			style = style.applyFormat(formatting);
		}
		return this;
	}

	public MutableComponent m_130938_(UnaryOperator<Style> styler) {
		style = styler.apply(style);
		return this;
	}

	public MutableComponent m_7220_(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	public MutableComponent m_130946_(String text) {
		return m_7220_(Component.m_237113_(text));
	}

	/**
	 * Gives the plain text here, unlike Minecraft, where this method returns a ComponentContents
	 * object.
	 */
	@Override
	public String getContents() {
		return contents;
	}

	@Override
	public Style getStyle() {
		return style;
	}

	@Override
	public List<Component> getSiblings() {
		return siblings;
	}
}
