/*
 * Answers a right-click on an entity with the vehicle seatbelt inspector by sending the inspector
 * a chat report of the target's SeatbeltDisabled flag and of each of its passengers. For each
 * player passenger it reads the buckle state, restraint type, who buckled them, how long they have
 * been buckled, and any parental lock or jam from that passenger's persistent data tag, using the
 * same keys the seatbelt procedures write. Once the item check passes, the event is cancelled,
 * whether the target is rejected as a player or reported.
 */
package net.mcreator.immersiveseatbelt.procedures;

import java.util.List;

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
public class VehicleSeatbeltInspectorUseProcedure {

	public static void execute() {
		// The inspection itself runs in onEntityInteract
	}

	@SubscribeEvent
	public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
		Player inspector = event.getEntity();
		if (inspector.m_9236_().m_5776_())
			return;

		// Check if item is the Vehicle Inspector
		ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(event.getItemStack().m_41720_());
		// Only the registry path is compared, so an item from any namespace whose path is
		// vehicle_seatbelt_inspector passes; an item with no registry key is skipped.
		if (itemId == null || !itemId.m_135815_().equals("vehicle_seatbelt_inspector"))
			return;

		Entity vehicle = event.getTarget();
		
		// Safety Check: Ensure we aren't inspecting a player
		// (The Player Inspector is separate and handles player entities)
		if (vehicle instanceof Player) {
			inspector.m_5661_(Component.m_237113_("That's a player \u2014 use the Player Seatbelt Inspector instead.").m_130940_(ChatFormatting.RED), false);
			event.setCanceled(true);
			return;
		}

		// Get Vehicle Status
		boolean seatbeltDisabled = vehicle.getPersistentData().m_128471_("SeatbeltDisabled");
		List<Entity> passengers = vehicle.m_20197_();

		inspector.m_213846_(Component.m_237113_("=== Vehicle Seatbelt Report ===").m_130940_(ChatFormatting.GOLD));
		inspector.m_213846_(Component.m_237113_("Seatbelt System: ").m_130940_(ChatFormatting.GRAY)
				.m_7220_(Component.m_237113_(seatbeltDisabled ? "Disabled" : "Enabled").m_130940_(seatbeltDisabled ? ChatFormatting.RED : ChatFormatting.GREEN)));
		inspector.m_213846_(Component.m_237113_("Passengers: " + passengers.size()).m_130940_(ChatFormatting.GRAY));

