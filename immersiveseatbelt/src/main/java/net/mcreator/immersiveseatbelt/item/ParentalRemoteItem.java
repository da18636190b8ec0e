package net.mcreator.immersiveseatbelt.item;

import net.minecraft.world.item.Item;

/**
 * No overrides. ParentalRemoteRegisterProcedure and ParentalRemoteMenuProcedure react to its registry id.
 */
public class ParentalRemoteItem extends Item {
	public ParentalRemoteItem() {
		super(new Item.Properties().m_41487_(1));
	}
}
