// Stand-in for Minecraft's AbstractContainerMenu: an open container, nothing more.
package net.minecraft.world.inventory;

public class AbstractContainerMenu {
}
