/*
 * Drives parental control through chat. execute draws a parent's menu of linked children, with
 * buttons for each child's settings. sendRequestMenu shows a child the restrictions they have on.
 * Every button runs /parentalcontrols as the player who clicks it. run parses the child UUID, lets
 * only that child's controllers change anything except requests, updates the maps in
 * ParentalControlDataProcedure and redraws the parent's menu. A child's request goes through
 * sendRequest to each online controller, and their Allow and Deny buttons come back into run. All
 * state lives in the static maps, so offline children can still be edited by UUID.
 */
package net.mcreator.immersiveseatbelt.procedures;

import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The parental-control chat menus and the /parentalcontrols command their buttons run. Every button
 * is "/parentalcontrols <action> <childUuid>", with the restriction or water mode as a third word.
 */
@Mod.EventBusSubscriber
public class ParentalControlMenuProcedure {

	/**
	 * word() accepts one unquoted word, which covers UUID text with its hyphens. The two-word form
	 * passes an empty value, which is all that ban, unban, messages and clear_log need.
	 */
	@SubscribeEvent
	public static void onRegisterCommands(RegisterCommandsEvent event) {
		event.getDispatcher().register(Commands.m_82127_("parentalcontrols")
				.then(Commands.m_82129_("action", StringArgumentType.word())
						.then(Commands.m_82129_("child", StringArgumentType.word())
								.executes(ctx -> run((ServerPlayer) ctx.getSource().m_81374_(), StringArgumentType.getString(ctx, "action"),
										StringArgumentType.getString(ctx, "child"), ""))
								.then(Commands.m_82129_("value", StringArgumentType.word())
										.executes(ctx -> run((ServerPlayer) ctx.getSource().m_81374_(), StringArgumentType.getString(ctx, "action"),
												StringArgumentType.getString(ctx, "child"), StringArgumentType.getString(ctx, "value")))))));
	}

	/**
	 * The parent's menu: every child that lists the operator as a controller.
	 */
	public static void execute(ServerPlayer operator) {
		// Scans every child's controller list, so a parent linked to several children gets one
		// block per child, in HashMap iteration order.
		List<UUID> children = new ArrayList<>();
		for (Map.Entry<UUID, List<UUID>> entry : ParentalControlDataProcedure.allowedControllers.entrySet()) {
			if (entry.getValue().contains(operator.m_20148_()))
				children.add(entry.getKey());
		}
		// A parent with no links gets a hint and no header.
		if (children.isEmpty()) {
			operator.m_213846_(
					Component.m_237113_("No players are linked to your parental controls. Right-click a player to link them.").m_130940_(ChatFormatting.YELLOW));
			return;
		}

		operator.m_213846_(Component.m_237113_("=== Parental Controls ===").m_130940_(ChatFormatting.GOLD));
		for (UUID child : children) {
			String id = child.toString();
			// Looks the child up among online players. When they are offline, the UUID text stands
			// in for the name, and the buttons below still work because they carry the UUID.
			ServerPlayer childPlayer = operator.m_20194_().m_6846_().m_11259_(child);
			if (childPlayer != null) {
				operator.m_213846_(Component.m_237113_(childPlayer.m_36316_().getName()).m_130940_(ChatFormatting.AQUA));
			} else {
				operator.m_213846_(Component.m_237113_(id + " - Offline").m_130940_(ChatFormatting.DARK_GRAY));
			}

			MutableComponent restrictions = Component.m_237113_("  Restrictions: ").m_130940_(ChatFormatting.WHITE);
			// One button per restriction, in ALL's order. Each shows the current state, green when
			// on, and clicking it sends toggle for that restriction.
			for (String restriction : ParentalRestrictionProcedure.ALL) {
				boolean on = ParentalControlDataProcedure.has(child, restriction);
				restrictions.m_7220_(buildButton("[" + restriction + (on ? ": ON] " : ": OFF] "), on ? ChatFormatting.GREEN : ChatFormatting.GRAY,
						"/parentalcontrols toggle " + id + " " + restriction));
			}
			operator.m_213846_(restrictions);

			// A missing entry means water mode is off, which is why Off is highlighted when the
			// value is null.
			String water = ParentalControlDataProcedure.waterMode.get(child);
			MutableComponent waterRow = Component.m_237113_("  Water mode: " + (water == null ? "off" : water) + " ").m_130940_(ChatFormatting.WHITE);
			waterRow.m_7220_(buildButton("[Off] ", water == null ? ChatFormatting.GREEN : ChatFormatting.GRAY, "/parentalcontrols water " + id + " off"));
			waterRow.m_7220_(buildButton("[Teleport] ", "teleport".equals(water) ? ChatFormatting.GREEN : ChatFormatting.GRAY,
					"/parentalcontrols water " + id + " teleport"));
			waterRow.m_7220_(buildButton("[Float]", "float".equals(water) ? ChatFormatting.GREEN : ChatFormatting.GRAY,
					"/parentalcontrols water " + id + " float"));
			operator.m_213846_(waterRow);

			// Ban held item bans what the clicking parent holds, not anything the child has. A
			// later ban replaces the earlier one, because the map holds one stack per child.
			ItemStack banned = ParentalControlDataProcedure.playerBannedItems.get(child);
			MutableComponent itemRow = Component.m_237113_("  Banned item: " + (banned == null ? "none" : itemName(banned)) + " ")
					.m_130940_(ChatFormatting.WHITE);
			itemRow.m_7220_(buildButton("[Ban held item] ", ChatFormatting.RED, "/parentalcontrols ban " + id));
			itemRow.m_7220_(buildButton("[Clear ban] ", ChatFormatting.AQUA, "/parentalcontrols unban " + id));
			itemRow.m_7220_(buildButton("[Messages]", ChatFormatting.LIGHT_PURPLE, "/parentalcontrols messages " + id));
			operator.m_213846_(itemRow);
		}
	}

