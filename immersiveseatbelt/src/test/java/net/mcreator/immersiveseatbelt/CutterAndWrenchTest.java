/*
 * Drives the seatbelt cutter and wrench key handlers through a Game with two players, Alice and
 * Bob. Each check reads the chat line a key press returns, plus the persistent tags left on
 * players and boats. pressCut and pressWrench both press a key and then return Alice's latest
 * message, so every assertion on their result is about Alice even when Bob is the target. The
 * fields are rebuilt for each test, so every case starts from a new game with no belts, links or
 * disabled vehicles.
 */
package net.mcreator.immersiveseatbelt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.immersiveseatbelt.init.ImmersiveSeatbeltModItems;
import net.mcreator.immersiveseatbelt.init.ImmersiveSeatbeltModKeyMappings;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.ItemStack;
import standin.Game;

class CutterAndWrenchTest {
	private final Game game = new Game();
	private final ServerPlayer alice = game.join("Alice");
	private final ServerPlayer bob = game.join("Bob");

	private String pressCut() {
		game.press(ImmersiveSeatbeltModKeyMappings.CUT_SEATBELT_KEY);
		return alice.lastMessage();
	}

	private String pressWrench() {
		game.press(ImmersiveSeatbeltModKeyMappings.ALTERNATIVE_WRENCH);
		return alice.lastMessage();
	}

