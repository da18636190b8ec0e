/*
 * Enforces per-player parental restrictions through Forge event handlers. Most handlers take the
 * event's server player and ask ParentalControlDataProcedure.has whether a
 * ParentalRestrictionProcedure flag is set for that UUID. When it is, they cancel the event and
 * send a red chat message. The parent_control item links a target player to the holder by adding
 * the holder's UUID to allowedControllers, the list that notifyControllers and the tether rule
 * later read. onPlayerTick applies the continuous rules at the end of each player tick, using
 * static maps keyed by UUID for rescue cooldowns and per-night bedtime state. The rescue helpers
 * share one pattern: search outward for a landing position, zero velocity, teleport and report.
 */
package net.mcreator.immersiveseatbelt.procedures;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.CommandBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.BuiltinDimensionTypes;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityMountEvent;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.PlayerXpEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
public class InventoryGuardProcedure {

	/**
	 * Each map holds the System.currentTimeMillis value of a player's last successful rescue.
	 * onPlayerTick waits 1500 ms for water and 2000 ms for lava between attempts. A failed search
	 * writes nothing, so the next tick tries again.
	 */
	private static final Map<UUID, Long> waterCooldowns = new HashMap<>();
	private static final Map<UUID, Long> lavaCooldowns = new HashMap<>();

	/**
	 * Per-night bedtime state. The resolved flag stops resolveBedtimeForPlayer running twice in
	 * one night, the locked position is where the tick pins the player, and the notified flag
	 * limits the vehicle warning to one per night. The morning branch of onPlayerTick clears all
	 * three.
	 */
	private static final Map<UUID, Boolean> bedtimeResolvedTonight = new HashMap<>();
	private static final Map<UUID, BlockPos> bedtimeLockedPosition = new HashMap<>();
	private static final Map<UUID, Boolean> bedtimeWaitingNotified = new HashMap<>();

	/**
	 * Each word is quoted and wrapped in \b boundaries, so it matches only as a whole word in any
	 * case. "HELL!" matches the "hell" pattern, but "hello" does not, because the "o" continues
	 * the word past the boundary.
	 */
	private static final List<Pattern> BLOCKED_WORD_PATTERNS = Arrays
			.asList("damn", "nigger", "wanker", "ass", "bastard", "prick", "cunt", "slut", "hell", "admn", "motherfuck", "motherfucker",
					"fuckass")
			.stream().map(w -> Pattern.compile("\\b" + Pattern.quote(w) + "\\b", Pattern.CASE_INSENSITIVE)).toList();

	/**
	 * Runs at HIGHEST priority. The trade lock is checked before the hand test, so a villager
	 * interaction is cancelled for either hand.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
		if (!(event.getEntity() instanceof ServerPlayer operator))
			return;

		if (ParentalControlDataProcedure.has(operator.m_20148_(), ParentalRestrictionProcedure.TRADE_LOCK)) {
			if (event.getTarget() instanceof AbstractVillager) {
				event.setCanceled(true);
				operator.m_213846_(Component.m_237113_("Trading is disabled by parental controls!").m_130940_(ChatFormatting.RED));
				return;
			}
		}

		// Linking continues only for the main-hand event, so one click is handled once.
		if (event.getHand() != InteractionHand.MAIN_HAND)
			return;
		if (!isModItem(event.getItemStack(), "parent_control"))
			return;

		// The event is cancelled before the target is examined, so the remote never performs its
		// normal interaction with any entity, even when linking is refused.
		event.setCanceled(true);

		Entity targetEntity = event.getTarget();
		if (targetEntity instanceof ServerPlayer target) {
			if (target.m_20148_().equals(operator.m_20148_())) {
				operator.m_213846_(Component.m_237113_("You can't link yourself to your own remote.").m_130940_(ChatFormatting.RED));
				return;
			}
			// computeIfAbsent creates the target's controller list on first link. The list is
			// added to in place, so the change is visible through allowedControllers at once. The
			// contains check keeps each controller in it at most once.
			List<UUID> controllers = ParentalControlDataProcedure.allowedControllers.computeIfAbsent(target.m_20148_(), k -> new ArrayList<>());

			if (controllers.contains(operator.m_20148_())) {
				operator.m_213846_(Component.m_237113_(target.m_36316_().getName() + " is already linked to your remote.")
						.m_130940_(ChatFormatting.YELLOW));
				return;
			}
			controllers.add(operator.m_20148_());
			operator.m_213846_(Component.m_237113_("Linked " + target.m_36316_().getName() + " to your remote.").m_130940_(ChatFormatting.GREEN));
			target.m_213846_(
					Component.m_237113_(operator.m_36316_().getName() + " has linked you to their parental remote.").m_130940_(ChatFormatting.YELLOW));

			ParentalControlMenuProcedure.execute(operator);
		} else {
			operator.m_213846_(Component.m_237113_("You can only link players.").m_130940_(ChatFormatting.RED));
		}
	}

	/**
	 * Main-hand use of the envelope or remote opens a menu instead of the item's normal use, and
	 * setting SUCCESS as the cancellation result reports the click as handled. Off-hand use is
	 * left to onOffhandUse.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onRightClick(PlayerInteractEvent.RightClickItem event) {
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;
		if (event.getHand() == InteractionHand.OFF_HAND)
			return;

		ItemStack stack = event.getItemStack();

		if (isModItem(stack, "request_envelope")) {
			event.setCanceled(true);
			event.setCancellationResult(InteractionResult.SUCCESS);
			ParentalControlMenuProcedure.sendRequestMenu(player);
			return;
		}

		if (isModItem(stack, "parent_control")) {
			event.setCanceled(true);
			event.setCancellationResult(InteractionResult.SUCCESS);
			ParentalControlMenuProcedure.execute(player);
			return;
		}
	}

	/**
	 * Returns true only when the stack's registered item id has namespace "immersive_seatbelt" and
	 * exactly the given path. An item with no registry key gives false.
	 */
	private static boolean isModItem(ItemStack stack, String path) {
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		return id != null && id.m_135827_().equals("immersive_seatbelt") && id.m_135815_().equals(path);
	}

