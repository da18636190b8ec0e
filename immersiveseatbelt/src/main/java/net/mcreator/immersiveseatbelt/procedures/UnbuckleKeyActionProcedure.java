/*
 * Handles one press of the seatbelt key: an unbuckled player is buckled, and a buckled one goes
 * through a fixed order of restraint rules that unbuckle, refuse, or send an approval prompt to
 * the player whose UUID is stored as ParentalLockerUUID. All state lives in the player's
 * persistent data tag, read and written through keys such as SeatbeltOn, RestraintType,
 * SeatRestraintType, ChildHarnessMode and JammedTicks. A parental lock and an active jam are
 * checked first and block both directions. calculateSpam counts rapid presses and sets the jam,
 * and each branch that changes SeatbeltOn calls SeatbeltSyncHandler.sendSync for server players.
 */
package net.mcreator.immersiveseatbelt.procedures;

import java.util.UUID;

import net.mcreator.immersiveseatbelt.network.SeatbeltSyncHandler;
import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class UnbuckleKeyActionProcedure {
	/**
	 * Written into JammedTicks when the press count reaches SPAM_THRESHOLD; while JammedTicks
	 * stays above zero, every press is refused at the jam check.
	 */
	private static final int JAM_DURATION_TICKS = 1200; // 60 seconds * 20 ticks
	/**
	 * Largest gap, inclusive, between one counted press and the next for the count to keep
	 * growing; a longer gap restarts the count at 1.
	 */
	private static final int SPAM_WINDOW_TICKS = 40; // 2 seconds * 20 ticks
	private static final int SPAM_THRESHOLD = 3;
	/**
	 * Unbuckling through the default seat-restraint path is refused while player.m_21223_() is
	 * below this value, and each refused attempt counts toward the jam.
	 */
	private static final float HEALTH_LOCK_THRESHOLD = 8.0F;

	public static void execute(Entity entity) {
		if (entity instanceof Player player) {
			if (!player.m_20159_())
				return;

			CompoundTag data = player.getPersistentData();
			long currentTick = player.m_9236_().m_46467_();

			// Checked before everything else, so a parental lock blocks buckling as well as
			// unbuckling, and every attempt is reported through ParentalNotificationBellProcedure.
			if (data.m_128471_("ParentalLocked")) {
				player.m_5661_(Component.m_237113_("A Parental lock has been set on your seatbelt, you may not unbuckle.")
						.m_130940_(ChatFormatting.RED), true);
				
				ParentalNotificationBellProcedure.notify(player, "Player tried to unbuckle (Parental Locked)");
				
				return;
			}

			// Any positive JammedTicks refuses the press outright; this class only ever sets the
			// value and never lowers it.
			if (data.m_128451_("JammedTicks") > 0) {
				player.m_5661_(Component.m_237113_("Seatbelt mechanism jammed!").m_130940_(ChatFormatting.RED), true);
				return;
			}

			boolean isBuckled = data.m_128471_("SeatbeltOn");

			if (isBuckled) {
				// Physical restraint types are tested in the order child harness, five-point,
				// three-point; only when none of them matches does SeatRestraintType decide.
				String physicalRestraint = data.m_128461_("RestraintType");

				// --- ADVANCED HARNESS LOGIC (Child Harness with Remote) ---
				if ("child_safety_harness".equals(physicalRestraint)) {
					int currentMode = data.m_128451_("ChildHarnessMode");
					// Modes 2 and above refuse without contacting the remote holder; lower modes,
					// including 0 when the key is absent, go on to the request or free-release
					// path.
					if (currentMode >= 2) {
						player.m_5661_(Component.m_237113_("Harness security level is too high! You cannot unbuckle or request release.").m_130940_(ChatFormatting.DARK_RED), true);
						ParentalNotificationBellProcedure.notify(player, "Player tried to unbuckle (Advanced Harness Locked - Tier " + currentMode + ")");
						return; 
					}

					// With a stored locker UUID the owner must approve the release; without one,
					// the harness opens at once.
					String lockerUUID = data.m_128461_("ParentalLockerUUID");
					if (lockerUUID != null && !lockerUUID.isEmpty()) {
						try {
							// UUID.fromString throws on a malformed stored value, and the catch
							// below turns that into an error message instead of a failed key
							// press.
							ServerPlayer owner = player.m_9236_().m_7654_().m_6846_().m_11259_(UUID.fromString(lockerUUID));
							if (owner != null) {
								long lastRequestTime = data.m_128454_("LastUnbuckleRequestTick");
								// Requests are limited to one per 100 ticks: a request at tick
								// 5000 blocks another until tick 5100. The stored tick is updated
								// only once the owner is found online, and only this child-harness
								// path has a cooldown.
								if (currentTick - lastRequestTime < 100) {
									player.m_5661_(Component.m_237113_("Please wait before sending another request.").m_130940_(ChatFormatting.RED), true);
									return;
								}
								data.m_128356_("LastUnbuckleRequestTick", currentTick);

								// The buttons run parentalremote commands that name this player by
								// m_20149_(), so the release or denial happens when the owner
								// clicks, not here.
								MutableComponent yesBtn = Component.m_237113_("[Yes]").m_130938_((style) -> {
									return style.m_131140_(ChatFormatting.GREEN).m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/parentalremote force_unbuckle " + player.m_20149_()));
								});
								MutableComponent noBtn = Component.m_237113_("[No]").m_130938_((style) -> {
									return style.m_131140_(ChatFormatting.RED).m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/parentalremote deny_unbuckle " + player.m_20149_()));
								});

								owner.m_213846_(Component.m_237113_("Allow passenger \"").m_130946_(player.m_7755_().getString())
									.m_130946_("\" to open their Advanced Harness? ").m_7220_(yesBtn).m_130946_(" ").m_7220_(noBtn));
								
								player.m_5661_(Component.m_237113_("Unbuckle request sent to " + owner.m_7755_().getString() + ".").m_130940_(ChatFormatting.YELLOW), true);
								ParentalNotificationBellProcedure.notify(player, "Player requested release from Advanced Harness");
							} else {
								player.m_5661_(Component.m_237113_("The remote controller is offline. You cannot unbuckle.").m_130940_(ChatFormatting.RED), true);
							}
						} catch (Exception e) {
							player.m_5661_(Component.m_237113_("Error processing advanced harness connection.").m_130940_(ChatFormatting.RED), true);
						}
						return;
					} else {
						// A free release clears both SeatbeltOn and RestraintType, so the next
						// press buckles instead of running the harness checks again.
						data.m_128379_("SeatbeltOn", false);
						data.m_128359_("RestraintType", "none");
						player.m_5661_(Component.m_237113_("Advanced Harness unbuckled (No remote signature)").m_130940_(ChatFormatting.GRAY), true);
						if (player instanceof ServerPlayer sp) SeatbeltSyncHandler.sendSync(sp);
						return;
					}
				}
				
				// --- 5-POINT PHYSICAL HARNESS LOCK ---
				if ("five_point_harness".equals(physicalRestraint)) {
					player.m_5661_(Component.m_237113_("You are secured with a 5-Point Harness and cannot unbuckle! Someone must release you.").m_130940_(ChatFormatting.RED), true);
					ParentalNotificationBellProcedure.notify(player, "Player tried to unbuckle (5-Point Physical Harness)");
					return;
				}
				
				// --- 3-POINT PHYSICAL HARNESS LOGIC ---
				if ("three_point_harness".equals(physicalRestraint)) {
					// Same request flow as the child harness, but with no mode check and no
					// cooldown, so each press while the owner is online sends a new prompt.
					String lockerUUID = data.m_128461_("ParentalLockerUUID");
					if (lockerUUID != null && !lockerUUID.isEmpty()) {
						try {
							ServerPlayer owner = player.m_9236_().m_7654_().m_6846_().m_11259_(UUID.fromString(lockerUUID));
							if (owner != null) {
								MutableComponent yesBtn = Component.m_237113_("[Yes]").m_130938_((style) -> {
									return style.m_131140_(ChatFormatting.GREEN).m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/parentalremote force_unbuckle " + player.m_20149_()));
								});
								MutableComponent noBtn = Component.m_237113_("[No]").m_130938_((style) -> {
									return style.m_131140_(ChatFormatting.RED).m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/parentalremote deny_unbuckle " + player.m_20149_()));
								});
								
								owner.m_213846_(Component.m_237113_("Allow \"").m_130946_(player.m_7755_().getString())
									.m_130946_("\" to unbuckle their 3-point harness? ").m_7220_(yesBtn).m_130946_(" ").m_7220_(noBtn));
								
								player.m_5661_(Component.m_237113_("Unbuckle request sent to " + owner.m_7755_().getString() + ".").m_130940_(ChatFormatting.YELLOW), true);
								ParentalNotificationBellProcedure.notify(player, "Player requested to unbuckle (3-Point Physical Harness)");
							} else {
								player.m_5661_(Component.m_237113_("The person who buckled you is not online. You cannot unbuckle.").m_130940_(ChatFormatting.RED), true);
							}
						} catch (Exception e) {
							player.m_5661_(Component.m_237113_("Error processing permission request.").m_130940_(ChatFormatting.RED), true);
						}
						return;
					} else {
						data.m_128379_("SeatbeltOn", false);
						data.m_128359_("RestraintType", "none");
						player.m_5661_(Component.m_237113_("Seatbelt unbuckled").m_130940_(ChatFormatting.GRAY), true);
						if (player instanceof ServerPlayer sp) SeatbeltSyncHandler.sendSync(sp);
						return;
					}
				}

				// --- SEAT RESTRAINT LOGIC ---
				String remoteRestraint = data.m_128461_("SeatRestraintType");
				// An absent or empty SeatRestraintType counts as lap_belt, which matches neither
				// special case and falls through to the health check.
				if (remoteRestraint == null || remoteRestraint.isEmpty()) remoteRestraint = "lap_belt";

				if (remoteRestraint.equals("racing_harness")) {
					player.m_5661_(Component.m_237113_("You are secured with a 5-Point Harness and cannot unbuckle!").m_130940_(ChatFormatting.RED), true);
					ParentalNotificationBellProcedure.notify(player, "Player tried to unbuckle (5-Point Remote Harness)");
					return;
				}

				if (remoteRestraint.equals("3_point")) {
					String lockerUUID = data.m_128461_("ParentalLockerUUID");
					if (lockerUUID != null && !lockerUUID.isEmpty()) {
						try {
							ServerPlayer owner = player.m_9236_().m_7654_().m_6846_().m_11259_(UUID.fromString(lockerUUID));
							if (owner != null) {
								MutableComponent yesBtn = Component.m_237113_("[Yes]").m_130938_((style) -> {
									return style.m_131140_(ChatFormatting.GREEN).m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/parentalremote force_unbuckle " + player.m_20149_()));
								});
								MutableComponent noBtn = Component.m_237113_("[No]").m_130938_((style) -> {
									return style.m_131140_(ChatFormatting.RED).m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/parentalremote deny_unbuckle " + player.m_20149_()));
								});
								owner.m_213846_(Component.m_237113_("Allow \"").m_130946_(player.m_7755_().getString()).m_130946_("\" to unbuckle? ").m_7220_(yesBtn).m_130946_(" ").m_7220_(noBtn));
								player.m_5661_(Component.m_237113_("Unbuckle request sent to the remote owner.").m_130940_(ChatFormatting.YELLOW), true);
								ParentalNotificationBellProcedure.notify(player, "Player requested to unbuckle (3-Point Remote Harness)");
							} else {
								player.m_5661_(Component.m_237113_("Remote owner is not online to grant permission.").m_130940_(ChatFormatting.RED), true);
							}
						} catch (Exception e) {
							player.m_5661_(Component.m_237113_("Error processing permission request.").m_130940_(ChatFormatting.RED), true);
						}
						return;
					} else {
						// Unlike the physical-harness releases, this one leaves RestraintType as
						// stored.
						data.m_128379_("SeatbeltOn", false);
						player.m_5661_(Component.m_237113_("Seatbelt unbuckled").m_130940_(ChatFormatting.GRAY), true);
						if (player instanceof ServerPlayer sp) SeatbeltSyncHandler.sendSync(sp);
						return;
					}
				}

				if (player.m_21223_() < HEALTH_LOCK_THRESHOLD) {
					player.m_5661_(Component.m_237113_("You are too injured to unbuckle!").m_130940_(ChatFormatting.RED), true);
					calculateSpam(player, data, currentTick);
					return;
				}

				data.m_128379_("SeatbeltOn", false);
				player.m_5661_(Component.m_237113_("Seatbelt unbuckled").m_130940_(ChatFormatting.GRAY), true);
				if (player instanceof ServerPlayer sp) SeatbeltSyncHandler.sendSync(sp);

			} else {
				// Each buckle attempt is counted first, and JammedTicks is read again afterwards
				// so that the press that triggers the jam does not also buckle. For example,
				// buckling at ticks 100, 120 and 140, with healthy unbuckles in between, gives
				// counts 1, 2 and 3, so the third press jams instead of buckling.
				calculateSpam(player, data, currentTick);
				if (data.m_128451_("JammedTicks") > 0)
					return;
				data.m_128379_("SeatbeltOn", true);
				player.m_5661_(Component.m_237113_("Buckled in").m_130940_(ChatFormatting.GREEN), true);
				if (player instanceof ServerPlayer sp) SeatbeltSyncHandler.sendSync(sp);
			}
		}
	}

	/**
	 * pressCount grows while each press comes at most SPAM_WINDOW_TICKS after the previous one, so
	 * the window slides with every press rather than starting at the first. Reaching
	 * SPAM_THRESHOLD stores the jam and zeroes the count. For example, presses at 100, 130 and 165
	 * leave gaps of 30 and 35, both within 40, giving counts 1, 2 and 3 and a jam.
	 */
	private static void calculateSpam(Player player, CompoundTag data, long currentTick) {
		long lastPressTick = data.m_128454_("SeatbeltLastPressTick");
		int pressCount = data.m_128451_("SeatbeltPressCount");
		if (currentTick - lastPressTick <= SPAM_WINDOW_TICKS) {
			pressCount++;
		} else {
			pressCount = 1;
		}
		data.m_128356_("SeatbeltLastPressTick", currentTick);
		data.m_128405_("SeatbeltPressCount", pressCount);
		if (pressCount >= SPAM_THRESHOLD) {
			data.m_128405_("JammedTicks", JAM_DURATION_TICKS);
			data.m_128405_("SeatbeltPressCount", 0);
			player.m_5661_(Component.m_237113_("Seatbelt mechanism jammed for 1 minute!").m_130940_(ChatFormatting.RED), true);
			// The jam is synced here because both calling branches return without sending a sync
			// of their own once the jam is set.
			if (player instanceof ServerPlayer sp) SeatbeltSyncHandler.sendSync(sp);
		}
	}
}
