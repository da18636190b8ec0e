package net.mcreator.immersiveseatbelt.item;

import net.minecraft.world.item.Item;

/**
 * No overrides. VehicleSeatbeltInspectorUseProcedure reacts to its registry id.
 */
public class VehicleSeatbeltInspectorItem extends Item {
	public VehicleSeatbeltInspectorItem() {
		super(new Item.Properties().m_41487_(1));
	}
}
