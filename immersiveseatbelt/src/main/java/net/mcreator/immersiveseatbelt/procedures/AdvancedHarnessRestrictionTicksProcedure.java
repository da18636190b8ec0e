package net.mcreator.immersiveseatbelt.procedures;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Enforces the harness's mode 3 on the server side only.
 */
@Mod.EventBusSubscriber
public class AdvancedHarnessRestrictionTicksProcedure {

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.START) {
			return;
		}

		Player player = event.player;

		// Server-Side Only
		if (player.m_9236_().m_5776_())
			return;

		// Must be buckled
		if (!player.getPersistentData().m_128471_("SeatbeltOn")) {
			return;
		}

		// Must be the 5-point harness
		if (!"child_safety_harness".equals(player.getPersistentData().m_128461_("RestraintType"))) {
			return;
		}

		// Modes 0 to 2 have no per-tick effect here.
		int currentMode = player.getPersistentData().m_128451_("ChildHarnessMode");

		// Maximum mode: close any open container and keep the first hotbar slot selected
		if (currentMode == 3) {
			// Re-applied at the start of every tick, so reopening a container or switching slots
			// is undone on the next tick.
			if (player.f_36096_ != player.f_36095_) {
				player.m_6915_();
			}

			player.m_150109_().f_35977_ = 0;
		}
	}
}
