/*
 * Cancels a player's entity attacks and block left-clicks while shouldBlockInteractions holds: the
 * player is buckled, wears child_safety_harness, and has ChildHarnessMode of 1 or higher. Both
 * handlers share that single check, so modes 1 to 3 block both kinds of interaction and mode 0
 * blocks neither.
 */
package net.mcreator.immersiveseatbelt.procedures;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class AdvancedHarnessAttackPreventionProcedure {

	@SubscribeEvent
	public static void onAttackEntity(AttackEntityEvent event) {
		// A non-player source yields null, and the null test then leaves the attack alone.
		Player player = event.getEntity() instanceof Player ? event.getEntity() : null;
		if (player != null && shouldBlockInteractions(player)) {
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
		Player player = event.getEntity();
		if (shouldBlockInteractions(player)) {
			event.setCanceled(true);
		}
	}

	private static boolean shouldBlockInteractions(Player player) {
		if (player == null) {
			return false;
		}

		// Must be buckled
		if (!player.getPersistentData().m_128471_("SeatbeltOn")) {
			return false;
		}

		// Must be the correct 5-point harness type
		if (!"child_safety_harness".equals(player.getPersistentData().m_128461_("RestraintType"))) {
			return false;
		}

		// Must be in Normal (1) mode or stricter
		int currentMode = player.getPersistentData().m_128451_("ChildHarnessMode");

		// For example, mode 0 returns false and the attack goes ahead, while mode 2 returns true
		// and the event is cancelled.
		return currentMode >= 1;
	}
}