	/**
	 * The child's menu (request envelope): each restriction they have on, with a button asking the
	 * controllers to lift it.
	 */
	public static void sendRequestMenu(ServerPlayer child) {
		UUID uuid = child.m_20148_();
		// A child with no controller list, or an empty one, gets the "not linked" message and no
		// buttons.
		List<UUID> controllers = ParentalControlDataProcedure.allowedControllers.get(uuid);
		if (controllers == null || controllers.isEmpty()) {
			child.m_213846_(Component.m_237113_("You are not linked to any parental controls.").m_130940_(ChatFormatting.YELLOW));
			return;
		}
		// Filtering ALL keeps the request rows in menu order. With no active restriction there is
		// nothing to request, so the method stops here.
		List<String> active = ParentalRestrictionProcedure.ALL.stream().filter(r -> ParentalControlDataProcedure.has(uuid, r)).toList();
		if (active.isEmpty()) {
			child.m_213846_(Component.m_237113_("You have no active parental restrictions.").m_130940_(ChatFormatting.GREEN));
			return;
		}

		child.m_213846_(Component.m_237113_("=== Parental Controls - Requests ===").m_130940_(ChatFormatting.GOLD));
		for (String restriction : active) {
			// The child-UUID word in the button is the child's own. run ignores it for requests
			// and uses the clicking player instead.
			child.m_213846_(Component.m_237113_("  " + restriction + " ").m_130940_(ChatFormatting.RED)
					.m_7220_(buildButton("[Request]", ChatFormatting.AQUA, "/parentalcontrols request " + child.m_20149_() + " " + restriction)));
		}
	}

