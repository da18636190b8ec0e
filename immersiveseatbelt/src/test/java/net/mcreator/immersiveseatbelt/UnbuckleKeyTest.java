/*
 * Checks the unbuckle key and the emergency release bolt on Kid, who sits buckled in a boat from
 * construction on. press sends the key and returns Kid's last message. Tests set persistent-data
 * entries such as JammedTicks, ParentalLocked, RestraintType, SeatRestraintType and
 * ParentalLockerUUID directly, or advance gameTime or tick. They then check the message and
 * entries that follow. A request to the locker is answered by clicking [Yes] or [No] in the
 * locker's chat.
 */
package net.mcreator.immersiveseatbelt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.mcreator.immersiveseatbelt.init.ImmersiveSeatbeltModItems;
import net.mcreator.immersiveseatbelt.init.ImmersiveSeatbeltModKeyMappings;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.ItemStack;
import standin.Game;

class UnbuckleKeyTest {
	private final Game game = new Game();
	private final ServerPlayer kid = game.join("Kid");
	private final ServerPlayer parent = game.join("Parent");
	private final CompoundTag data = kid.getPersistentData();

	/**
	 * Mounting buckles Kid automatically, so every test starts with the belt on.
	 */
	UnbuckleKeyTest() {
		kid.startRiding(game.spawn(new Boat(game.server.overworld), 0, 64, 0));
	}

	private String press() {
		game.press(ImmersiveSeatbeltModKeyMappings.UNBUCKLE_KEY);
		return kid.lastMessage();
	}

