package net.mcreator.immersiveseatbelt.item;

import net.minecraft.world.item.Item;

/**
 * No overrides. It acts through the alternative wrench key (WrenchUseProcedure).
 */
public class WrenchItem extends Item {
	public WrenchItem() {
		super(new Item.Properties().m_41487_(1));
	}
}
