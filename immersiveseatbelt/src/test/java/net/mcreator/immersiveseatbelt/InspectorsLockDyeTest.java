/*
 * Covers the player and vehicle seatbelt inspectors, the parental lock and harness dyeing, all
 * driven by right-clicking an entity with an item. rightClick clears the user's messages first and
 * returns every line the interaction produced, so each result is one item's whole response. Lines
 * that depend on time are steered by setting the overworld's gameTime directly, both before
 * boarding and before inspecting.
 */
package net.mcreator.immersiveseatbelt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.immersiveseatbelt.init.ImmersiveSeatbeltModItems;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import standin.Game;

class InspectorsLockDyeTest {
	private final Game game = new Game();
	private final ServerPlayer alice = game.join("Alice");
	private final ServerPlayer bob = game.join("Bob");

	/**
	 * Clearing first matters because the inspectors print many lines; without it, lines from
	 * earlier interactions would mix into the returned list.
	 */
	private List<String> rightClick(ServerPlayer user, Item item, Entity target) {
		user.messages.clear();
		user.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
		game.interact(user, target);
		return user.messages.stream().map(Component::getString).toList();
	}

	private Boat rideBoat(ServerPlayer rider) {
		Boat boat = game.spawn(new Boat(game.server.overworld), 0, 0, 0);
		rider.startRiding(boat);
		return boat;
	}

	/**
	 * Each call has Alice use a new single dye of the given colour on Bob.
	 */
	private List<String> dye(DyeColor color) {
		return rightClick(alice, new DyeItem(color, new Item.Properties()), bob);
	}

	@Test
	void inspectorsReportALockedJammedRiderAndTheirVehiclesPassengers() {
		// Bob boards at tick 100, which becomes the start his buckle time is measured from.
		game.server.overworld.gameTime = 100;
		Boat boat = rideBoat(bob);
		// A villager joins the same boat, so the vehicle report lists a non-player passenger after
		// Bob.
		new AbstractVillager(game.server.overworld).startRiding(boat);
		rightClick(alice, ImmersiveSeatbeltModItems.PARENTAL_LOCK.get(), bob);
		// 1200 jam ticks show as 60s at twenty ticks per second.
		bob.getPersistentData().m_128405_("JammedTicks", 1200);
		// At tick 1400, 1300 ticks have passed since boarding, which is 65 seconds, printed as 1m
		// 5s.
		game.server.overworld.gameTime = 1400;
		assertEquals(List.of("=== Seatbelt Status: Bob ===", "Buckled: Yes", "Type: None", "Buckled By: Vehicle Automatic Buckled", "Time Buckled: 1m 5s",
				"Parental Locked: Yes", "Jammed: Yes (60s)", "Riding: Yes"), rightClick(alice, ImmersiveSeatbeltModItems.PLAYER_SEATBELT_INSPECTOR.get(), bob));
		// Winding the clock back to 1000 gives 900 ticks, or 45s, showing the time is recomputed
		// from gameTime on every inspection.
		game.server.overworld.gameTime = 1000;
		assertEquals(List.of("=== Vehicle Seatbelt Report ===", "Seatbelt System: Enabled", "Passengers: 2", "  - Bob", "    Buckled: Yes", "    Type: None",
				"    Buckled By: Vehicle Automatic Buckled", "    Time Buckled: 45s", "    Parental Locked", "    Jammed (60s)", "  - [Non-player passenger]"),
				rightClick(alice, ImmersiveSeatbeltModItems.VEHICLE_SEATBELT_INSPECTOR.get(), boat));
	}

	@Test
	void playerInspectorShowsTheLapBeltSetByTheRemoteManager() {
		// Linking through the child remote gives /remotemanager a target; type_lap then shows up
		// on the inspector's third line, index 2.
		rightClick(alice, ImmersiveSeatbeltModItems.CHILD_PARENTAL_REMOTE.get(), bob);
		game.command(alice, "/remotemanager Bob type_lap");
		assertEquals("Type: Lap Belt", rightClick(alice, ImmersiveSeatbeltModItems.PLAYER_SEATBELT_INSPECTOR.get(), bob).get(2));
	}

