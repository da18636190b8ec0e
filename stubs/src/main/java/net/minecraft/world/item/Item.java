// Stand-in for Minecraft's Item: properties and the two interactions the host calls.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Item {
	private final Properties properties;

	public Item(Properties properties) {
		this.properties = properties;
	}

	public boolean m_41472_() {
		return properties.nutrition > 0;
	}

	public int nutrition() {
		return properties.nutrition;
	}

	public int maxStackSize() {
		return properties.maxStackSize;
	}

	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		// Edible items pass too; the game starts eating them.
		return new InteractionResultHolder<>(InteractionResult.PASS, player.m_21120_(hand));
	}

	public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
		return InteractionResult.PASS;
	}

	public static class Properties {
		int maxStackSize = 64;
		int nutrition;

		public Properties m_41487_(int maxStackSize) {
			this.maxStackSize = maxStackSize;
			return this;
		}

		public Properties m_41497_(Rarity rarity) {
			// The rarity is dropped, unlike the game.
			return this;
		}

		/**
		 * The host's food: a positive nutrition makes the item edible.
		 */
		public Properties food(int nutrition) {
			this.nutrition = nutrition;
			return this;
		}
	}
}
