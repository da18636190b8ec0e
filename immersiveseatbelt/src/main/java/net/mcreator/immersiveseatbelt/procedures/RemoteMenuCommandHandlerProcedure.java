/*
 * Registers a "remotemanager <target> <action>" command that takes two string arguments. A call is
 * acted on only when the source is a player, that player passes a 150 ms debounce, the target is
 * online, and the held stack's LinkedPlayerName equals the target's profile name.
 * processRemoteAction then edits the target's SeatbeltOn, RestraintType and ChildHarnessMode,
 * calls SeatbeltSyncHandler.sendSync, and resends the menu through
 * ChildParentalRemoteRightclickedProcedure.sendRemoteMenu. The clickCooldown map is static and
 * shared by every executor.
 */
package net.mcreator.immersiveseatbelt.procedures;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.HashMap;
import java.util.UUID;

import net.mcreator.immersiveseatbelt.network.SeatbeltSyncHandler;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class RemoteMenuCommandHandlerProcedure {

	/**
	 * Maps each executor's uuid to the time, in milliseconds, of their last accepted click.
	 * Entries are added here but never removed anywhere in this class.
	 */
	private static final HashMap<UUID, Long> clickCooldown = new HashMap<>();

	@SubscribeEvent
	public static void onRegisterCommands(RegisterCommandsEvent event) {
		CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
		dispatcher.register(Commands.m_82127_("remotemanager")
			.requires(source -> source.m_6761_(0))
			.then(Commands.m_82129_("target", StringArgumentType.string())
				.then(Commands.m_82129_("action", StringArgumentType.string())
					.executes(context -> {
						CommandSourceStack source = context.getSource();
						if (source.m_81372_().m_5776_()) return 0;

						ServerPlayer executor = source.m_230896_();
						// Only this guard and the side check above return 0. Throttled calls and
						// calls that fail the link check still return 1.
						if (executor == null) return 0;

						// ignore repeated clicks within 150 ms
						long currentTime = System.currentTimeMillis();
						long lastClickTime = clickCooldown.getOrDefault(executor.m_20148_(), 0L);
						// Example: a click at 1000 ms is stored; one at 1100 ms gives 100 < 150
						// and is dropped without updating the stored time; one at 1160 ms passes.
						// So the gap is measured from the last accepted click.
						if (currentTime - lastClickTime < 150) {
							return 1;
						}
						clickCooldown.put(executor.m_20148_(), currentTime);

						// StringArgumentType.string() takes a single word or a quoted string, so
						// names need quotes only if they contain spaces.
						String targetNameString = StringArgumentType.getString(context, "target");
						String action = StringArgumentType.getString(context, "action");

						// This looks up an online player by name and gives null when none matches,
						// which the link check below treats as a silent no-op.
						ServerPlayer target = source.m_81377_().m_6846_().m_11255_(targetNameString);
						// Only the holder of a remote linked to the target may run its actions.
						CompoundTag remoteTag = executor.m_21205_().m_41783_();
						if (target != null && remoteTag != null && target.m_36316_().getName().equals(remoteTag.m_128461_("LinkedPlayerName"))) {
							processRemoteAction(executor, target, action);
						}
						return 1;
					})
				)
			)
		);
	}

	private static void processRemoteAction(ServerPlayer executor, ServerPlayer target, String action) {
		// There is no default case, so an unknown action changes nothing but still reaches the
		// menu resend at the end.
		switch (action) {
			case "buckle":
				target.getPersistentData().m_128379_("SeatbeltOn", true);
				// buckle fills in child_safety_harness with mode 1 only when RestraintType is
				// empty or "none"; any other type is kept as it was.
				if (target.getPersistentData().m_128461_("RestraintType").isEmpty() || "none".equals(target.getPersistentData().m_128461_("RestraintType"))) {
					target.getPersistentData().m_128359_("RestraintType", "child_safety_harness");
					target.getPersistentData().m_128405_("ChildHarnessMode", 1);
				}
				SeatbeltSyncHandler.sendSync(target);
				break;
			case "unbuckle":
				target.getPersistentData().m_128379_("SeatbeltOn", false);
				SeatbeltSyncHandler.sendSync(target);
				break;
			case "lock":
				// lock forces SeatbeltOn and mode 2 without checking RestraintType, unlike the
				// mode_* actions further down.
				target.getPersistentData().m_128379_("SeatbeltOn", true);
				target.getPersistentData().m_128405_("ChildHarnessMode", 2);
				SeatbeltSyncHandler.sendSync(target);
				break;
			case "unlock":
				// unlock resets only the mode to 0 and leaves SeatbeltOn as it was.
				target.getPersistentData().m_128405_("ChildHarnessMode", 0);
				SeatbeltSyncHandler.sendSync(target);
				break;

			case "type_lap":
				target.getPersistentData().m_128359_("RestraintType", "lap_belt");
				// The lap, 3-point and racing types remove ChildHarnessMode. type_5point instead
				// switches to child_safety_harness and sets mode 1.
				target.getPersistentData().m_128473_("ChildHarnessMode");
				SeatbeltSyncHandler.sendSync(target);
				break;
			case "type_3point":
				target.getPersistentData().m_128359_("RestraintType", "three_point_harness");
				target.getPersistentData().m_128473_("ChildHarnessMode");
				SeatbeltSyncHandler.sendSync(target);
				break;
			case "type_5point":
				target.getPersistentData().m_128359_("RestraintType", "child_safety_harness");
				target.getPersistentData().m_128405_("ChildHarnessMode", 1);
				SeatbeltSyncHandler.sendSync(target);
				break;
			case "type_racing":
				target.getPersistentData().m_128359_("RestraintType", "five_point_harness");
				target.getPersistentData().m_128473_("ChildHarnessMode");
				SeatbeltSyncHandler.sendSync(target);
				break;

			case "mode_comfort":
				// Each mode_* action changes anything only when RestraintType is
				// child_safety_harness. Otherwise there is no write and no sync, but the menu is
				// still resent.
				if ("child_safety_harness".equals(target.getPersistentData().m_128461_("RestraintType"))) {
					target.getPersistentData().m_128405_("ChildHarnessMode", 0);
					SeatbeltSyncHandler.sendSync(target);
				}
				break;
			case "mode_normal":
				if ("child_safety_harness".equals(target.getPersistentData().m_128461_("RestraintType"))) {
					target.getPersistentData().m_128405_("ChildHarnessMode", 1);
					SeatbeltSyncHandler.sendSync(target);
				}
				break;
			case "mode_secure":
				if ("child_safety_harness".equals(target.getPersistentData().m_128461_("RestraintType"))) {
					target.getPersistentData().m_128405_("ChildHarnessMode", 2);
					SeatbeltSyncHandler.sendSync(target);
				}
				break;
			case "mode_maximum":
				if ("child_safety_harness".equals(target.getPersistentData().m_128461_("RestraintType"))) {
					target.getPersistentData().m_128405_("ChildHarnessMode", 3);
					SeatbeltSyncHandler.sendSync(target);
				}
				break;

			case "unlink":
				// Clearing LinkedRemoteType on the target lets the register handler accept that
				// player again. The early return skips the menu, since the held stack no longer
				// names the target.
				executor.m_21205_().m_41784_().m_128473_("LinkedPlayerName");
				target.getPersistentData().m_128473_("LinkedRemoteType");
				executor.m_213846_(Component.m_237113_("🔓 Remote target unlinked."));
				return;
		}

		// Every case except unlink ends here, including unknown actions.
		ChildParentalRemoteRightclickedProcedure.sendRemoteMenu(executor, target);
	}
}