	@Test
	void inspectorsRefuseTheOtherKindOfTargetAndReportAnEmptyDisabledVehicle() {
		Boat boat = game.spawn(new Boat(game.server.overworld), 0, 0, 0);
		assertEquals(List.of("That's not a player — use the Vehicle Seatbelt Inspector for vehicles."),
				rightClick(alice, ImmersiveSeatbeltModItems.PLAYER_SEATBELT_INSPECTOR.get(), boat));
		assertEquals(List.of("That's a player — use the Player Seatbelt Inspector instead."),
				rightClick(alice, ImmersiveSeatbeltModItems.VEHICLE_SEATBELT_INSPECTOR.get(), bob));
		// Setting the tag by hand is enough for the report to read Disabled; with no riders it
		// prints the no-passengers line instead of a list.
		boat.getPersistentData().m_128379_("SeatbeltDisabled", true);
		assertEquals(List.of("=== Vehicle Seatbelt Report ===", "Seatbelt System: Disabled", "Passengers: 0", "  No passengers currently riding."),
				rightClick(alice, ImmersiveSeatbeltModItems.VEHICLE_SEATBELT_INSPECTOR.get(), boat));
	}

	@Test
	void parentalLockIsSetOnARiderAndRemovedOnlyByItsLocker() {
		// Carol has no claim on the lock, so she shows that the lock remembers who set it.
		ServerPlayer carol = game.join("Carol");
		rideBoat(bob);
		Item lock = ImmersiveSeatbeltModItems.PARENTAL_LOCK.get();
		assertEquals(List.of("Parental lock applied."), rightClick(alice, lock, bob));
		assertEquals("A Parental lock has been set on your seatbelt, you may not unbuckle.", bob.lastMessage());
		// Carol's attempt leaves ParentalLocked true; only Alice's second click clears it and
		// tells Bob.
		assertEquals(List.of("Only the original locker can remove this lock!"), rightClick(carol, lock, bob));
		assertTrue(bob.getPersistentData().m_128471_("ParentalLocked"));
		assertEquals(List.of("Parental lock removed."), rightClick(alice, lock, bob));
		assertEquals("Your parental lock has been removed.", bob.lastMessage());
		assertFalse(bob.getPersistentData().m_128471_("ParentalLocked"));
	}

	@Test
	void parentalLockRefusesPlayersNotRidingAndPlayersLinkedToARemote() {
		Item lock = ImmersiveSeatbeltModItems.PARENTAL_LOCK.get();
		assertEquals(List.of("That player isn't riding anything!"), rightClick(alice, lock, bob));
		rideBoat(bob);
		// Once Bob is linked to the child remote, the lock refuses him even though he is riding,
		// and ParentalLocked stays false.
		rightClick(alice, ImmersiveSeatbeltModItems.CHILD_PARENTAL_REMOTE.get(), bob);
		assertEquals(List.of("Bob is linked to a ChildParentalRemote and must be locked/unlocked using that remote instead."), rightClick(alice, lock, bob));
		assertFalse(bob.getPersistentData().m_128471_("ParentalLocked"));
	}

	@Test
	void dyeColoursAHarnessWearersHarnessAndBlackResetsItToDefault() {
		rideBoat(bob);
		// The five-point pin, used on a riding Bob, gives him a harness that the dye can colour.
		rightClick(alice, ImmersiveSeatbeltModItems.FIVE_HARNESS_QUICK_RELEASE_PIN.get(), bob);
		// A stack of two shows that each use takes one dye, leaving 1.
		ItemStack dyes = new ItemStack(new DyeItem(DyeColor.LIGHT_BLUE, new Item.Properties()), 2);
		alice.m_21008_(InteractionHand.MAIN_HAND, dyes);
		game.interact(alice, bob);
		assertEquals("You dyed Bob's harness light blue!", alice.lastMessage());
		assertEquals("Your harness was dyed light blue by Alice!", bob.lastMessage());
		assertEquals("light_blue", bob.getPersistentData().m_128461_("HarnessColor"));
		assertEquals(1, dyes.getCount());
		// Black is not stored as a colour; the tag is set to "default" instead.
		assertEquals(List.of("You reset Bob's harness to default color."), dye(DyeColor.BLACK));
		assertEquals("default", bob.getPersistentData().m_128461_("HarnessColor"));
	}

	@Test
	void dyeIsRefusedOnYourselfAndOnTheUnharnessedButTakenByARemoteHarness() {
		// Alice using dye on herself is refused before any harness check.
		assertEquals(List.of("Someone else has to dye your harness!"), rightClick(alice, new DyeItem(DyeColor.RED, new Item.Properties()), alice));
		assertEquals(List.of("Bob is not wearing a harness."), dye(DyeColor.RED));
		rightClick(alice, ImmersiveSeatbeltModItems.PARENTAL_REMOTE.get(), bob);
		// A 3-point restraint set through the parental remote counts as a harness for dyeing, even
		// though Bob never rode anything.
		game.command(alice, "/parentalremote set_restraint_3pt " + bob.m_20149_());
		assertEquals(List.of("You dyed Bob's harness red!"), dye(DyeColor.RED));
		assertEquals("red", bob.getPersistentData().m_128461_("HarnessColor"));
	}
}
