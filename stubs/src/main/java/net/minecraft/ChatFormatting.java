// Stand-in for Minecraft's ChatFormatting (the real game can't be had here).
package net.minecraft;

public enum ChatFormatting {
	RED(false),
	GREEN(false),
	YELLOW(false),
	GOLD(false),
	GRAY(false),
	DARK_GRAY(false),
	AQUA(false),
	WHITE(false),
	BLUE(false),
	LIGHT_PURPLE(false),
	DARK_RED(false),
	BOLD(true);

	private final boolean format;

	ChatFormatting(boolean format) {
		this.format = format;
	}

	/** True for a format such as BOLD, false for a colour. */
	public boolean isFormat() {
		return format;
	}
}