	private static int run(ServerPlayer operator, String action, String childId, String value) {
		UUID child = null;
		ServerPlayer childPlayer = null;
		// A malformed UUID leaves child null. HashMap.get(null) then finds no controller list, so
		// the command falls through to the "not a controller" reply, not an exception.
		try {
			child = UUID.fromString(childId);
			childPlayer = operator.m_20194_().m_6846_().m_11259_(child);
		} catch (IllegalArgumentException ignored) {}

		// A request is always the clicking child's own.
		if (action.equals("request")) {
			// The clicking player is treated as the child and value as the restriction. A request
			// needs no controller check because it changes nothing; it only sends messages.
			sendRequest(operator, value);
			return 1;
		}

		// Every action but a request changes or reads a child's settings, so only a controller of
		// that child may run it; the child may be offline, as the settings are kept by UUID.
		List<UUID> controllers = ParentalControlDataProcedure.allowedControllers.get(child);
		if (controllers == null || !controllers.contains(operator.m_20148_())) {
			operator.m_213846_(Component.m_237113_("You are not a parental controller of that player.").m_130940_(ChatFormatting.RED));
			return 0;
		}

		// Offline children are named by the UUID text typed in the command.
		String name = childPlayer != null ? childPlayer.m_36316_().getName() : childId;
		switch (action) {
			case "toggle" -> {
				// Set.add tells the two cases apart. Example: the first toggle PVP adds it and
				// reports ON. A second toggle PVP finds it already there, so lift removes it and
				// the reply says OFF.
				Set<String> restrictions = ParentalControlDataProcedure.activeRestrictions.computeIfAbsent(child, k -> new HashSet<>());
				if (restrictions.add(value)) {
					operator.m_213846_(Component.m_237113_(value + " is now ON for " + name + ".").m_130940_(ChatFormatting.GREEN));
				} else {
					lift(child, childPlayer, value);
					operator.m_213846_(Component.m_237113_(value + " is now OFF for " + name + ".").m_130940_(ChatFormatting.GRAY));
				}
			}
			case "water" -> {
				// Any value other than teleport or float removes the entry, and the reply says
				// off. This includes off itself and an empty value.
				if (value.equals("teleport") || value.equals("float")) {
					ParentalControlDataProcedure.waterMode.put(child, value);
				} else {
					value = "off";
					ParentalControlDataProcedure.waterMode.remove(child);
				}
				operator.m_213846_(Component.m_237113_("Water mode for " + name + " is now " + value + ".").m_130940_(ChatFormatting.AQUA));
			}
			case "ban" -> {
				// Uses the parent's main-hand stack. An empty hand stops here with 0, leaving any
				// earlier ban in place and the menu not redrawn.
				ItemStack held = operator.m_21205_();
				if (held.m_41619_()) {
					operator.m_213846_(Component.m_237113_("Hold the item you want to ban in your main hand.").m_130940_(ChatFormatting.YELLOW));
					return 0;
				}
				ParentalControlDataProcedure.playerBannedItems.put(child, held.m_41777_());
				operator.m_213846_(Component.m_237113_("Banned " + itemName(held) + " for " + name + ".").m_130940_(ChatFormatting.RED));
			}
			case "unban" -> {
				ParentalControlDataProcedure.playerBannedItems.remove(child);
				operator.m_213846_(Component.m_237113_("Cleared the item ban for " + name + ".").m_130940_(ChatFormatting.GREEN));
			}
			// Returns before the redraw at the end, so the log is the last thing in chat. The
			// Clear button reuses the UUID text from this command.
			case "messages" -> {
				operator.m_213846_(Component.m_237113_("=== Messages of " + name + " ===").m_130940_(ChatFormatting.GOLD));
				List<String> log = MessageLogProcedure.getLog(child);
				if (log.isEmpty())
					operator.m_213846_(Component.m_237113_("No messages logged.").m_130940_(ChatFormatting.GRAY));
				for (String line : log) {
					operator.m_213846_(Component.m_237113_(line).m_130940_(ChatFormatting.GRAY));
				}
				operator.m_213846_(buildButton("[Clear]", ChatFormatting.RED, "/parentalcontrols clear_log " + childId));
				return 1;
			}
			case "clear_log" -> {
				MessageLogProcedure.clear(child);
				operator.m_213846_(Component.m_237113_("Cleared the message log of " + name + ".").m_130940_(ChatFormatting.GREEN));
			}
			// Lifts the restriction even if the child had no such request. The child is only told
			// when online.
			case "allow" -> {
				lift(child, childPlayer, value);
				operator.m_213846_(Component.m_237113_("You lifted " + value + " for " + name + ".").m_130940_(ChatFormatting.GREEN));
				if (childPlayer != null)
					childPlayer.m_213846_(Component.m_237113_("Your request to lift " + value + " was allowed.").m_130940_(ChatFormatting.GREEN));
			}
			// Deny changes no settings, so it returns before the menu redraw.
			case "deny" -> {
				operator.m_213846_(Component.m_237113_("You denied " + name + "'s request to lift " + value + ".").m_130940_(ChatFormatting.RED));
				if (childPlayer != null)
					childPlayer.m_213846_(Component.m_237113_("Your request to lift " + value + " was denied.").m_130940_(ChatFormatting.RED));
				return 1;
			}
			// An unknown action returns 0 with no reply.
			default -> {
				return 0;
			}
		}
		// Every settings change ends here, so the parent sees buttons that reflect the new state.
		execute(operator);
		return 1;
	}

