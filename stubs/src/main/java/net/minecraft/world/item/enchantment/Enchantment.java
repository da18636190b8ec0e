// Stand-in for Minecraft's Enchantment: a name only.
package net.minecraft.world.item.enchantment;

public record Enchantment(String name) {
}
