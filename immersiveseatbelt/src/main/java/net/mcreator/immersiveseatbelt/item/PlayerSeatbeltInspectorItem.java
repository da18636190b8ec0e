package net.mcreator.immersiveseatbelt.item;

import net.minecraft.world.item.Item;

/**
 * No overrides. PlayerSeatbeltInspectorUseProcedure reacts to its registry id.
 */
public class PlayerSeatbeltInspectorItem extends Item {
	public PlayerSeatbeltInspectorItem() {
		super(new Item.Properties().m_41487_(1));
	}
}
