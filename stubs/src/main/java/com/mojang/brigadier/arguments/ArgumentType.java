// Stand-in for Mojang brigadier's ArgumentType (the real library can't be had here).
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Reads one typed argument from the input. */
public interface ArgumentType<T> {
	T parse(StringReader reader) throws CommandSyntaxException;
}
