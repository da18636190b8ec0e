// Stand-in for Minecraft's ClickEvent (the real game can't be had here).
package net.minecraft.network.chat;

/** What clicking a piece of chat does: RUN_COMMAND runs the value as a command of the clicking player. */
public class ClickEvent {
	private final Action action;
	private final String value;

	public ClickEvent(Action action, String value) {
		this.action = action;
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	public enum Action {
		RUN_COMMAND
	}
}
