// Stand-in for Forge's PlayerXpEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityEvent;

public class PlayerXpEvent extends EntityEvent {
	public PlayerXpEvent(Player player) {
		super(player);
	}

	@Override
	public Player getEntity() {
		return (Player) super.getEntity();
	}

	public static class XpChange extends PlayerXpEvent {
		/**
		 * Fixed here; Forge's XpChange lets listeners change it with setAmount.
		 */
		private final int amount;

		public XpChange(Player player, int amount) {
			super(player);
			this.amount = amount;
		}

		public int getAmount() {
			return amount;
		}
	}
}
