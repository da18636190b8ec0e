// Stand-in for Minecraft's Tag (the real game can't be had here).
package net.minecraft.nbt;

/** A value stored in NBT; the id says its type (8 string, 9 list, 10 compound). */
public interface Tag {
	byte getId();
}
