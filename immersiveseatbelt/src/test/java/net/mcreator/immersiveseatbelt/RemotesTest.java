/*
 * Checks the two remote items and the commands behind their chat buttons. The parental remote
 * keeps a FamilyList on its own stack, and the child remote links a single player; both drive the
 * target's belt through /parentalremote and /remotemanager. Each test joins players into a new
 * Game and puts a remote in the operator's main hand. It links by interacting with the target,
 * then runs commands, uses the remote in the air or clicks chat actions. Finally it compares the
 * exact chat lines and the target's persistent data. /remotemanager calls are spaced past its
 * click cooldown.
 */
package net.mcreator.immersiveseatbelt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import net.mcreator.immersiveseatbelt.init.ImmersiveSeatbeltModItems;
import net.mcreator.immersiveseatbelt.init.ImmersiveSeatbeltModKeyMappings;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.RegistryObject;
import standin.Game;

class RemotesTest {
	/**
	 * First line of every menu, sent by both remote kinds.
	 */
	private static final String HEADER = "=== Parental Remote - Family Manager ===";

	private final Game game = new Game();

	/**
	 * Returns the very stack handed over, so a test can later read the tag the remote writes onto
	 * it.
	 */
	private static ItemStack hold(ServerPlayer player, RegistryObject<Item> item) {
		ItemStack stack = new ItemStack(item.get());
		player.m_21008_(InteractionHand.MAIN_HAND, stack);
		return stack;
	}

	/**
	 * Reads FamilyList as a list of NBT string tags (type 8) and returns each entry as text.
	 * Entries take the form uuid:name, as the registration test shows.
	 */
	private static List<String> family(ItemStack remote) {
		ListTag list = remote.m_41784_().m_128437_("FamilyList", 8);
		return IntStream.range(0, list.size()).mapToObj(list::m_128778_).toList();
	}

	/**
	 * The caller takes a mark from messages.size() before an action, and only lines sent after
	 * that mark come back, as plain strings. This way earlier chat never leaks into an assertion.
	 */
	private static List<String> messagesSince(ServerPlayer player, int from) {
		return player.messages.subList(from, player.messages.size()).stream().map(Component::getString).toList();
	}

	/** Runs /remotemanager on Kid past the command's 150 ms click cooldown; returns what the operator got. */
	private List<String> remoteManager(ServerPlayer operator, String action) throws InterruptedException {
		Thread.sleep(160);
		// The mark is taken after the sleep and just before the command, so the list holds only
		// this command's replies. An empty list means the operator was sent nothing.
		int from = operator.messages.size();
		game.command(operator, "/remotemanager Kid " + action);
		return messagesSince(operator, from);
	}

	@Test
	void parentalRemoteRegistersPlayersWithItsRefusals() {
		ServerPlayer parent = game.join("Parent"), kid = game.join("Kid");
		ItemStack remote = hold(parent, ImmersiveSeatbeltModItems.PARENTAL_REMOTE);
		// A villager is refused before any self or duplicate check.
		game.interact(parent, game.spawn(new AbstractVillager(game.server.overworld), 1, 64, 0));
		assertEquals("You can only register players to your remote.", parent.lastMessage());
		game.interact(parent, parent);
		assertEquals("You can't register yourself to your own remote.", parent.lastMessage());
		game.interact(parent, kid);
		assertEquals("Kid has been added to your family remote.", parent.lastMessage());
		assertEquals("You have been registered to Parent's parental remote.", kid.lastMessage());
		assertEquals(List.of(kid.m_20149_() + ":Kid"), family(remote));
		// A second click first meets the LinkedRemoteType check on Kid. Removing that entry lets
		// the remote's own duplicate check answer instead.
		game.interact(parent, kid);
		assertEquals("Kid Is already linked to a ParentalRemote", parent.lastMessage());
		kid.getPersistentData().m_128473_("LinkedRemoteType");
		game.interact(parent, kid);
		assertEquals("Kid is already registered to your remote.", parent.lastMessage());
	}

	@Test
	void parentalRemoteInTheAirListsTheFamilyWithClickableActions() {
		ServerPlayer parent = game.join("Parent"), kid = game.join("Kid");
		hold(parent, ImmersiveSeatbeltModItems.PARENTAL_REMOTE);
		// With an empty FamilyList, using the remote in the air only prompts.
		game.use(parent, InteractionHand.MAIN_HAND);
		assertEquals("No players registered to your remote yet. Right-click a player to add them.", parent.lastMessage());
		game.interact(parent, kid);
		kid.startRiding(game.spawn(new Boat(game.server.overworld), 0, 64, 0));
		// Health 15 is listed as HP: 7♥, half the health with the fraction dropped. Mounting has
		// buckled Kid, and the restraint reads Lap Belt.
		kid.setHealth(15);
		int from = parent.messages.size();
		game.use(parent, InteractionHand.MAIN_HAND);
		assertEquals(List.of(HEADER, "Kid - Buckled, Unlocked, HP: 7♥, Hunger: 20/20, Restraint: Lap Belt, Riding: minecraft boat",
				"  Actions: [Buckle] [Unbuckle] [Lock] [Unlock] [Unlink]", "   Set Type: [Lap] [3-Point] [Racing]"), messagesSince(parent, from));
		assertTrue(game.click(parent, "[Lock]"));
		assertTrue(kid.getPersistentData().m_128471_("ParentalLocked"));

		// Taking Kid out of the server's players keeps his FamilyList entry, so he is listed as
		// Offline with only [Unlink].
		game.server.m_6846_().players.remove(kid);
		from = parent.messages.size();
		game.use(parent, InteractionHand.MAIN_HAND);
		assertEquals(List.of(HEADER, "Kid - Offline", "  [Unlink]"), messagesSince(parent, from));
	}

