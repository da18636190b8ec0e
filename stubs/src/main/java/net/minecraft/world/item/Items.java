// Stand-in for Minecraft's Items: only the ones the mod and the host name.
package net.minecraft.world.item;

public class Items {
	public static final Item AIR = new Item(new Item.Properties());
	public static final Item f_42524_ = new Item(new Item.Properties());
}
