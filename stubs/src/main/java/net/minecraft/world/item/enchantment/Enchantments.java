// Stand-in for Minecraft's Enchantments: the curse of binding.
package net.minecraft.world.item.enchantment;

public class Enchantments {
	public static final Enchantment f_44975_ = new Enchantment("binding_curse");
}