	@Test
	void parentalRemoteCommandRunsEachAction() {
		ServerPlayer parent = game.join("Parent"), kid = game.join("Kid");
		ItemStack remote = hold(parent, ImmersiveSeatbeltModItems.PARENTAL_REMOTE);
		game.interact(parent, kid);
		CompoundTag data = kid.getPersistentData();
		// The %s is filled with each action name by formatted, and Kid's uuid always follows it.
		String command = "/parentalremote %s " + kid.m_20149_();

		game.command(parent, command.formatted("buckle"));
		assertTrue(data.m_128471_("SeatbeltOn"));
		game.command(parent, command.formatted("unbuckle"));
		assertFalse(data.m_128471_("SeatbeltOn"));
		game.command(parent, command.formatted("lock"));
		// lock also buckles: both ParentalLocked and SeatbeltOn end up set.
		assertTrue(data.m_128471_("ParentalLocked") && data.m_128471_("SeatbeltOn"));
		ServerPlayer stranger = game.join("Stranger");
		// Only the remote that registered Kid may act; a stranger's unlock is refused and the lock
		// stays.
		game.command(stranger, command.formatted("unlock"));
		assertEquals("That player is not linked to you.", stranger.lastMessage());
		assertTrue(data.m_128471_("ParentalLocked"));
		// force_unbuckle and deny_unbuckle are the answers to an unbuckle request, so each one
		// messages Kid.
		game.command(parent, command.formatted("force_unbuckle"));
		assertEquals("Your harness was unbuckled by remote permission.", kid.lastMessage());
		game.command(parent, command.formatted("deny_unbuckle"));
		assertEquals("Your request to unbuckle was denied by the remote owner.", kid.lastMessage());
		game.command(parent, command.formatted("unlock"));
		assertFalse(data.m_128471_("ParentalLocked"));

		// Each set_restraint action writes its own value to SeatRestraintType: 3pt gives 3_point,
		// racing gives racing_harness, and lap gives lap_belt.
		game.command(parent, command.formatted("set_restraint_3pt"));
		assertEquals("3_point", data.m_128461_("SeatRestraintType"));
		game.command(parent, command.formatted("set_restraint_racing"));
		assertEquals("racing_harness", data.m_128461_("SeatRestraintType"));
		game.command(parent, command.formatted("set_restraint_lap"));
		assertEquals("lap_belt", data.m_128461_("SeatRestraintType"));
		game.command(parent, command.formatted("lock"));
		// Unlinking while locked removes Kid from FamilyList and also clears ParentalLocked.
		game.command(parent, command.formatted("unlink"));
		assertEquals(List.of(), family(remote));
		assertFalse(data.m_128471_("ParentalLocked"));

		// A uuid with no online player is refused as offline.
		game.command(parent, "/parentalremote buckle " + UUID.randomUUID());
		assertEquals("That player is no longer online.", parent.lastMessage());
	}

	@Test
	void childParentalRemoteLinksAPlayerAndReopensTheirMenu() {
		ServerPlayer operator = game.join("Operator"), kid = game.join("Kid");
		hold(operator, ImmersiveSeatbeltModItems.CHILD_PARENTAL_REMOTE);
		game.use(operator, InteractionHand.MAIN_HAND);
		assertEquals("❌ This remote is not linked to any player. Right-click a player to link.", operator.lastMessage());
		int from = operator.messages.size();
		// Linking sends one confirmation line and then the full menu. The child menu splits Kid's
		// status over two lines, shows full health as 20❤ and offers only the [Lap] and [5-Point]
		// types.
		game.interact(operator, kid);
		List<String> menu = List.of(HEADER, "Kid - Unbuckled, Unlocked, HP: 20❤, Hunger: 20/20,", "Restraint: none, Riding: none",
				"Actions: [Buckle] [Unbuckle] [Lock] [Unlock] [Unlink]", "Set Type: [Lap] [5-Point]");
		assertEquals(Stream.concat(Stream.of("🔗 Linked remote to player: Kid"), menu.stream()).toList(), messagesSince(operator, from));
		assertEquals("You have been linked to a ChildParentalRemote by Operator.", kid.lastMessage());
		game.interact(operator, kid);
		assertEquals("Kid Is already linked to a ChildParentalRemote", operator.lastMessage());
		from = operator.messages.size();
		// Using the linked remote in the air resends the same menu without the confirmation.
		game.use(operator, InteractionHand.MAIN_HAND);
		assertEquals(menu, messagesSince(operator, from));

		game.server.m_6846_().players.remove(kid);
		game.use(operator, InteractionHand.MAIN_HAND);
		assertEquals("❌ Linked player (Kid) is currently offline.", operator.lastMessage());
	}

