// Stand-in for Mojang brigadier's StringReader (the real library can't be had here).
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** A cursor over a command's input. */
public class StringReader implements ImmutableStringReader {
	private final String string;
	private int cursor;

	public StringReader(String string) {
		this.string = string;
	}

	@Override
	public String getString() {
		return string;
	}

	public int getCursor() {
		return cursor;
	}

	public void setCursor(int cursor) {
		this.cursor = cursor;
	}

	public boolean canRead() {
		return cursor < string.length();
	}

	public char peek() {
		return string.charAt(cursor);
	}

	public char read() {
		return string.charAt(cursor++);
	}

	public void skip() {
		cursor++;
	}

	public String readUnquotedString() {
		int start = cursor;
		while (canRead() && isAllowedInUnquotedString(peek())) {
			skip();
		}
		return string.substring(start, cursor);
	}

	/** Reads a string in double or single quotes; a backslash takes the next character as it is. */
	public String readQuotedString() throws CommandSyntaxException {
		// Real brigadier returns an empty string at end of input instead of throwing.
		if (!canRead() || !isQuote(peek())) {
			throw new CommandSyntaxException("Expected quote to start a string");
		}
		char quote = read();
		StringBuilder result = new StringBuilder();
		while (canRead()) {
			char c = read();
			if (c == quote) {
				return result.toString();
			}
			// Real brigadier throws unless the escaped character is a backslash or the opening
			// quote.
			if (c == '\\' && canRead()) {
				c = read();
			}
			result.append(c);
		}
		throw new CommandSyntaxException("Unclosed quoted string");
	}

	public String readString() throws CommandSyntaxException {
		if (canRead() && isQuote(peek())) {
			return readQuotedString();
		}
		return readUnquotedString();
	}

	private static boolean isQuote(char c) {
		return c == '"' || c == '\'';
	}

	private static boolean isAllowedInUnquotedString(char c) {
		return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z'
			|| c == '_' || c == '-' || c == '.' || c == '+';
	}
}
