// Stand-in for Mojang brigadier's ImmutableStringReader (the real library can't be had here).
package com.mojang.brigadier;

/** A read-only view of a command's input. */
public interface ImmutableStringReader {
	String getString();
}
