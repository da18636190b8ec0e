// Stand-in for Minecraft's Blocks: the ones the mod and the host name.
package net.minecraft.world.level.block;

public class Blocks {
	public static final Block AIR = new Block(false, false);
	public static final Block WATER = new Block(false, true);
	public static final Block f_49991_ = new Block(false, true);
	public static final Block f_50265_ = new Block(true, false);
}