	@Test
	void remoteManagerActionsChangeTheHarnessAndResendTheMenu() throws InterruptedException {
		ServerPlayer operator = game.join("Operator"), kid = game.join("Kid");
		hold(operator, ImmersiveSeatbeltModItems.CHILD_PARENTAL_REMOTE);
		game.interact(operator, kid);
		// buckle fits a 5-point harness in Normal mode, and the menu gains a mode row.
		assertEquals(List.of(HEADER, "Kid - Buckled, Unlocked, HP: 20❤, Hunger: 20/20,", "Restraint: 5-Point Harness (Normal), Riding: none",
				"Actions: [Buckle] [Unbuckle] [Lock] [Unlock] [Unlink]", "Set Type: [Lap] [5-Point]", "5-Point Mode: [Comfort] [Normal] [Secure] [Maximum]"),
				remoteManager(operator, "buckle"));
		// Sent at once after buckle, with no wait, unbuckle falls inside the click cooldown. The
		// operator gets nothing, and Kid stays buckled, as the first step below shows.
		int from = operator.messages.size();
		game.command(operator, "/remotemanager Kid unbuckle");
		assertEquals(List.of(), messagesSince(operator, from));
		// A stranger not linked to Kid is sent nothing at all, and ChildHarnessMode is still 1,
		// the Normal mode buckle chose.
		assertEquals(List.of(), remoteManager(game.join("Stranger"), "lock"));
		assertEquals(1, kid.getPersistentData().m_128451_("ChildHarnessMode"));

		// Each row gives the action, the expected status and the restraint text. lock picks Secure
		// and unlock picks Comfort. Secure and Maximum report Locked, while Comfort and Normal
		// report Unlocked. Once type_lap replaces the 5-point harness, mode_maximum changes
		// nothing shown, and type_5point returns to Normal.
		String[][] steps = { { "lock", "Kid - Buckled, Locked", "5-Point Harness (Secure)" }, { "unlock", "Kid - Buckled, Unlocked", "5-Point Harness (Comfort)" },
				{ "mode_maximum", "Kid - Buckled, Locked", "5-Point Harness (Maximum)" }, { "mode_normal", "Kid - Buckled, Unlocked", "5-Point Harness (Normal)" },
				{ "mode_secure", "Kid - Buckled, Locked", "5-Point Harness (Secure)" }, { "mode_comfort", "Kid - Buckled, Unlocked", "5-Point Harness (Comfort)" },
				{ "unbuckle", "Kid - Unbuckled, Unlocked", "5-Point Harness (Comfort)" }, { "type_lap", "Kid - Unbuckled, Unlocked", "lap_belt" },
				{ "mode_maximum", "Kid - Unbuckled, Unlocked", "lap_belt" }, { "type_3point", "Kid - Unbuckled, Unlocked", "three_point_harness" },
				{ "type_5point", "Kid - Unbuckled, Unlocked", "5-Point Harness (Normal)" } };
		for (String[] step : steps) {
			List<String> menu = remoteManager(operator, step[0]);
			assertEquals(List.of(step[1] + ", HP: 20❤, Hunger: 20/20,", "Restraint: " + step[2] + ", Riding: none"), menu.subList(1, 3), step[0]);
		}

		// unlink answers with a single line rather than the menu, and the remote goes back to its
		// unlinked prompt.
		assertEquals(List.of("🔓 Remote target unlinked."), remoteManager(operator, "unlink"));
		game.use(operator, InteractionHand.MAIN_HAND);
		assertEquals("❌ This remote is not linked to any player. Right-click a player to link.", operator.lastMessage());
	}

	@Test
	void typeRacingKeepsTheRiderFromUnbucklingAlone() throws InterruptedException {
		ServerPlayer rider = game.join("Kid"), operator = game.join("Operator");
		rider.startRiding(game.spawn(new Boat(game.server.overworld), 0, 64, 0));
		hold(operator, ImmersiveSeatbeltModItems.CHILD_PARENTAL_REMOTE);
		game.interact(operator, rider);
		remoteManager(operator, "type_racing");
		remoteManager(operator, "buckle");
		// press names no player; here, as in the other tests that press a key, the rider is the
		// first player to join.
		game.press(ImmersiveSeatbeltModKeyMappings.UNBUCKLE_KEY);
		assertEquals("You are secured with a 5-Point Harness and cannot unbuckle! Someone must release you.", rider.lastMessage());
		assertTrue(rider.getPersistentData().m_128471_("SeatbeltOn"));
	}
}
