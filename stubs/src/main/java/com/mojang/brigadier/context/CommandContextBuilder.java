// Stand-in for Mojang brigadier's CommandContextBuilder (the real library can't be had here).
package com.mojang.brigadier.context;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.Command;

/** Gathers the source, the parsed arguments and the command while a command is parsed. */
public class CommandContextBuilder<S> {
	private final S source;
	private final Map<String, Object> arguments = new LinkedHashMap<>();
	private Command<S> command;

	public CommandContextBuilder(S source) {
		this.source = source;
	}

	public S getSource() {
		return source;
	}

	public void withArgument(String name, Object value) {
		arguments.put(name, value);
	}

	public Command<S> getCommand() {
		return command;
	}

	public void withCommand(Command<S> command) {
		this.command = command;
	}

	/** A separate builder with the same content, so a parse that fails down one branch leaves this one as it was. */
	public CommandContextBuilder<S> copy() {
		CommandContextBuilder<S> copy = new CommandContextBuilder<>(source);
		copy.arguments.putAll(arguments);
		copy.command = command;
		return copy;
	}

	public CommandContext<S> build() {
		return new CommandContext<>(source, new LinkedHashMap<>(arguments));
	}
}
