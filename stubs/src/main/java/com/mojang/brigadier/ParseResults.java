// Stand-in for Mojang brigadier's ParseResults (the real library can't be had here).
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContextBuilder;

/** A parsed command: the context gathered along the matched nodes and the reader, left where parsing stopped. */
public class ParseResults<S> {
	private final CommandContextBuilder<S> context;
	private final StringReader reader;

	ParseResults(CommandContextBuilder<S> context, StringReader reader) {
		this.context = context;
		this.reader = reader;
	}

	public CommandContextBuilder<S> getContext() {
		return context;
	}

	public ImmutableStringReader getReader() {
		return reader;
	}

	boolean isFullyParsed() {
		return !reader.canRead();
	}
}
