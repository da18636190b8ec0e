// Stand-in for Minecraft's CommandBlockEntity.
package net.minecraft.world.level.block.entity;

public class CommandBlockEntity extends BlockEntity {
}