	/**
	 * Only online controllers get the request. sent records whether at least one did, and that
	 * decides which reply the child sees.
	 */
	private static void sendRequest(ServerPlayer child, String restriction) {
		String name = child.m_36316_().getName();
		boolean sent = false;
		List<UUID> controllers = ParentalControlDataProcedure.allowedControllers.get(child.m_20148_());
		if (controllers != null) {
			for (UUID controllerUUID : controllers) {
				ServerPlayer parent = child.m_20194_().m_6846_().m_11259_(controllerUUID);
				if (parent == null)
					continue;
				MutableComponent allowBtn = buildButton("[Allow]", ChatFormatting.GREEN, "/parentalcontrols allow " + child.m_20149_() + " " + restriction);
				MutableComponent denyBtn = buildButton("[Deny]", ChatFormatting.RED, "/parentalcontrols deny " + child.m_20149_() + " " + restriction);
				parent.m_213846_(Component.m_237113_(name + " asks you to lift " + restriction + ". ").m_130940_(ChatFormatting.YELLOW).m_7220_(allowBtn)
						.m_130946_(" ").m_7220_(denyBtn));
				sent = true;
			}
		}
		if (sent) {
			child.m_213846_(Component.m_237113_("Request to lift " + restriction + " sent to your parent.").m_130940_(ChatFormatting.YELLOW));
		} else {
			child.m_213846_(Component.m_237113_("None of your parents is online to answer your request.").m_130940_(ChatFormatting.RED));
		}
	}

	/**
	 * Turns a restriction off. ARMOR_LOCK keeps cursing armor only while on, so lifting it also
	 * takes the curse off the child's armor if they are online.
	 */
	private static void lift(UUID child, ServerPlayer childPlayer, String restriction) {
		// A child with no restriction set has nothing to remove. The armor step still runs.
		Set<String> restrictions = ParentalControlDataProcedure.activeRestrictions.get(child);
		if (restrictions != null)
			restrictions.remove(restriction);
		if (restriction.equals(ParentalRestrictionProcedure.ARMOR_LOCK) && childPlayer != null)
			InventoryGuardProcedure.removeBindingCurseFromArmor(childPlayer);
	}

	/**
	 * Shows the item's registry id as namespace:path, or a fixed phrase when the item has no
	 * registry key.
	 */
	private static String itemName(ItemStack stack) {
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		return id == null ? "an unregistered item" : id.m_135827_() + ":" + id.m_135815_();
	}

	/**
	 * The RUN_COMMAND click event makes the client run the command as the clicking player. That is
	 * why run checks the sender's own UUID against the controller list.
	 */
	private static MutableComponent buildButton(String label, ChatFormatting color, String command) {
		return Component.m_237113_(label).m_130938_(style -> style.m_131140_(color).m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, command)));
	}
}
