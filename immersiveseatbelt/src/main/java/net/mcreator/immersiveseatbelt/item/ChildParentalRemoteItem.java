package net.mcreator.immersiveseatbelt.item;

import net.minecraft.world.item.Item;

/**
 * No overrides. ChildParentalRemoteRightclickedProcedure reacts to this class.
 */
public class ChildParentalRemoteItem extends Item {
	public ChildParentalRemoteItem() {
		super(new Item.Properties().m_41487_(1));
	}
}
