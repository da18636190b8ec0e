// Stand-in for Minecraft's FoodData.
package net.minecraft.world.food;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class FoodData {
	public int foodLevel = 20;

	public int m_38702_() {
		return foodLevel;
	}

	public void m_38712_(Item item, ItemStack stack) {
		// Unlike the game, saturation is ignored.
		if (item.m_41472_())
			foodLevel = Math.min(20, foodLevel + item.nutrition());
	}
}
