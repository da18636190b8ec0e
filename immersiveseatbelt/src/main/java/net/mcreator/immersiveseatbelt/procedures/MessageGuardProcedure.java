/*
 * Screens private-message commands from players against parental-control flags and records allowed
 * messages for monitored players. onCommand parses the raw command text. It blocks the command
 * when ParentalControlDataProcedure has MSG_LOCK for the sender, or MSG_PARENT_ONLY with a target
 * who is not an online linked controller, and it alerts online controllers on each block. Messages
 * that pass are not changed. They are copied into MessageLogProcedure for the sender and the named
 * target when that player has a non-empty controller list.
 */
package net.mcreator.immersiveseatbelt.procedures;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.CommandEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class MessageGuardProcedure {
	private static final List<String> MSG_COMMANDS = List.of("msg", "tell", "w");

	@SubscribeEvent
	public static void onCommand(CommandEvent event) {
		// Commands from a non-player source return here untouched.
		if (!(event.getParseResults().getContext().getSource().m_81373_() instanceof ServerPlayer player))
			return;

		String input = event.getParseResults().getReader().getString().trim();
		if (input.startsWith("/")) input = input.substring(1);

		// The limit of 3 keeps the whole message in the last part. For example, "/msg Alex see you
		// soon" gives msg, Alex and "see you soon", while "/msg Alex" has two parts and returns.
		String[] parts = input.split("\\s+", 3);
		if (parts.length < 3) return;

		// Lower-casing lets "MSG" or "Tell" match too.
		String commandName = parts[0].toLowerCase();
		if (!MSG_COMMANDS.contains(commandName)) return;

		String targetName = parts[1];
		String message = parts[2];

		UUID uuid = player.m_20148_();
		String senderName = player.m_36316_().getName();

		if (ParentalControlDataProcedure.has(uuid, ParentalRestrictionProcedure.MSG_LOCK)) {
			event.setCanceled(true);
			player.m_213846_(Component.m_237113_("Private messaging is disabled by parental controls!").m_130940_(ChatFormatting.RED));
			notifyControllers(player, "attempted to send a private message to " + targetName + " (blocked).", ChatFormatting.RED);
			return;
		}

		if (ParentalControlDataProcedure.has(uuid, ParentalRestrictionProcedure.MSG_PARENT_ONLY)) {
			// Only online controllers can match, and names are compared ignoring case, so a
			// restricted sender can reach only a parent who is online.
			boolean targetIsController = isLinkedController(player, targetName);

			if (!targetIsController) {
				event.setCanceled(true);
				player.m_213846_(Component.m_237113_("You can only message your parent.").m_130940_(ChatFormatting.RED));
				notifyControllers(player, "attempted to message " + targetName + " but is restricted to messaging only their parent.", ChatFormatting.RED);
				return;
			}

		}

		ServerPlayer target = player.m_20194_().m_6846_().m_11255_(targetName);

		if (isMonitored(uuid)) {
			MessageLogProcedure.log(uuid, senderName, message);
		}

		// The second log is skipped when the target is the sender, so a message to oneself is
		// stored once. A target name that finds no online player gives null, and only the sender's
		// log is written.
		if (target != null && !target.m_20148_().equals(uuid)) {
			if (isMonitored(target.m_20148_())) {
				MessageLogProcedure.log(target.m_20148_(), senderName, message);
			}
		}
	}

	private static boolean isMonitored(UUID player) {
		List<UUID> controllers = ParentalControlDataProcedure.allowedControllers.get(player);
		return controllers != null && !controllers.isEmpty();
	}

	private static boolean isLinkedController(ServerPlayer player, String targetName) {
		List<UUID> controllers = ParentalControlDataProcedure.allowedControllers.get(player.m_20148_());
		if (controllers == null || controllers.isEmpty()) return false;

		for (UUID controllerUUID : controllers) {
			ServerPlayer controller = player.m_20194_().m_6846_().m_11259_(controllerUUID);
			if (controller != null && controller.m_36316_().getName().equalsIgnoreCase(targetName)) {
				return true;
			}
		}
		return false;
	}

	private static void notifyControllers(ServerPlayer player, String suffix, ChatFormatting color) {
		List<UUID> controllers = ParentalControlDataProcedure.allowedControllers.get(player.m_20148_());
		if (controllers == null) return;

		for (UUID controllerUUID : controllers) {
			ServerPlayer parent = player.m_20194_().m_6846_().m_11259_(controllerUUID);
			if (parent != null) {
				parent.m_213846_(Component.m_237113_("[Parental Controls] ALERT: " + player.m_36316_().getName() + " " + suffix).m_130940_(color));
			}
		}
	}
}
