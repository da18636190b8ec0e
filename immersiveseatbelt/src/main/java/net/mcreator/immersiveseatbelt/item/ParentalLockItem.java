package net.mcreator.immersiveseatbelt.item;

import net.minecraft.world.item.Item;

/**
 * No overrides. ParentalLockUsedProcedure reacts to its registry id.
 */
public class ParentalLockItem extends Item {
	public ParentalLockItem() {
		super(new Item.Properties().m_41487_(1));
	}
}
