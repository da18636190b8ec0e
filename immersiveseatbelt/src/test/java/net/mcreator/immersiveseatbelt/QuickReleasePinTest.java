/*
 * Checks the five-point and three-point quick release pins on Bob riding a boat. Each test joins
 * players into its own Game, seats the target with startRiding, and has Alice interact while
 * holding a pin. It then compares the chat lines both players receive and Bob's persistent-data
 * entries. A pin of one kind fits its harness on a rider who has none, and the next use of the
 * same kind releases it. Tests that need a remote-owned harness first link a remote or drive it by
 * command.
 */
package net.mcreator.immersiveseatbelt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.immersiveseatbelt.init.ImmersiveSeatbeltModItems;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import standin.Game;

class QuickReleasePinTest {
	/**
	 * JUnit builds a new instance for each test method, so each test gets its own Game, and the
	 * two pin items are resolved once per instance.
	 */
	private final Game game = new Game();
	private final Item fivePin = ImmersiveSeatbeltModItems.FIVE_HARNESS_QUICK_RELEASE_PIN.get();
	private final Item threePin = ImmersiveSeatbeltModItems.THREE_HARNESS_QUICK_RELEASE_PIN.get();

	/**
	 * Hands a new one-item stack of item to m_21008_ with MAIN_HAND before each interaction, so
	 * repeated calls never run short of pins, and returns what the user was last told.
	 */
	private String rightClick(ServerPlayer user, Item item, ServerPlayer target) {
		user.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
		game.interact(user, target);
		return user.lastMessage();
	}

	@Test
	void fivePointPinFitsThenReleasesARidersHarnessUsingOnePinEachTime() {
		ServerPlayer alice = game.join("Alice"), bob = game.join("Bob");
		bob.startRiding(game.spawn(new Boat(game.server.overworld), 0, 0, 0));
		// Two pins, one per use: fitting drops the count from 2 to 1 and releasing drops it from 1
		// to 0.
		ItemStack pins = new ItemStack(fivePin, 2);
		alice.m_21008_(InteractionHand.MAIN_HAND, pins);
		game.interact(alice, bob);
		assertEquals("You secured Bob into a 5-point harness.", alice.lastMessage());
		assertEquals("You were secured into a 5-point harness by Alice.", bob.lastMessage());
		assertEquals("five_point_harness", bob.getPersistentData().m_128461_("RestraintType"));
		assertEquals("Alice", bob.getPersistentData().m_128461_("BuckledByName"));
		assertEquals(1, pins.getCount());
		game.interact(alice, bob);
		assertEquals("You released Bob's 5-point harness.", alice.lastMessage());
		assertEquals("Your 5-point harness was released by Alice.", bob.lastMessage());
		assertEquals(0, pins.getCount());
		// Once released, Bob is no longer held in the boat, so leaving it succeeds.
		assertTrue(bob.stopRiding());
	}

	@Test
	void threePointPinReleasesTheRemoteManagersThreePointHarnessAndFitsItAgainKeepingTheCreativePin() throws InterruptedException {
		ServerPlayer alice = game.join("Alice"), bob = game.join("Bob");
		// With f_35937_ set on Alice, the pin is not spent: after a release and a refit the count
		// is still 1.
		alice.m_150110_().f_35937_ = true;
		bob.startRiding(game.spawn(new Boat(game.server.overworld), 0, 0, 0));
		// Linking the child remote, setting type_3point and then unlinking leaves Bob in a 3-point
		// harness with no remote attached, which the pin may then release.
		rightClick(alice, ImmersiveSeatbeltModItems.CHILD_PARENTAL_REMOTE.get(), bob);
		game.command(alice, "/remotemanager Bob type_3point");
		// Waits out the click cooldown of /remotemanager; otherwise the unlink command right after
		// type_3point would be dropped.
		Thread.sleep(160);
		game.command(alice, "/remotemanager Bob unlink");
		ItemStack pin = new ItemStack(threePin);
		alice.m_21008_(InteractionHand.MAIN_HAND, pin);
		game.interact(alice, bob);
		assertEquals("You released Bob's 3-point harness.", alice.lastMessage());
		assertEquals("Your 3-point harness was released by Alice.", bob.lastMessage());
		assertFalse(bob.getPersistentData().m_128471_("SeatbeltOn"));
		game.interact(alice, bob);
		assertEquals("You secured Bob into a 3-point harness.", alice.lastMessage());
		assertEquals("three_point_harness", bob.getPersistentData().m_128461_("RestraintType"));
		assertEquals(1, pin.getCount());
	}

	@Test
	void bothPinsRefuseRidersOutOfAVehicleAnotherHarnessARemoteHarnessAndALinkedRemote() {
		ServerPlayer alice = game.join("Alice"), bob = game.join("Bob");
		// Both pins check first that the target rides something, before any harness check.
		for (Item pin : List.of(fivePin, threePin))
			assertEquals("This person is not in a vehicle.", rightClick(alice, pin, bob));
		bob.startRiding(game.spawn(new Boat(game.server.overworld), 0, 0, 0));
		rightClick(alice, fivePin, bob);
		// A three-point pin is refused on a rider already in a five-point harness.
		assertEquals("Player already secured with a different harness. Remove it first.", rightClick(alice, threePin, bob));
		// A second five-point use releases that harness, so the three-point pin on the next line
		// can fit and the five-point pin is then the one refused.
		rightClick(alice, fivePin, bob);
		rightClick(alice, threePin, bob);
		assertEquals("Player already secured with a different harness. Remove it first.", rightClick(alice, fivePin, bob));
		rightClick(alice, ImmersiveSeatbeltModItems.PARENTAL_REMOTE.get(), bob);
		game.command(alice, "/parentalremote set_restraint_racing " + bob.m_20149_());
		// A harness set through /parentalremote stays protected even after the remote is unlinked.
		game.command(alice, "/parentalremote unlink " + bob.m_20149_());
		for (Item pin : List.of(fivePin, threePin))
			assertEquals("You cannot change/remove a parental remote harness.", rightClick(alice, pin, bob));
		// Linking the child remote makes both pins refuse with a message naming that remote, and
		// the 3-point harness fitted earlier is still recorded.
		rightClick(alice, ImmersiveSeatbeltModItems.CHILD_PARENTAL_REMOTE.get(), bob);
		for (Item pin : List.of(fivePin, threePin))
			assertEquals("Bob is linked to a ChildParentalRemote and their harness can only be changed through that remote.", rightClick(alice, pin, bob));
		assertEquals("three_point_harness", bob.getPersistentData().m_128461_("RestraintType"));
	}
}