	/**
	 * Called on every tick while ARMOR_LOCK is set, so the level check matters: the enchantment is
	 * added only to non-empty pieces that lack it, and the rest are left untouched.
	 */
	public static void applyBindingCurseToArmor(Player target) {
		for (ItemStack armor : target.m_6168_()) {
			if (!armor.m_41619_() && armor.getEnchantmentLevel(Enchantments.f_44975_) == 0) {
				armor.m_41663_(Enchantments.f_44975_, 1);
			}
		}
	}

	public static void removeBindingCurseFromArmor(Player target) {
		for (ItemStack armor : target.m_6168_()) {
			removeBindingCurseOnly(armor);
		}
	}

	/**
	 * The off-hand stack goes into the main inventory when it fits and is handed to m_7197_ when
	 * it doesn't. The slot is emptied in both cases.
	 */
	public static void clearOffhand(Player target) {
		ItemStack offhand = target.m_21206_();
		if (!offhand.m_41619_()) {
			if (!target.m_150109_().m_36054_(offhand.m_41777_()))
				target.m_7197_(offhand.m_41777_(), false, false);
			target.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
		}
	}

	/**
	 * Rewrites the stack's enchantment map without this one enchantment, keeping every other
	 * enchantment and its level. Empty stacks and stacks without it are never rewritten.
	 */
	private static void removeBindingCurseOnly(ItemStack stack) {
		if (stack.m_41619_())
			return;
		Map<Enchantment, Integer> current = EnchantmentHelper.m_44831_(stack);
		if (!current.containsKey(Enchantments.f_44975_))
			return;

		current.remove(Enchantments.f_44975_);
		EnchantmentHelper.m_44865_(current, stack);
	}

	/**
	 * Checks run in a fixed order, and the first set flag cancels and returns, so one click sends
	 * one message. BUILD cancels every right-click on a block, ahead of the three block-specific
	 * locks.
	 */
	@SubscribeEvent
	public static void onBlockRightClick(PlayerInteractEvent.RightClickBlock event) {
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;

		UUID uuid = player.m_20148_();
		BlockState blockState = player.m_9236_().m_8055_(event.getPos());

		if (ParentalControlDataProcedure.has(uuid, ParentalRestrictionProcedure.BUILD)) {
			event.setCanceled(true);
			player.m_213846_(Component.m_237113_("Placing blocks is disabled by parental controls!").m_130940_(ChatFormatting.RED));
			return;
		}

		if (ParentalControlDataProcedure.has(uuid, ParentalRestrictionProcedure.SLEEP_LOCK)) {
			// This is the same block tag that findNearestBed searches for.
			if (blockState.m_204336_(BlockTags.f_13038_)) {
				event.setCanceled(true);
				player.m_213846_(Component.m_237113_("You are not allowed to sleep right now.").m_130940_(ChatFormatting.RED));
				return;
			}
		}

		if (ParentalControlDataProcedure.has(uuid, ParentalRestrictionProcedure.ENDER_CHEST_LOCK)) {

			if (blockState.m_60713_(Blocks.f_50265_)) {
				event.setCanceled(true);
				player.m_213846_(Component.m_237113_("Your ender chest access is disabled by parental controls!").m_130940_(ChatFormatting.RED));
				return;
			}
		}

		if (ParentalControlDataProcedure.has(uuid, ParentalRestrictionProcedure.COMMAND_BLOCK_LOCK)) {
			// The block entity is looked up only when the command-block lock is set.
			BlockEntity be = player.m_9236_().m_7702_(event.getPos());
			if (be instanceof CommandBlockEntity) {
				event.setCanceled(true);
				player.m_213846_(Component.m_237113_("Command block access is disabled by parental controls!").m_130940_(ChatFormatting.RED));
				return;
			}
		}
	}

