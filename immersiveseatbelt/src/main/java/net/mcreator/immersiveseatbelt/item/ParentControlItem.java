/*
 * Declares a plain item built with m_41487_(1) and no custom behaviour.
 */
package net.mcreator.immersiveseatbelt.item;

import net.minecraft.world.item.Item;

public class ParentControlItem extends Item {
	public ParentControlItem() {
		super(new Item.Properties().m_41487_(1));
	}
}