	private void holdBolt(ServerPlayer player) {
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ImmersiveSeatbeltModItems.EMERGENCY_RELEASE_BOLT.get()));
	}

	@Test
	void theKeyTogglesTheBeltAndThreeQuickBucklingPressesJamIt() {
		// With no time passing, presses alternate between unbuckling and buckling. The sixth
		// press, after three unbuckles, jams instead of buckling. That leaves the belt off and
		// JammedTicks at 1200, the minute of the message at 20 ticks a second.
		for (String expected : List.of("Seatbelt unbuckled", "Buckled in", "Seatbelt unbuckled", "Buckled in", "Seatbelt unbuckled", "Seatbelt mechanism jammed for 1 minute!"))
			assertEquals(expected, press());
		assertFalse(data.m_128471_("SeatbeltOn"));
		assertEquals(1200, data.m_128451_("JammedTicks"));
		// While jammed, the key only reports the jam.
		assertEquals("Seatbelt mechanism jammed!", press());
	}

	@Test
	void injuredPressesCountTowardAJamOnlyWithinFortyTicks() {
		// At 7.5 health, Kid is refused every unbuckle, but each refused press still counts toward
		// a jam.
		kid.setHealth(7.5F);
		assertEquals("You are too injured to unbuckle!", press());
		// A 41-tick gap exceeds the window, so this press starts the count again. The next one
		// comes 40 ticks later and still counts, and the press after it, in the same tick, is the
		// third and jams.
		game.server.overworld.gameTime += 41;
		assertEquals("You are too injured to unbuckle!", press());
		game.server.overworld.gameTime += 40;
		assertEquals("You are too injured to unbuckle!", press());
		assertEquals("Seatbelt mechanism jammed for 1 minute!", press());
		// Jamming while injured leaves Kid buckled.
		assertTrue(data.m_128471_("SeatbeltOn"));
	}

	@Test
	void theJamCountsDownOnTicksAndThenLetsGo() {
		data.m_128405_("JammedTicks", 1200);
		// 1199 ticks leave one tick of jam, so the key is still refused. The 1200th tick frees the
		// belt and announces it.
		for (int tick = 0; tick < 1199; tick++)
			game.tick();
		assertEquals("Seatbelt mechanism jammed!", press());
		game.tick();
		assertEquals("1 minute later you unjammed the seatbelt", kid.lastMessage());
		assertEquals("Seatbelt unbuckled", press());
	}

	@Test
	void aParentalLockOrASecureHarnessRefusesTheKey() {
		data.m_128379_("ParentalLocked", true);
		// ParentalLocked is checked ahead of the jam: with both set, the lock message wins.
		data.m_128405_("JammedTicks", 5);
		assertEquals("A Parental lock has been set on your seatbelt, you may not unbuckle.", press());
		data.m_128379_("ParentalLocked", false);
		data.m_128405_("JammedTicks", 0);
		data.m_128359_("RestraintType", "child_safety_harness");
		// ChildHarnessMode 2 on a child harness refuses even a request; the next test uses mode 1,
		// which sends one.
		data.m_128405_("ChildHarnessMode", 2);
		assertEquals("Harness security level is too high! You cannot unbuckle or request release.", press());
		data.m_128359_("RestraintType", "five_point_harness");
		assertEquals("You are secured with a 5-Point Harness and cannot unbuckle! Someone must release you.", press());
		data.m_128359_("RestraintType", "none");
		data.m_128359_("SeatRestraintType", "racing_harness");
		// A racing seat refuses without the "Someone must release you" ending that the five-point
		// harness adds.
		assertEquals("You are secured with a 5-Point Harness and cannot unbuckle!", press());
		assertTrue(data.m_128471_("SeatbeltOn"));
	}

	@Test
	void aChildHarnessAsksTheLockerAtMostOnceInHundredTicks() {
		game.server.overworld.gameTime = 200;
		data.m_128359_("RestraintType", "child_safety_harness");
		data.m_128405_("ChildHarnessMode", 1);
		data.m_128359_("ParentalLockerUUID", parent.m_20149_());
		assertEquals("Unbuckle request sent to Parent.", press());
		assertEquals("Allow passenger \"Kid\" to open their Advanced Harness? [Yes] [No]", parent.lastMessage());
		// A second press within 100 ticks is refused. Moving gameTime from 200 to 300 lets a new
		// request through, even after a denial.
		assertEquals("Please wait before sending another request.", press());
		assertTrue(game.click(parent, "[No]"));
		assertEquals("Your request to unbuckle was denied by the remote owner.", kid.lastMessage());
		game.server.overworld.gameTime += 100;
		assertEquals("Unbuckle request sent to Parent.", press());
		assertTrue(game.click(parent, "[Yes]"));
		assertEquals("Your harness was unbuckled by remote permission.", kid.lastMessage());
		assertFalse(data.m_128471_("SeatbeltOn"));
	}

	@Test
	void threePointHarnessAndSeatAskTheLocker() {
		data.m_128359_("ParentalLockerUUID", parent.m_20149_());
		data.m_128359_("RestraintType", "three_point_harness");
		assertEquals("Unbuckle request sent to Parent.", press());
		assertEquals("Allow \"Kid\" to unbuckle their 3-point harness? [Yes] [No]", parent.lastMessage());
		data.m_128359_("RestraintType", "none");
		data.m_128359_("SeatRestraintType", "3_point");
		// With a 3_point seat rather than a harness, the request names no one. Kid stays buckled
		// until the locker clicks [Yes].
		assertEquals("Unbuckle request sent to the remote owner.", press());
		assertEquals("Allow \"Kid\" to unbuckle? [Yes] [No]", parent.lastMessage());
		assertTrue(data.m_128471_("SeatbeltOn"));
		assertTrue(game.click(parent, "[Yes]"));
		assertFalse(data.m_128471_("SeatbeltOn"));
	}

	@Test
	void withoutAnOnlineLockerHarnessesOpenOnlyWhenNoneIsRecorded() {
		data.m_128359_("RestraintType", "child_safety_harness");
		// A random uuid matches no online player, so the harness stays shut.
		data.m_128359_("ParentalLockerUUID", UUID.randomUUID().toString());
		assertEquals("The remote controller is offline. You cannot unbuckle.", press());
		// With no locker recorded, the child harness opens and RestraintType resets to none.
		data.m_128359_("ParentalLockerUUID", "");
		assertEquals("Advanced Harness unbuckled (No remote signature)", press());
		assertEquals("none", data.m_128461_("RestraintType"));
		// SeatbeltOn is set back by hand before each case, because the previous press unbuckled
		// Kid.
		data.m_128379_("SeatbeltOn", true);
		data.m_128359_("RestraintType", "three_point_harness");
		assertEquals("Seatbelt unbuckled", press());
		assertEquals("none", data.m_128461_("RestraintType"));
		data.m_128379_("SeatbeltOn", true);
		// A lap_belt with a 3_point seat unbuckles, and RestraintType keeps lap_belt instead of
		// resetting to none.
		data.m_128359_("RestraintType", "lap_belt");
		data.m_128359_("SeatRestraintType", "3_point");
		assertEquals("Seatbelt unbuckled", press());
		assertEquals("lap_belt", data.m_128461_("RestraintType"));
		assertFalse(data.m_128471_("SeatbeltOn"));
	}

	@Test
	void theBoltInTheAirClearsOnlyALapBeltJam() {
		holdBolt(kid);
		game.use(kid, InteractionHand.MAIN_HAND);
		assertEquals("Your seatbelt is not jammed.", kid.lastMessage());
		data.m_128405_("JammedTicks", 600);
		// With a 3_point seat, the bolt used in the air leaves the 600-tick jam in place; only a
		// lap_belt seat lets it clear to 0.
		data.m_128359_("SeatRestraintType", "3_point");
		game.use(kid, InteractionHand.MAIN_HAND);
		assertEquals("The 5-point harness keeps you safe and secure — you can't swing!", kid.lastMessage());
		assertEquals(600, data.m_128451_("JammedTicks"));
		data.m_128359_("SeatRestraintType", "lap_belt");
		game.use(kid, InteractionHand.MAIN_HAND);
		assertEquals("You managed to clear the jam on your lapbelt.", kid.lastMessage());
		assertEquals(0, data.m_128451_("JammedTicks"));
	}

	@Test
	void theBoltOnAnotherPlayerClearsTheirJam() {
		holdBolt(parent);
		data.m_128405_("JammedTicks", 600);
		// Used on another player, the bolt clears their jam while they stay buckled. A second use
		// finds no jam.
		game.interact(parent, kid);
		assertEquals("You cleared the jam on Kid's restraint.", parent.lastMessage());
		assertEquals("The jam on your restraint was cleared by Parent. You are still buckled.", kid.lastMessage());
		assertEquals(0, data.m_128451_("JammedTicks"));
		game.interact(parent, kid);
		assertEquals("Kid is not jammed.", parent.lastMessage());
	}
}
