// Stand-in for Mojang brigadier's LiteralCommandNode (the real library can't be had here).
package com.mojang.brigadier.tree;

import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** A node that matches one fixed word. */
public class LiteralCommandNode<S> extends CommandNode<S> {
	private final String literal;

	public LiteralCommandNode(String literal, Command<S> command, Predicate<S> requirement) {
		super(command, requirement);
		this.literal = literal;
	}

	@Override
	public String getName() {
		return literal;
	}

	@Override
	public void parse(StringReader reader, CommandContextBuilder<S> context) throws CommandSyntaxException {
		if (!reader.getString().startsWith(literal, reader.getCursor())) {
			throw new CommandSyntaxException("Expected '" + literal + "'");
		}
		reader.setCursor(reader.getCursor() + literal.length());
	}
}
