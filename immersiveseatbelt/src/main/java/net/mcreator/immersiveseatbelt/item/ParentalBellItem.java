/*
 * Declares a plain item with default properties and no custom behaviour.
 */
package net.mcreator.immersiveseatbelt.item;

import net.minecraft.world.item.Item;

public class ParentalBellItem extends Item {
	public ParentalBellItem() {
		super(new Item.Properties());
	}
}
