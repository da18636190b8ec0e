/*
 * Shows a player's restraint state when someone right-clicks an entity while holding an item whose
 * registry path is "player_seatbelt_inspector". A non-player target gets a red hint. A player
 * target gets a header and seven labelled lines built from its persistent data and riding state.
 * The interaction is cancelled in both cases, and no data is written.
 */
package net.mcreator.immersiveseatbelt.procedures;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class PlayerSeatbeltInspectorUseProcedure {
	@SubscribeEvent
	public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
		Player inspector = event.getEntity();
		if (inspector.m_9236_().m_5776_()) return;

		ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(event.getItemStack().m_41720_());
		if (itemId == null || !itemId.m_135815_().equals("player_seatbelt_inspector")) return;

		Entity target = event.getTarget();
		// The non-player branch cancels here because it returns before the cancel at the end of
		// the method.
		if (!(target instanceof Player targetPlayer)) {
			inspector.m_5661_(Component.m_237113_("That's not a player — use the Vehicle Seatbelt Inspector for vehicles.").m_130940_(ChatFormatting.RED), false);
			event.setCanceled(true);
			return;
		}

		boolean seatbelt = targetPlayer.getPersistentData().m_128471_("SeatbeltOn");
		boolean locked = targetPlayer.getPersistentData().m_128471_("ParentalLocked");
		int jammedTicks = targetPlayer.getPersistentData().m_128451_("JammedTicks");
		boolean isRiding = targetPlayer.m_20159_();

		String buckledBy = targetPlayer.getPersistentData().m_128461_("BuckledByName");
		long buckledAtTick = targetPlayer.getPersistentData().m_128454_("BuckledAtTick");

		String timeBuckled = "N/A";
		// The elapsed time is worked out only when SeatbeltOn is set and BuckledAtTick is
		// positive; otherwise it shows "N/A". With a current tick of 12500 and BuckledAtTick of
		// 10000: 2500 ticks, then 125 s, then 2 minutes and 5 seconds, shown as "2m 5s". Under a
		// minute, only seconds are shown.
		if (seatbelt && buckledAtTick > 0) {
			long currentTick = targetPlayer.m_9236_().m_46467_();
			long elapsedTicks = currentTick - buckledAtTick;
			long seconds = elapsedTicks / 20;
			long minutes = seconds / 60;
			seconds = seconds % 60;
			timeBuckled = minutes > 0 ? minutes + "m " + seconds + "s" : seconds + "s";
		}

		// RestraintType is read with no fallback to SeatRestraintType, so an empty or unrecognised
		// value shows a red "None".
		String restraintType = targetPlayer.getPersistentData().m_128461_("RestraintType");
		String restraintName = "None";
		ChatFormatting restraintColor = ChatFormatting.RED;
		if ("three_point_harness".equals(restraintType)) {
			restraintName = "3-Point Harness";
			restraintColor = ChatFormatting.AQUA;
		} else if ("five_point_harness".equals(restraintType)) {
			restraintName = "5-Point Racing Harness";
			restraintColor = ChatFormatting.LIGHT_PURPLE;
		} else if ("lap_belt".equals(restraintType)) {
			restraintName = "Lap Belt";
			restraintColor = ChatFormatting.YELLOW;
		} else if ("child_safety_harness".equals(restraintType)) {
			int mode = targetPlayer.getPersistentData().m_128451_("ChildHarnessMode");
			// Modes 1 to 3 have names, and 0, a missing key or any other number all show as
			// Comfort.
			String modeName = switch (mode) {
				case 1 -> "Normal";
				case 2 -> "Secure";
				case 3 -> "Maximum";
				default -> "Comfort";
			};
			restraintName = "Child Safety Harness (" + modeName + ")";
			restraintColor = ChatFormatting.GOLD;
		}

		// Ticks are converted with integer division: 130 ticks shows "Yes (6s)", and 0 or less
		// shows "No".
		String jammedText = jammedTicks > 0 ? "Yes (" + (jammedTicks / 20) + "s)" : "No";
		// An empty BuckledByName is shown as "Unknown".
		String buckledText = (buckledBy != null && !buckledBy.isEmpty()) ? buckledBy : "Unknown";

		inspector.m_213846_(Component.m_237113_("=== Seatbelt Status: " + targetPlayer.m_7755_().getString() + " ===").m_130940_(ChatFormatting.GOLD));
		inspector.m_213846_(Component.m_237113_("Buckled: ").m_130940_(ChatFormatting.GRAY)
			.m_7220_(Component.m_237113_(seatbelt ? "Yes" : "No").m_130940_(seatbelt ? ChatFormatting.GREEN : ChatFormatting.RED)));
		inspector.m_213846_(Component.m_237113_("Type: ").m_130940_(ChatFormatting.GRAY)
			.m_7220_(Component.m_237113_(restraintName).m_130940_(restraintColor)));
		inspector.m_213846_(Component.m_237113_("Buckled By: ").m_130940_(ChatFormatting.GRAY)
			.m_7220_(Component.m_237113_(buckledText).m_130940_(ChatFormatting.WHITE)));
		inspector.m_213846_(Component.m_237113_("Time Buckled: ").m_130940_(ChatFormatting.GRAY)
			.m_7220_(Component.m_237113_(timeBuckled).m_130940_(ChatFormatting.WHITE)));
		inspector.m_213846_(Component.m_237113_("Parental Locked: ").m_130940_(ChatFormatting.GRAY)
			.m_7220_(Component.m_237113_(locked ? "Yes" : "No").m_130940_(locked ? ChatFormatting.RED : ChatFormatting.GREEN)));
		inspector.m_213846_(Component.m_237113_("Jammed: ").m_130940_(ChatFormatting.GRAY)
			.m_7220_(Component.m_237113_(jammedText).m_130940_(jammedTicks > 0 ? ChatFormatting.RED : ChatFormatting.GREEN)));
		inspector.m_213846_(Component.m_237113_("Riding: ").m_130940_(ChatFormatting.GRAY)
			.m_7220_(Component.m_237113_(isRiding ? "Yes" : "No").m_130940_(isRiding ? ChatFormatting.GREEN : ChatFormatting.GRAY)));

		// For a player target, the cancel happens only after the whole report has been sent.
		event.setCanceled(true);
	}

	public static void execute() {}
}
