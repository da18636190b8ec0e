// Stand-in for Mojang brigadier's CommandSyntaxException (the real library can't be had here).
package com.mojang.brigadier.exceptions;

/** A command that could not be parsed or run, with the message for its sender. */
public class CommandSyntaxException extends Exception {
	public CommandSyntaxException(String message) {
		super(message);
	}
}