	/**
	 * Bob stands at (2, 0, 0) and Alice aims at y 1.62, a player's standard eye height, so her
	 * look ray meets Bob rather than the ground at his feet.
	 */
	private void holdCutterFacingBobAtTwoBlocks() {
		alice.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ImmersiveSeatbeltModItems.SEATBELT_CUTTER.get()));
		bob.setPos(2, 0, 0);
		alice.lookAt(2, 1.62, 0);
	}

	/**
	 * A new player, out of the cutter's way, links the target to the child parental remote they hold.
	 */
	private ServerPlayer childRemoteOperatorOf(ServerPlayer target) {
		ServerPlayer operator = game.join("Operator");
		operator.setPos(0, 0, 20);
		operator.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ImmersiveSeatbeltModItems.CHILD_PARENTAL_REMOTE.get()));
		// This interaction is what later lets /remotemanager commands that name the target act on
		// them; nothing else links the two.
		game.interact(operator, target);
		return operator;
	}

	@Test
	void cutterKeyCutsTheLookedAtRidersBeltSoTheyCanLeave() {
		// Bob rides a boat, so after the cut SeatbeltOn reads false and stopRiding succeeds,
		// showing the cut both clears the belt and frees the dismount.
		bob.startRiding(game.spawn(new Boat(game.server.overworld), 2, 0, 0));
		holdCutterFacingBobAtTwoBlocks();
		assertEquals("You cut Bob free!", pressCut());
		assertEquals("Your seatbelt was cut open by Alice.", bob.lastMessage());
		assertFalse(bob.getPersistentData().m_128471_("SeatbeltOn"));
		assertTrue(bob.stopRiding());
	}

	@Test
	void childHarnessIsCutOnlyOnFireBelowFortyAirOrAtFourHealth() throws InterruptedException {
		// Each value sits just outside an emergency: air 40 is not below forty and health 4.5 is
		// above four, so only the single change made by each round's Runnable can trip the
		// override.
		holdCutterFacingBobAtTwoBlocks();
		bob.airSupply = 40;
		bob.setHealth(4.5F);
		ServerPlayer operator = childRemoteOperatorOf(bob);
		// The three rounds try fire (20 fire ticks), air 39 and health 4 one at a time; each round
		// rebuckles Bob, confirms the cutter refuses, applies its one emergency, then confirms the
		// emergency cut.
		for (Runnable emergency : List.<Runnable>of(() -> bob.remainingFireTicks = 20, () -> bob.airSupply = 39, () -> bob.setHealth(4))) {
			game.command(operator, "/remotemanager Bob buckle");
			assertEquals("You cannot cut a Child Safety Harness. It requires parental remote release.", pressCut());
			emergency.run();
			assertEquals("EMERGENCY OVERRIDE: You cut Bob free from their Child Safety Harness!", pressCut());
			assertEquals("Your Child Safety Harness was emergency-cut by Alice!", bob.lastMessage());
			assertFalse(bob.getPersistentData().m_128471_("SeatbeltOn"));
			// Restoring all three values returns Bob to the non-emergency baseline, so the next
			// round's refusal check is not tripped by the previous round's emergency.
			bob.remainingFireTicks = 0;
			bob.airSupply = 40;
			bob.setHealth(4.5F);
			Thread.sleep(160);
		}
	}

	@Test
	void cutterRefusesWithoutACutterANonPlayerAnUnbuckledPlayerAndARemoteHarness() {
		// Alice holds nothing yet, so the item check fails first, before any target is looked up.
		assertEquals("You must hold a Seatbelt Cutter to do this.", pressCut());
		alice.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ImmersiveSeatbeltModItems.PARENTAL_REMOTE.get()));
		// Linking Bob to Alice's parental remote lets the /parentalremote commands below act on
		// him through the string from m_20149_.
		game.interact(alice, bob);
		holdCutterFacingBobAtTwoBlocks();
		assertEquals("Bob is not buckled in.", pressCut());
		game.command(alice, "/parentalremote set_restraint_3pt " + bob.m_20149_());
		game.command(alice, "/parentalremote buckle " + bob.m_20149_());
		// A harness fastened by the parental remote is refused outright, and SeatbeltOn stays
		// true.
		assertEquals("You cannot cut a parental remote harness.", pressCut());
		assertTrue(bob.getPersistentData().m_128471_("SeatbeltOn"));
		// The villager at x 1 stands between Alice and Bob, so it becomes the looked-at entity and
		// is rejected as not a player.
		game.spawn(new AbstractVillager(game.server.overworld), 1, 0, 0);
		assertEquals("That's not a person wearing a seatbelt.", pressCut());
	}

	@Test
	void lookingAtNothingTheCutterSlicesYourOwnLapBeltButNotYourOwnHarnessOutsideAnEmergency() {
		alice.startRiding(game.spawn(new Boat(game.server.overworld), 0, 0, 0));
		alice.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ImmersiveSeatbeltModItems.SEATBELT_CUTTER.get()));
		// Aiming at (0, 1.62, -4) points away from every entity, so the cutter falls back to
		// Alice's own belt.
		alice.lookAt(0, 1.62, -4);
		assertEquals("You sliced your lap belt open!", pressCut());
		// The second press finds nothing to cut because the first one already cleared her belt.
		assertEquals("You are not buckled in.", pressCut());
		game.command(childRemoteOperatorOf(alice), "/remotemanager Alice buckle");
		assertEquals("You cannot reach or cut your own harness! You need outside assistance.", pressCut());
		// Twenty fire ticks count as an emergency, and that is what lets a wearer cut their own
		// child harness.
		alice.remainingFireTicks = 20;
		assertEquals("EMERGENCY OVERRIDE: You cut through the Child Safety Harness!", pressCut());
		assertTrue(alice.stopRiding());
	}

	@Test
	void wrenchKeyTogglesTheSeatbeltSystemOfTheLookedAtEmptyVehicle() {
		Boat boat = game.spawn(new Boat(game.server.overworld), 2, 0, 0);
		alice.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ImmersiveSeatbeltModItems.WRENCH.get()));
		// y 0.28 aims low at the boat's hull at x 2 instead of passing over it.
		alice.lookAt(2, 0.28, 0);
		assertEquals("Seatbelt system disabled on this vehicle.", pressWrench());
		// The boat's disabled flag is read when Bob mounts, so he is told about it and left
		// unbuckled.
		bob.startRiding(boat);
		assertEquals("Seatbelt is disabled on this vehicle.", bob.lastMessage());
		assertFalse(bob.getPersistentData().m_128471_("SeatbeltOn"));
		bob.stopRiding();
		// A second press on the same empty boat flips SeatbeltDisabled back to false.
		assertEquals("Seatbelt system re-enabled on this vehicle.", pressWrench());
		assertFalse(boat.getPersistentData().m_128471_("SeatbeltDisabled"));
	}

	@Test
	void wrenchRefusesWithoutAWrenchNothingInSightAPlayerAnOccupiedVehicleAndYourOwnRide() {
		assertEquals("You must hold a Wrench to do this.", pressWrench());
		alice.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ImmersiveSeatbeltModItems.WRENCH.get()));
		alice.lookAt(0, 1.62, -4);
		assertEquals("You're not looking at a vehicle.", pressWrench());
		// With Bob at (0, 0, 2) and Alice aiming at his eye height, the looked-at entity is a
		// player, which the wrench rejects as not a vehicle.
		bob.setPos(0, 0, 2);
		alice.lookAt(0, 1.62, 2);
		assertEquals("That's not a vehicle.", pressWrench());
		Boat boat = game.spawn(new Boat(game.server.overworld), 2, 0, 0);
		bob.startRiding(boat);
		alice.lookAt(2, 0.28, 0);
		assertEquals("This vehicle is currently occupied and cannot be modified.", pressWrench());
		// Alice boards a second boat at the origin and aims at x 0.5, her own ride; the final
		// check shows that none of the refusals changed the first boat's flag.
		alice.startRiding(game.spawn(new Boat(game.server.overworld), 0, 0, 0));
		alice.lookAt(0.5, 0, 0);
		assertEquals("You cannot modify a vehicle you are currently riding.", pressWrench());
		assertFalse(boat.getPersistentData().m_128471_("SeatbeltDisabled"));
	}
}
