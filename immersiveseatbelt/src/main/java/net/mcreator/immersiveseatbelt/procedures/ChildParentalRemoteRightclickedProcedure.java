/*
 * Runs a chat-based remote item: right-clicking a player links them, right-clicking the air
 * reopens the panel, and sendRemoteMenu prints the target's status with clickable buttons. Linking
 * stores LinkedRemoteType and ParentalLockerUUID on the target and the target's name on the
 * stack's tag. The air handler uses that name to find the target again. Each button runs a
 * /remotemanager subcommand for the target's name.
 */
package net.mcreator.immersiveseatbelt.procedures;

import net.mcreator.immersiveseatbelt.item.ChildParentalRemoteItem;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ChildParentalRemoteRightclickedProcedure {

	@SubscribeEvent
	public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
		ItemStack stack = event.getItemStack();
		if (stack.m_41720_() instanceof ChildParentalRemoteItem) {
			// The event is cancelled before the hand and side checks, so the default interaction
			// is suppressed even for the off hand and on the client, where the method then
			// returns.
			event.setCanceled(true);
			if (event.getHand() != InteractionHand.MAIN_HAND)
				return;
			if (event.getLevel().m_5776_())
				return;

			Player operator = event.getEntity();
			Entity target = event.getTarget();
			if (target instanceof Player targetPlayer) {
				String existingLink = targetPlayer.getPersistentData().m_128461_("LinkedRemoteType");
				String targetName = targetPlayer.m_36316_().getName();
				// A target that already has any LinkedRemoteType is refused, and the operator gets
				// a yellow notice naming the existing link.
				if (!existingLink.isEmpty()) {
					operator.m_213846_(Component.m_237113_(targetName + " Is already linked to a " + existingLink).m_130940_(ChatFormatting.YELLOW));
					return;
				}
				targetPlayer.getPersistentData().m_128359_("LinkedRemoteType", "ChildParentalRemote");
				targetPlayer.getPersistentData().m_128359_("ParentalLockerUUID", operator.m_20149_());
				// The stack keeps the target's profile name, which onRightClickAir later passes to
				// the server player-list lookup; the target keeps the operator's UUID string.
				stack.m_41784_().m_128359_("LinkedPlayerName", targetName);
				operator.m_213846_(Component.m_237113_("🔗 Linked remote to player: " + targetName).m_130940_(ChatFormatting.GREEN));
				targetPlayer.m_5661_(Component.m_237113_("You have been linked to a ChildParentalRemote by " + operator.m_7755_().getString() + ".").m_130940_(ChatFormatting.YELLOW),
						false);
				sendRemoteMenu(operator, targetPlayer);
			}
		}
	}

	@SubscribeEvent
	public static void onRightClickAir(PlayerInteractEvent.RightClickItem event) {
		ItemStack stack = event.getItemStack();
		if (stack.m_41720_() instanceof ChildParentalRemoteItem) {
			event.setCanceled(true);
			if (event.getHand() != InteractionHand.MAIN_HAND)
				return;
			if (event.getLevel().m_5776_())
				return;

			Player operator = event.getEntity();
			// The first check guards the tag read. A stack that fails either check counts as
			// unlinked, and the operator is told to right-click a player.
			if (stack.m_41782_() && stack.m_41783_().m_128441_("LinkedPlayerName")) {
				String linkedName = stack.m_41783_().m_128461_("LinkedPlayerName");
				Player targetPlayer = event.getLevel().m_7654_().m_6846_().m_11255_(linkedName);
				// Null means no online player has that name, which is reported as offline; the
				// stored name is left in place.
				if (targetPlayer != null) {
					sendRemoteMenu(operator, targetPlayer);
				} else {
					operator.m_213846_(Component.m_237113_("❌ Linked player (" + linkedName + ") is currently offline.").m_130940_(ChatFormatting.RED));
				}
			} else {
				operator.m_213846_(Component.m_237113_("❌ This remote is not linked to any player. Right-click a player to link.").m_130940_(ChatFormatting.YELLOW));
			}
		}
	}

	public static void sendRemoteMenu(Player operator, Player target) {
		String name = target.m_36316_().getName();
		boolean buckled = target.getPersistentData().m_128471_("SeatbeltOn");
		int mode = target.getPersistentData().m_128451_("ChildHarnessMode");
		String restraintType = target.getPersistentData().m_128461_("RestraintType");
		if (restraintType.isEmpty())
			restraintType = "none";
		// The cast truncates health: 19.5 is shown as 19.
		int hp = (int) target.m_21223_();
		int hunger = target.m_36324_().m_38702_();
		// Every "entity.minecraft." in the m_20675_ string is removed, so "entity.minecraft.boat"
		// becomes "boat" and other strings pass through unchanged.
		String vehicleName = (target.m_20202_() != null) ? target.m_20202_().m_6095_().m_20675_().replace("entity.minecraft.", "") : "none";
		operator.m_213846_(Component.m_237113_("=== Parental Remote - Family Manager ===").m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD));
		// The lock label depends only on the mode: 2 or 3 show Locked, and 0 or 1 show Unlocked,
		// even when the target wears no 5-point harness.
		String statusStr = String.format("%s - %s, %s, HP: %d❤, Hunger: %d/20,", name, buckled ? "Buckled" : "Unbuckled", mode >= 2 ? "Locked" : "Unlocked", hp, hunger);
		operator.m_213846_(Component.m_237113_(statusStr).m_130940_(ChatFormatting.GREEN));
		String restraintStr = String.format("Restraint: %s, Riding: %s", getReadableRestraint(restraintType, mode), vehicleName);
		operator.m_213846_(Component.m_237113_(restraintStr).m_130940_(ChatFormatting.GREEN));
		MutableComponent actions = Component.m_237113_("Actions: ").m_130940_(ChatFormatting.WHITE);
		actions.m_7220_(createCommandButton("[Buckle] ", "/remotemanager " + name + " buckle", ChatFormatting.GREEN));
		actions.m_7220_(createCommandButton("[Unbuckle] ", "/remotemanager " + name + " unbuckle", ChatFormatting.LIGHT_PURPLE));
		actions.m_7220_(createCommandButton("[Lock] ", "/remotemanager " + name + " lock", ChatFormatting.RED));
		actions.m_7220_(createCommandButton("[Unlock] ", "/remotemanager " + name + " unlock", ChatFormatting.AQUA));
		actions.m_7220_(createCommandButton("[Unlink]", "/remotemanager " + name + " unlink", ChatFormatting.LIGHT_PURPLE));
		operator.m_213846_(actions);
		MutableComponent types = Component.m_237113_("Set Type: ").m_130940_(ChatFormatting.WHITE);
		types.m_7220_(createCommandButton("[Lap] ", "/remotemanager " + name + " type_lap", ChatFormatting.WHITE));
		types.m_7220_(createCommandButton("[5-Point]", "/remotemanager " + name + " type_5point", ChatFormatting.GOLD));
		operator.m_213846_(types);
		// The mode row appears only for child_safety_harness. The current mode's button is BOLD
		// and the others GRAY, so mode 2 highlights [Secure].
		if ("child_safety_harness".equals(restraintType)) {
			MutableComponent modesRow = Component.m_237113_("5-Point Mode: ").m_130940_(ChatFormatting.WHITE);
			modesRow.m_7220_(createCommandButton("[Comfort] ", "/remotemanager " + name + " mode_comfort", (mode == 0) ? ChatFormatting.BOLD : ChatFormatting.GRAY));
			modesRow.m_7220_(createCommandButton("[Normal] ", "/remotemanager " + name + " mode_normal", (mode == 1) ? ChatFormatting.BOLD : ChatFormatting.GRAY));
			modesRow.m_7220_(createCommandButton("[Secure] ", "/remotemanager " + name + " mode_secure", (mode == 2) ? ChatFormatting.BOLD : ChatFormatting.GRAY));
			modesRow.m_7220_(createCommandButton("[Maximum]", "/remotemanager " + name + " mode_maximum", (mode == 3) ? ChatFormatting.BOLD : ChatFormatting.GRAY));
			operator.m_213846_(modesRow);
		}
	}

	private static MutableComponent createCommandButton(String text, String command, ChatFormatting color) {
		// Clicking runs the command as the clicking player; each label carries its own trailing
		// space for spacing in the row.
		return Component.m_237113_(text).m_130940_(color).m_130938_(style -> style.m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, command)));
	}

	/**
	 * Any mode outside 1 to 3, including 0 and negative values, reads as Comfort. Any other type
	 * is shown as is, and an empty one has already become "none".
	 */
	private static String getReadableRestraint(String type, int mode) {
		if ("child_safety_harness".equals(type)) {
			return switch (mode) {
				case 1 -> "5-Point Harness (Normal)";
				case 2 -> "5-Point Harness (Secure)";
				case 3 -> "5-Point Harness (Maximum)";
				default -> "5-Point Harness (Comfort)";
			};
		}
		return type;
	}

	/**
	 * Does nothing when called; all the work happens in the two event handlers.
	 */
	public static void execute() {
	}
}
