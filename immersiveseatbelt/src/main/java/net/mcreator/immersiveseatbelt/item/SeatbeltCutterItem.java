package net.mcreator.immersiveseatbelt.item;

import net.minecraft.world.item.Item;

/**
 * No overrides. It acts through the cut seatbelt key (SeatbeltCutterUseProcedure).
 */
public class SeatbeltCutterItem extends Item {
	public SeatbeltCutterItem() {
		super(new Item.Properties().m_41487_(1));
	}
}