		if (passengers.isEmpty()) {
			inspector.m_213846_(Component.m_237113_("  No passengers currently riding.").m_130940_(ChatFormatting.DARK_GRAY));
		} else {
			for (Entity passenger : passengers) {
				if (passenger instanceof Player p) {
					
					// --- Gather Passenger Data ---
					boolean buckled = p.getPersistentData().m_128471_("SeatbeltOn");
					boolean parentalLocked = p.getPersistentData().m_128471_("ParentalLocked");
					int jammedTicks = p.getPersistentData().m_128451_("JammedTicks");
					
					// Seatbelt-specific data
					String buckledByName = p.getPersistentData().m_128461_("BuckledByName");
					long buckledAtTick = p.getPersistentData().m_128454_("BuckledAtTick");
					
					// Calculate buckled duration
					String buckledTimeText = "N/A";
					// A duration is shown only for a buckled player with a BuckledAtTick above
					// zero. Integer division drops partial seconds, so 1530 elapsed ticks is 76 s
					// and shows as 1m 16s, while 500 ticks shows as 25s.
					if (buckled && buckledAtTick > 0) {
						long ticksElapsed = inspector.m_9236_().m_46467_() - buckledAtTick;
						long secondsElapsed = ticksElapsed / 20;
						long minutes = secondsElapsed / 60;
						long seconds = secondsElapsed % 60;
						buckledTimeText = minutes > 0 ? minutes + "m " + seconds + "s" : seconds + "s";
					}
					
					// --- Restraint Translation ---
					String restraintRaw = p.getPersistentData().m_128461_("RestraintType");
					// An unrecognised or missing RestraintType matches no branch and stays None in
					// red.
					String restraintDisplay = "None";
					ChatFormatting restraintColor = ChatFormatting.RED;
					
					if ("three_point_harness".equals(restraintRaw)) {
						restraintDisplay = "3-Point";
						restraintColor = ChatFormatting.AQUA;
					} else if ("five_point_harness".equals(restraintRaw)) {
						restraintDisplay = "5-Point";
						restraintColor = ChatFormatting.LIGHT_PURPLE;
					} else if ("lap_belt".equals(restraintRaw)) {
						restraintDisplay = "Lap";
						restraintColor = ChatFormatting.YELLOW;
					} else if ("child_safety_harness".equals(restraintRaw)) {
						int mode = p.getPersistentData().m_128451_("ChildHarnessMode");
						// Modes 1 to 3 have their own names; 0, which an absent key reads as, and
						// any other value show as Comfort.
						switch(mode) {
							case 1: restraintDisplay = "Child Harness (Normal)"; break;
							case 2: restraintDisplay = "Child Harness (Secure)"; break;
							case 3: restraintDisplay = "Child Harness (Maximum)"; break;
							default: restraintDisplay = "Child Harness (Comfort)"; break;
						}
						restraintColor = ChatFormatting.GOLD;
					}
					
					// Seconds are truncated, so 1200 ticks shows 60s, and a value under 20 shows
					// 0s while still listed as jammed.
					String jammedText = jammedTicks > 0 ? "Jammed (" + (jammedTicks / 20) + "s)" : "";
					String buckledByText = buckledByName != null && !buckledByName.isEmpty() ? buckledByName : "Unknown";

					// --- Build Message ---
					ChatFormatting color = buckled ? ChatFormatting.GREEN : ChatFormatting.RED;
					
					inspector.m_213846_(Component.m_237113_("  - " + p.m_7755_().getString()).m_130940_(color));
					
					// Seatbelt status
					inspector.m_213846_(Component.m_237113_("    Buckled: ").m_130940_(ChatFormatting.GRAY)
							.m_7220_(Component.m_237113_(buckled ? "Yes" : "No").m_130940_(buckled ? ChatFormatting.GREEN : ChatFormatting.RED)));
					
					// Restraint Type
					inspector.m_213846_(Component.m_237113_("    Type: ").m_130940_(ChatFormatting.GRAY)
							.m_7220_(Component.m_237113_(restraintDisplay).m_130940_(restraintColor)));
					
					// Buckled By
					inspector.m_213846_(Component.m_237113_("    Buckled By: ").m_130940_(ChatFormatting.GRAY)
							.m_7220_(Component.m_237113_(buckledByText).m_130940_(ChatFormatting.WHITE)));
					
					// Time Buckled
					inspector.m_213846_(Component.m_237113_("    Time Buckled: ").m_130940_(ChatFormatting.GRAY)
							.m_7220_(Component.m_237113_(buckledTimeText).m_130940_(ChatFormatting.WHITE)));

					// Parental/Jammed Status
					if (parentalLocked) {
						inspector.m_213846_(Component.m_237113_("    Parental Locked").m_130940_(ChatFormatting.RED));
					}
					if (!jammedText.isEmpty()) {
						inspector.m_213846_(Component.m_237113_("    " + jammedText).m_130940_(ChatFormatting.RED));
					}

				} else {
					// Non-player riders have no seatbelt data read and get a single placeholder
					// line.
					inspector.m_213846_(Component.m_237113_("  - [Non-player passenger]").m_130940_(ChatFormatting.DARK_GRAY));
				}
			}
		}
		
		// Cancel the event so the item doesn't do anything vanilla
		event.setCanceled(true);
	}
}
