/*
 * Handles a right-click with any item whose registry path is "parental_remote", in any namespace.
 * It reads the stack's FamilyList of "uuid:name" strings and writes a chat report for each entry.
 * An online entry gets a status line built from the target's persistent data, then two rows of
 * clickable buttons. An offline entry, or one whose uuid text does not parse, gets a gray line and
 * a single unlink button. Every button comes from buildButton and runs a "/parentalremote ..."
 * command carrying that entry's uuid text.
 */
package net.mcreator.immersiveseatbelt.procedures;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class ParentalRemoteMenuProcedure {
	@SubscribeEvent
	public static void onRightClick(PlayerInteractEvent.RightClickItem event) {
		Player player = event.getEntity();
		// This guard comes before any reads, and the cast to ServerLevel further down relies on it
		// having already returned on the other side.
		if (player.m_9236_().m_5776_()) return;

		ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(event.getItemStack().m_41720_());
		// Only the path part of the id is compared, so an item called parental_remote in any
		// namespace passes.
		if (itemId == null || !itemId.m_135815_().equals("parental_remote")) return;

		CompoundTag nbt = event.getItemStack().m_41784_();
		// A missing key and an empty list (checked below) give the same yellow hint, so a remote
		// whose list was emptied looks the same as a new one.
		if (!nbt.m_128441_("FamilyList")) {
			player.m_213846_(Component.m_237113_("No players registered to your remote yet. Right-click a player to add them.").m_130940_(ChatFormatting.YELLOW));
			return;
		}

		// entries are string tags of the form "uuid:name"
		ListTag list = nbt.m_128437_("FamilyList", 8);
		if (list.isEmpty()) {
			player.m_213846_(Component.m_237113_("No players registered to your remote yet. Right-click a player to add them.").m_130940_(ChatFormatting.YELLOW));
			return;
		}

		player.m_213846_(Component.m_237113_("=== Parental Remote - Family Manager ===").m_130940_(ChatFormatting.GOLD));

		ServerLevel level = (ServerLevel) player.m_9236_();
		for (int i = 0; i < list.size(); i++) {
			String entry = list.m_128778_(i);
			// A limit of 2 splits only at the first colon, so "abc:Steve:x" gives ["abc",
			// "Steve:x"] and the name keeps its colons. An entry with no colon is skipped without
			// any message.
			String[] parts = entry.split(":", 2);
			if (parts.length < 2) continue;

			String uuidStr = parts[0];
			String name = parts[1];

			ServerPlayer target = null;
			// If UUID.fromString rejects the text, target stays null, so a malformed entry is
			// listed as offline instead of stopping the loop.
			try {
				UUID uuid = UUID.fromString(uuidStr);
				target = level.m_7654_().m_6846_().m_11259_(uuid);
			} catch (IllegalArgumentException ignored) {}

			if (target == null) {
				MutableComponent statusLine = Component.m_237113_(name + " - Offline").m_130940_(ChatFormatting.DARK_GRAY);
				player.m_213846_(statusLine);

				MutableComponent unlinkBtn = buildButton("[Unlink]", ChatFormatting.DARK_RED, "/parentalremote unlink " + uuidStr);
				player.m_213846_(Component.m_237113_("  ").m_7220_(unlinkBtn));
			} else {
				boolean seatbelt = target.getPersistentData().m_128471_("SeatbeltOn");
				boolean locked = target.getPersistentData().m_128471_("ParentalLocked");
				int jammed = target.getPersistentData().m_128451_("JammedTicks");
				boolean riding = target.m_20159_();
				float hp = target.m_21223_();
				int hunger = target.m_36324_().m_38702_();
				String harnessType = target.getPersistentData().m_128461_("RestraintType");
				// The restraint falls back from RestraintType to SeatRestraintType when the first
				// is empty or "none", then to "lap_belt". For example, RestraintType "none" with
				// an empty SeatRestraintType ends as "lap_belt".
				if (harnessType == null || harnessType.isEmpty() || "none".equals(harnessType))
					harnessType = target.getPersistentData().m_128461_("SeatRestraintType");
				if (harnessType == null || harnessType.isEmpty())
					harnessType = "lap_belt";
				// Any value outside the four cases, including "lap_belt" and
				// "child_safety_harness", is labelled Lap Belt.
				String harnessLabel = switch (harnessType) {
					case "three_point_harness" -> "3-Point Harness (Physical)";
					case "five_point_harness" -> "5-Point Harness (Physical)";
					case "3_point" -> "3-Point Harness (Remote)";
					case "racing_harness" -> "5-Point Harness (Remote)";
					default -> "Lap Belt";
				};
				// This strips "entity." and turns the remaining dots into spaces, so a string like
				// "entity.minecraft.boat" shows as "minecraft boat". When the player is not riding
				// or has no vehicle, it shows "None".
				String vehicle = riding && target.m_20202_() != null
						? target.m_20202_().m_6095_().m_20675_().replace("entity.", "").replace(".", " ")
						: "None";

				// Both divisions are integer-truncated: JammedTicks 130 gives "Jammed (6s)", and
				// hp 15.0 gives 7.5, cast to 7. The jammed part is left out when the value is zero
				// or negative.
				String status = (seatbelt ? "Buckled" : "Unbuckled")
						+ (locked ? ", Locked" : ", Unlocked")
						+ (jammed > 0 ? ", Jammed (" + (jammed / 20) + "s)" : "")
						+ ", HP: " + (int)(hp / 2) + "♥"
						+ ", Hunger: " + hunger + "/20"
						+ ", Restraint: " + harnessLabel
						+ ", Riding: " + vehicle;

				// The line colour depends only on SeatbeltOn; the lock, jam and harness state do
				// not change it.
				ChatFormatting nameColor = seatbelt ? ChatFormatting.GREEN : ChatFormatting.RED;
				MutableComponent statusLine = Component.m_237113_(name + " - " + status).m_130940_(nameColor);
				player.m_213846_(statusLine);

				MutableComponent buckleBtn = buildButton("[Buckle]", ChatFormatting.GREEN, "/parentalremote buckle " + uuidStr);
				MutableComponent unbuckleBtn = buildButton("[Unbuckle]", ChatFormatting.GRAY, "/parentalremote unbuckle " + uuidStr);
				MutableComponent lockBtn = buildButton("[Lock]", ChatFormatting.RED, "/parentalremote lock " + uuidStr);
				MutableComponent unlockBtn = buildButton("[Unlock]", ChatFormatting.AQUA, "/parentalremote unlock " + uuidStr);
				MutableComponent unlinkBtn = buildButton("[Unlink]", ChatFormatting.LIGHT_PURPLE, "/parentalremote unlink " + uuidStr);

				MutableComponent row1 = Component.m_237113_("  Actions: ")
					.m_7220_(buckleBtn).m_130946_(" ").m_7220_(unbuckleBtn).m_130946_(" ").m_7220_(lockBtn).m_130946_(" ").m_7220_(unlockBtn).m_130946_(" ").m_7220_(unlinkBtn);

				MutableComponent lapBtn = buildButton("[Lap]", ChatFormatting.WHITE, "/parentalremote set_restraint_lap " + uuidStr);
				MutableComponent threePtBtn = buildButton("[3-Point]", ChatFormatting.YELLOW, "/parentalremote set_restraint_3pt " + uuidStr);
				MutableComponent racingBtn = buildButton("[Racing]", ChatFormatting.LIGHT_PURPLE, "/parentalremote set_restraint_racing " + uuidStr);

				MutableComponent row2 = Component.m_237113_("   Set Type: ")
						.m_7220_(lapBtn).m_130946_(" ").m_7220_(threePtBtn).m_130946_(" ").m_7220_(racingBtn);

				player.m_213846_(row1);
				player.m_213846_(row2);
			}
		}
	}

	/**
	 * The label is wrapped in a style with a colour and a RUN_COMMAND click event, so clicking it
	 * makes the viewer's client run the command as that viewer.
	 */
	private static MutableComponent buildButton(String label, ChatFormatting color, String command) {
		return Component.m_237113_(label).m_130938_(style -> style
			.m_131140_(color)
			.m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, command))
		);
	}

	public static void execute() {}
}
