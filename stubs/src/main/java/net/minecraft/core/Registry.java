// Stand-in for Minecraft's Registry (the real game can't be had here).
package net.minecraft.core;

/** Marks the type of a registry key; the stand-in host keeps its registries elsewhere. */
public interface Registry<T> {
}