	@SubscribeEvent
	public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;

		if (ParentalControlDataProcedure.has(player.m_20148_(), ParentalRestrictionProcedure.BUILD)) {
			event.setCanceled(true);
			player.m_213846_(Component.m_237113_("Mining is disabled by parental controls!").m_130940_(ChatFormatting.RED));
			return;
		}
	}

	/**
	 * Cancels every XP change, gain or loss, without a message.
	 */
	@SubscribeEvent
	public static void onXpChange(PlayerXpEvent.XpChange event) {
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;

		if (ParentalControlDataProcedure.has(player.m_20148_(), ParentalRestrictionProcedure.XP_LOCK)) {
			event.setCanceled(true);
			return;
		}
	}

	@SubscribeEvent
	public static void onItemToss(ItemTossEvent event) {
		if (!(event.getPlayer() instanceof ServerPlayer player))
			return;

		// Besides cancelling, the tossed stack is given back to the inventory, with m_7197_ as the
		// fallback when it doesn't fit. m_146870_ is then called on the tossed entity.
		if (ParentalControlDataProcedure.has(player.m_20148_(), ParentalRestrictionProcedure.DROP_ITEM_LOCK)) {
			event.setCanceled(true);
			if (!player.m_150109_().m_36054_(event.getEntity().m_32055_()))
				player.m_7197_(event.getEntity().m_32055_(), false, false);
			event.getEntity().m_146870_();
			player.m_213846_(Component.m_237113_("Dropping items is disabled by parental controls!").m_130940_(ChatFormatting.RED));
			return;
		}
	}

	/**
	 * Off-hand use is handled here at HIGH priority, after the HIGHEST onRightClick has already
	 * returned for off-hand events.
	 */
	@SubscribeEvent(priority = EventPriority.HIGH)
	public static void onOffhandUse(PlayerInteractEvent.RightClickItem event) {
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;

		if (event.getHand() == InteractionHand.OFF_HAND) {
			if (ParentalControlDataProcedure.has(player.m_20148_(), ParentalRestrictionProcedure.OFFHAND)) {
				event.setCanceled(true);
				player.m_213846_(Component.m_237113_("Your off-hand usage is disabled by parental controls!").m_130940_(ChatFormatting.RED));
				return;
			}
		}
	}

	@SubscribeEvent
	public static void onEntityMountVehicle(EntityMountEvent event) {
		// Dismount events pass through untouched, and only mounting a Boat is checked.
		if (!event.isMounting() || !(event.getEntityMounting() instanceof ServerPlayer player))
			return;

		if (event.getEntityBeingMounted() instanceof Boat) {
			if (ParentalControlDataProcedure.has(player.m_20148_(), ParentalRestrictionProcedure.BOATS)) {
				event.setCanceled(true);
				player.m_213846_(Component.m_237113_("Your boat access is disabled by parental controls!").m_130940_(ChatFormatting.RED));
				return;
			}
		}
	}

	/**
	 * PvP is blocked in both directions. A flagged attacker can't hit any player, and a flagged
	 * target can't be hit; in that case the message goes to the attacker when it is a server
	 * player.
	 */
	@SubscribeEvent
	public static void onPlayerAttackEntity(AttackEntityEvent event) {
		if (event.getEntity() instanceof ServerPlayer attacker && event.getTarget() instanceof Player) {
			if (ParentalControlDataProcedure.has(attacker.m_20148_(), ParentalRestrictionProcedure.PVP)) {
				event.setCanceled(true);
				attacker.m_213846_(Component.m_237113_("Your PvP access is disabled by parental controls!").m_130940_(ChatFormatting.RED));
				return;
			}
		}

		if (event.getTarget() instanceof ServerPlayer target) {
			if (ParentalControlDataProcedure.has(target.m_20148_(), ParentalRestrictionProcedure.PVP)) {
				event.setCanceled(true);
				if (event.getEntity() instanceof ServerPlayer attacker) {
					attacker.m_213846_(Component.m_237113_("This player has PvP disabled by parental controls!").m_130940_(ChatFormatting.RED));
				}
			}
		}
	}

	@SubscribeEvent
	public static void onLivingHurt(LivingHurtEvent event) {
		if (event.getEntity() instanceof ServerPlayer victim) {
			UUID uuid = victim.m_20148_();

			if (ParentalControlDataProcedure.has(uuid, ParentalRestrictionProcedure.ANTI_LAVA)) {
				// Any of three damage types counts under ANTI_LAVA. Unlike the tick check, this
				// path has no cooldown, so every such hit tries a rescue within 12 blocks and 0 to
				// 8 blocks up.
				if (event.getSource().m_276093_(DamageTypes.f_268546_)
						|| event.getSource().m_276093_(DamageTypes.f_268631_)
						|| event.getSource().m_276093_(DamageTypes.f_268468_)) {

					event.setCanceled(true);
					victim.m_20095_();
					rescueFromHazard(victim, lavaCooldowns, 12, 0, 8, "Lava rescue activated! Moved to safe terrain.");
					return;
				}
			}

			// Blocks damage to a PVP-flagged player when the source's m_7639_ is any Player.
			if (ParentalControlDataProcedure.has(uuid, ParentalRestrictionProcedure.PVP) && event.getSource().m_7639_() instanceof Player) {
				event.setCanceled(true);
				return;
			}

			// The hurt is cancelled even when rescueFromSuffocation finds no spot.
			if (ParentalControlDataProcedure.has(uuid, ParentalRestrictionProcedure.SUFFOCATION)) {
				if (event.getSource().m_276093_(DamageTypes.f_268612_)) {
					event.setCanceled(true);
					rescueFromSuffocation(victim);
				}
			}
		}

		// Checked for every Player victim, including ones that fell through the block above, so a
		// flagged attacker's damage is cancelled whatever the victim's own flags.
		if (event.getEntity() instanceof Player && event.getSource().m_7639_() instanceof ServerPlayer attacker) {
			if (ParentalControlDataProcedure.has(attacker.m_20148_(), ParentalRestrictionProcedure.PVP)) {
				event.setCanceled(true);
				return;
			}
		}
	}

	@SubscribeEvent
	public static void onFarmlandTrample(BlockEvent.FarmlandTrampleEvent event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			if (ParentalControlDataProcedure.has(player.m_20148_(), ParentalRestrictionProcedure.ANTI_TRAMPLE)) {
				event.setCanceled(true);
				return;
			}
		}
	}

	@SubscribeEvent
	public static void onPlayerChat(ServerChatEvent event) {
		ServerPlayer player = event.getPlayer();
		if (player == null)
			return;

		UUID uuid = player.m_20148_();

		// Mute is checked before the filter, so a muted player's message is dropped without any
		// filter alert to controllers.
		if (ParentalControlDataProcedure.has(uuid, ParentalRestrictionProcedure.CHAT_MUTE)) {
			event.setCanceled(true);
			player.m_213846_(Component.m_237113_("Your public chat access is muted by parental controls!").m_130940_(ChatFormatting.RED));
			return;
		}

		if (ParentalControlDataProcedure.has(uuid, ParentalRestrictionProcedure.CHAT_FILTER)) {
			String message = event.getRawText();
			// The first matching pattern cancels the message and sends one alert, however many
			// words match.
			for (Pattern pattern : BLOCKED_WORD_PATTERNS) {
				if (pattern.matcher(message).find()) {
					event.setCanceled(true);
					player.m_213846_(Component.m_237113_("Message blocked: Please keep chat family friendly!").m_130940_(ChatFormatting.RED));
					notifyControllers(player, "attempted to say a filtered word.", ChatFormatting.GOLD);
					return;
				}
			}
		}
	}

	@SubscribeEvent
	public static void onPlayerChangedDimension(EntityTravelToDimensionEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;

		UUID uuid = player.m_20148_();
		// The destination is compared as a dimension key, while the current level is compared by
		// dimension type.
		boolean enteringNether = event.getDimension().equals(Level.f_46429_);
		boolean leavingNether = player.m_9236_().m_220362_().equals(BuiltinDimensionTypes.f_223539_);

		// The leavingNether branch runs only when the destination isn't Level.f_46429_, and it
		// then alerts whatever the destination is. A locked player gets the cancel message, but
		// controllers get no alert.
		if (enteringNether) {
			if (ParentalControlDataProcedure.has(uuid, ParentalRestrictionProcedure.NETHER_LOCK)) {
				event.setCanceled(true);
				player.m_213846_(
						Component.m_237113_("[Parental Controls] The Nether is currently locked for you!").m_130940_(ChatFormatting.RED));
			} else {
				notifyControllers(player, "has entered the Nether!", ChatFormatting.GOLD);
			}
		} else if (leavingNether) {

			notifyControllers(player, "has left the Nether safely!", ChatFormatting.GREEN);
		}
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Rules run once per tick, on the END phase and server side only. now is read once and
		// shared by both cooldown checks.
		if (event.phase != TickEvent.Phase.END)
			return;
		if (!(event.player instanceof ServerPlayer player))
			return;

		UUID uuid = player.m_20148_();
		long now = System.currentTimeMillis();

		// FREEZE zeroes velocity every tick. On even tick counts it also teleports the player to
		// f_19854_, f_19855_ and f_19856_.
		if (ParentalControlDataProcedure.has(uuid, ParentalRestrictionProcedure.FREEZE)) {
			player.m_20334_(0.0D, 0.0D, 0.0D);
			player.f_19864_ = true;
			if (player.f_19797_ % 2 == 0) {
				player.m_6021_(player.f_19854_, player.f_19855_, player.f_19856_);
			}
		}

		if (ParentalControlDataProcedure.has(uuid, ParentalRestrictionProcedure.ANTI_LAVA)) {
			// With the 2000 ms cooldown, a rescue at now = 10000 blocks the next one until now
			// passes 12000. m_20095_ is still called on every qualifying tick.
			if (player.m_20077_() || player.m_9236_().m_8055_(player.m_20183_()).m_60713_(Blocks.f_49991_)) {
				player.m_20095_();
				long last = lavaCooldowns.getOrDefault(uuid, 0L);
				if (now - last > 2000L) {
					rescueFromHazard(player, lavaCooldowns, 12, 0, 8, "Lava rescue activated! Teleported out of the hazard safely.");
				}
			}
		}

		if (ParentalControlDataProcedure.has(uuid, ParentalRestrictionProcedure.NO_FLY)) {
			// The flag is cleared and m_6885_ is called on each tick it is found set. The message
			// is limited to ticks whose count is a multiple of 20.
			if (player.m_150110_().f_35935_) {
				player.m_150110_().f_35935_ = false;
				player.m_6885_();
				if (player.f_19797_ % 20 == 0) {
					player.m_213846_(Component.m_237113_("Flight is disabled by parental controls!").m_130940_(ChatFormatting.RED));
				}
			}
		}

		if (ParentalControlDataProcedure.has(uuid, ParentalRestrictionProcedure.BEDTIME)) {
			// Night runs from 13000 to 23000, inclusive, within the 24000 cycle. For example, a
			// day time of 37500 gives 37500 % 24000 = 13500, which is night.
			long timeOfDay = player.m_9236_().m_46468_() % 24000L;
			boolean isNight = timeOfDay >= 13000L && timeOfDay <= 23000L;

			if (isNight) {
				if (!bedtimeResolvedTonight.getOrDefault(uuid, false)) {
					// While m_20159_ holds, bedtime is retried every tick, but
					// bedtimeWaitingNotified ensures the player and controllers are told only once
					// per night.
					if (player.m_20159_()) {
						if (!bedtimeWaitingNotified.getOrDefault(uuid, false)) {
							bedtimeWaitingNotified.put(uuid, true);
							player.m_213846_(Component.m_237113_("You must get out of the vehicle before you can go to sleep.")
									.m_130940_(ChatFormatting.YELLOW));
							notifyControllers(player, "is riding a vehicle at bedtime and needs to be let out so they can sleep.",
									ChatFormatting.GOLD);
						}
					} else {
						resolveBedtimeForPlayer(player);
						bedtimeResolvedTonight.put(uuid, true);
						bedtimeWaitingNotified.remove(uuid);
					}
				} else {
					// Keep the player pinned to the position chosen at bedtime until morning
					BlockPos locked = bedtimeLockedPosition.get(uuid);
					// Pins the player. A squared drift above 0.05, about 0.22 blocks, snaps the
					// player back to the centre of the locked block, and velocity is zeroed every
					// tick.
					if (locked != null) {
						double distSq = player.m_20182_().m_82531_(locked.m_123341_() + 0.5, locked.m_123342_(), locked.m_123343_() + 0.5);
						if (distSq > 0.05) {
							player.m_6021_(locked.m_123341_() + 0.5, locked.m_123342_(), locked.m_123343_() + 0.5);
						}
						player.m_20256_(Vec3.f_82478_);
						player.f_19864_ = true;
					}
				}
			} else {
				// At daybreak all three bedtime maps are cleared for this player, so the next
				// night starts from scratch. The greeting appears only if bedtime was resolved.
				if (bedtimeResolvedTonight.getOrDefault(uuid, false)) {
					player.m_213846_(Component.m_237113_("Good morning! Time to start the day.").m_130940_(ChatFormatting.GREEN));
					bedtimeResolvedTonight.remove(uuid);
					bedtimeLockedPosition.remove(uuid);
					bedtimeWaitingNotified.remove(uuid);
				}
			}
		}

		// Only the first controller in the list is used, and only when that controller is online
		// and in the same level. Distance is compared squared against 15 * 15 = 225. Beyond it,
		// the player is pushed by the x and z of the normalised direction times 0.4, with 0.2
		// upward; a controller 20 blocks along +x at the same height gives (0.4, 0.2, 0).
		if (ParentalControlDataProcedure.has(uuid, ParentalRestrictionProcedure.TETHER)) {
			List<UUID> controllers = ParentalControlDataProcedure.allowedControllers.get(uuid);
			if (controllers != null && !controllers.isEmpty()) {
				ServerPlayer controller = player.m_20194_().m_6846_().m_11259_(controllers.get(0));
				if (controller != null && controller.m_9236_() == player.m_9236_()) {
					double maxDist = 15.0;
					if (player.m_20280_(controller) > maxDist * maxDist) {
						Vec3 dir = controller.m_20182_().m_82546_(player.m_20182_()).m_82541_();
						player.m_20334_(dir.f_82479_ * 0.4D, 0.2D, dir.f_82481_ * 0.4D);
						player.f_19864_ = true;
						if (player.f_19797_ % 20 == 0) {
							player.m_213846_(
									Component.m_237113_("You are too far from your parent! (Max 15 blocks)").m_130940_(ChatFormatting.RED));
						}
					}
				}
			}
		}

		// Runs every tick, so anything placed in the off-hand is moved out on the next tick.
		if (ParentalControlDataProcedure.has(uuid, ParentalRestrictionProcedure.OFFHAND)) {
			ItemStack offhand = player.m_21206_();
			if (!offhand.m_41619_()) {
				clearOffhand(player);
				if (player.f_19797_ % 20 == 0) {
					player.m_213846_(Component.m_237113_("Your off-hand slot usage has been locked!").m_130940_(ChatFormatting.RED));
				}
			}
		}

		// Each player has one banned stack. Every inventory slot matching it through
		// ItemStack.m_41656_ is passed to m_36057_, with one message per matching slot.
		ItemStack banned = ParentalControlDataProcedure.playerBannedItems.get(uuid);
		if (banned != null) {
			for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
				ItemStack item = player.m_150109_().m_8020_(i);
				if (!item.m_41619_() && ItemStack.m_41656_(item, banned)) {
					player.m_150109_().m_36057_(item);
					player.m_213846_(Component.m_237113_("This item is restricted by parental controls!").m_130940_(ChatFormatting.RED));
				}
			}
		}

		if (ParentalControlDataProcedure.has(uuid, ParentalRestrictionProcedure.ARMOR_LOCK)) {
			applyBindingCurseToArmor(player);
		}

		// Only "teleport" and "float" have effects, and any other value is ignored. Teleport mode
		// waits 1500 ms between successful rescues.
		String waterMode = ParentalControlDataProcedure.waterMode.get(uuid);
		if (waterMode != null) {
			if (waterMode.equals("teleport")) {
				if (player.m_20069_()) {
					long last = waterCooldowns.getOrDefault(uuid, 0L);
					if (now - last > 1500L)
						rescueFromWater(player);
				}
			} else if (waterMode.equals("float")) {
				if (player.m_20069_()) {
					// Float mode tests the block at eye height. While that block reports m_76170_,
					// the player is pushed up at 0.28; once it stops, downward motion is cancelled
					// so the player doesn't sink back.
					BlockPos eyePos = BlockPos.m_274561_(player.m_20185_(), player.m_20188_(), player.m_20189_());
					boolean eyeInWater = player.m_9236_().m_6425_(eyePos).m_76170_();
					Vec3 motion = player.m_20184_();

					if (eyeInWater) {
						player.m_20334_(motion.f_82479_, 0.28D, motion.f_82481_);
						player.f_19864_ = true;
					} else if (motion.f_82480_ < 0) {
						player.m_20334_(motion.f_82479_, 0.0D, motion.f_82481_);
						player.f_19864_ = true;
					}
				}
			}
		}

		if (ParentalControlDataProcedure.has(uuid, ParentalRestrictionProcedure.AUTO_EAT)) {
			// When m_38702_ is 10 or less, the first inventory slot whose item passes m_41472_ is
			// fed to m_38712_ and shrunk by one. The break limits this to one item per tick, so
			// feeding repeats each tick until the value rises above 10.
			if (player.m_36324_().m_38702_() <= 10) {
				for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
					ItemStack item = player.m_150109_().m_8020_(i);
					if (!item.m_41619_() && item.m_41720_().m_41472_()) {

						player.m_36324_().m_38712_(item.m_41720_(), item);
						item.m_41774_(1);
						player.m_213846_(
								Component.m_237113_("Parental controls auto-fed you an item from your inventory!").m_130940_(ChatFormatting.GREEN));
						break;
					}
				}
			}
		}

	}

	/**
	 * Sends the alert to every listed controller who is online. Offline controllers are skipped,
	 * and a player with no list sends nothing.
	 */
	private static void notifyControllers(ServerPlayer player, String suffix, ChatFormatting color) {
		List<UUID> controllers = ParentalControlDataProcedure.allowedControllers.get(player.m_20148_());
		if (controllers == null)
			return;

		for (UUID controllerUUID : controllers) {
			ServerPlayer parent = player.m_20194_().m_6846_().m_11259_(controllerUUID);
			if (parent != null) {
				parent.m_213846_(
						Component.m_237113_("[Parental Controls] ALERT: " + player.m_36316_().getName() + " " + suffix).m_130940_(color));
			}
		}
	}

	/**
	 * Searches up to 250 blocks out. With a bed, bedPos.m_7494_() becomes the pin position and the
	 * player is teleported there at once. Without one, the current block position is pinned, and
	 * onPlayerTick holds the player at the pin until morning.
	 */
	private static void resolveBedtimeForPlayer(ServerPlayer player) {
		BlockPos center = player.m_20183_();
		BlockPos bedPos = findNearestBed(player, center, 250);

		if (bedPos != null) {

			bedtimeLockedPosition.put(player.m_20148_(), bedPos.m_7494_());
			player.m_6021_(bedPos.m_123341_() + 0.5, bedPos.m_7494_().m_123342_(), bedPos.m_123343_() + 0.5);
			player.m_213846_(Component.m_237113_("You climb into bed and drift off to sleep... zzz").m_130940_(ChatFormatting.AQUA));

			notifyControllers(player, "has gone to bed for the night.", ChatFormatting.GREEN);
		} else {

			bedtimeLockedPosition.put(player.m_20148_(), center);
			player.m_213846_(Component
					.m_237113_("It's bedtime, but no bed was found nearby. You'll have to wait here until morning.")
					.m_130940_(ChatFormatting.YELLOW));
			notifyControllers(player, "has no bed within 250 blocks at bedtime and is being held in place.", ChatFormatting.RED);
		}
	}

	/**
	 * Returns the first tagged block in square-ring order from the centre, checking 17 heights
	 * from -8 to 8 per column. Ring 0 is one column and ring r has 8r, so rings 0 to r cost 17 +
	 * 68r(r+1) checks. That is 194,633 through ring 53 and 201,977 through ring 54, so the 200,000
	 * budget ends partway through ring 54.
	 */
	private static BlockPos findNearestBed(ServerPlayer player, BlockPos center, int maxRadius) {

		int scanned = 0;
		int maxScansPerCall = 200_000;

		for (int r = 0; r <= maxRadius; r++) {
			for (int x = -r; x <= r; x++) {
				for (int z = -r; z <= r; z++) {

					// Only scan the outer ring of each radius; inner rings were checked earlier
					if (Math.abs(x) != r && Math.abs(z) != r)
						continue;
					for (int y = -8; y <= 8; y++) {
						// The counter rises before each lookup, so the 200,001st check returns
						// null.
						if (++scanned > maxScansPerCall)
							return null;
						BlockPos check = center.m_7918_(x, y, z);
						if (player.m_9236_().m_8055_(check).m_204336_(BlockTags.f_13038_)) {
							return check;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * The caller's cooldown map is stamped only when a landing spot is found. The player lands
	 * centred on that block, 0.1 above its y.
	 */
	private static void rescueFromHazard(ServerPlayer player, Map<UUID, Long> cooldownMap, int radius, int yMin, int yMax, String message) {
		BlockPos pos = player.m_20183_();
		BlockPos safeLand = findSafeLand(player, pos, radius, yMin, yMax);
		if (safeLand != null) {
			cooldownMap.put(player.m_20148_(), System.currentTimeMillis());
			player.m_20256_(Vec3.f_82478_);
			player.f_19864_ = true;
			player.m_6021_(safeLand.m_123341_() + 0.5, safeLand.m_123342_() + 0.1, safeLand.m_123343_() + 0.5);
			player.m_213846_(Component.m_237113_(message).m_130940_(ChatFormatting.GREEN));
		}
	}

	/**
	 * Follows the same steps as rescueFromHazard, with a fixed smaller search of radius 8 and
	 * heights -2 to 4, stamping the water cooldown map.
	 */
	private static void rescueFromWater(ServerPlayer player) {
		BlockPos pos = player.m_20183_();
		BlockPos safeLand = findSafeLand(player, pos, 8, -2, 4);
		if (safeLand != null) {
			waterCooldowns.put(player.m_20148_(), System.currentTimeMillis());
			player.m_20256_(Vec3.f_82478_);
			player.f_19864_ = true;
			player.m_6021_(safeLand.m_123341_() + 0.5, safeLand.m_123342_() + 0.1, safeLand.m_123343_() + 0.5);
			player.m_213846_(
					Component.m_237113_("Your parental controls have teleported you to land for your safety.").m_130940_(ChatFormatting.RED));
		}
	}

	/**
	 * Unlike findNearestBed, each r rescans the full square rather than only its outer ring, so
	 * inner columns are checked again; r = 10 alone covers 21 * 21 columns times 9 heights. The
	 * first qualifying block wins, and the player lands 1.1 above it. Nothing happens if no block
	 * qualifies.
	 */
	private static void rescueFromSuffocation(ServerPlayer player) {
		BlockPos pos = player.m_20183_();
		for (int r = 1; r <= 10; r++) {
			for (int x = -r; x <= r; x++) {
				for (int z = -r; z <= r; z++) {
					for (int y = -3; y <= 5; y++) {
						BlockPos check = pos.m_7918_(x, y, z);
						if (player.m_9236_().m_8055_(check).m_280296_() && player.m_9236_().m_46859_(check.m_7494_())
								&& player.m_9236_().m_46859_(check.m_6630_(2))
								&& !player.m_9236_().m_8055_(check).m_60819_().m_76170_()) {
							player.m_20256_(Vec3.f_82478_);
							player.f_19864_ = true;
							player.m_6021_(check.m_123341_() + 0.5, check.m_123342_() + 1.1, check.m_123343_() + 0.5);
							player.m_213846_(Component.m_237113_("Prevented suffocation! Teleported to safe ground.").m_130940_(ChatFormatting.GREEN));
							return;
						}
					}
				}
			}
		}
	}

	/**
	 * Scans full squares of growing r, with heights yMin to yMax ascending, and returns
	 * check.m_7494_() for the first block passing the m_280296_, m_46859_ and fluid tests. For the
	 * lava call, with radius 12 and 9 heights, the worst case is 9 times the sum of (2r+1)^2 for r
	 * = 1 to 12, which is 9 * 2924 = 26,316 checks.
	 */
	private static BlockPos findSafeLand(ServerPlayer player, BlockPos center, int radius, int yMin, int yMax) {
		for (int r = 1; r <= radius; r++) {
			for (int x = -r; x <= r; x++) {
				for (int z = -r; z <= r; z++) {
					for (int y = yMin; y <= yMax; y++) {
						BlockPos check = center.m_7918_(x, y, z);
						if (player.m_9236_().m_8055_(check).m_280296_() && player.m_9236_().m_46859_(check.m_7494_())
								&& !player.m_9236_().m_8055_(check.m_7494_()).m_60819_().m_76170_()) {
							return check.m_7494_();
						}
					}
				}
			}
		}
		return null;
	}
}
