// Stand-in for Mojang brigadier's CommandDispatcher (the real library can't be had here).
package com.mojang.brigadier;

import java.util.Comparator;
import java.util.List;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

/** Holds the command tree; parses typed commands along it and runs them. */
public class CommandDispatcher<S> {
	private final RootCommandNode<S> root = new RootCommandNode<>();

	public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
		LiteralCommandNode<S> node = command.build();
		root.addChild(node);
		return node;
	}

	public RootCommandNode<S> getRoot() {
		return root;
	}

	public ParseResults<S> parse(String command, S source) {
		StringReader reader = new StringReader(command);
		CommandContextBuilder<S> context = parseChildren(root, reader, new CommandContextBuilder<>(source));
		return new ParseResults<>(context, reader);
	}

	public int execute(ParseResults<S> parse) throws CommandSyntaxException {
		CommandContextBuilder<S> context = parse.getContext();
		if (!parse.isFullyParsed() || context.getCommand() == null) {
			throw new CommandSyntaxException("Unknown or incomplete command");
		}
		return context.getCommand().run(context.build());
	}

	// Tries the children of node from the cursor, literals first, skipping those the source may not use.
	// The first path that reads the whole input wins; otherwise the one that read furthest, with the cursor left after it.
	private CommandContextBuilder<S> parseChildren(CommandNode<S> node, StringReader reader, CommandContextBuilder<S> context) {
		int start = reader.getCursor();
		CommandContextBuilder<S> best = context;
		int bestCursor = start;
		List<CommandNode<S>> children = node.getChildren().stream()
			.sorted(Comparator.comparing(child -> !(child instanceof LiteralCommandNode)))
			.toList();
		for (CommandNode<S> child : children) {
			if (!child.canUse(context.getSource())) {
				continue;
			}
			reader.setCursor(start);
			CommandContextBuilder<S> childContext = context.copy();
			try {
				child.parse(reader, childContext);
			} catch (CommandSyntaxException e) {
				continue;
			}
			if (reader.canRead() && reader.peek() != ' ') {
				continue;
			}
			childContext.withCommand(child.getCommand());
			if (reader.canRead()) {
				int end = reader.getCursor();
				reader.skip();
				childContext = parseChildren(child, reader, childContext);
				if (reader.getCursor() == end + 1) {
					reader.setCursor(end);
				}
			}
			if (!reader.canRead()) {
				return childContext;
			}
			if (reader.getCursor() > bestCursor) {
				best = childContext;
				bestCursor = reader.getCursor();
			}
		}
		reader.setCursor(bestCursor);
		return best;
	}
}
