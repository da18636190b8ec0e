/*
 * Checks what happens as Alice mounts and leaves boats. Mounting buckles her automatically and
 * records who buckled her and when. While buckled, switching vehicles or dismounting is refused. A
 * seat with its belt disabled only warns, and each harness type gives its own dismount refusal.
 * Each test gets a new Game with Alice joined and reads her persistent data through data.
 */
package net.mcreator.immersiveseatbelt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.mcreator.immersiveseatbelt.init.ImmersiveSeatbeltModKeyMappings;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.vehicle.Boat;
import standin.Game;

class RidingTest {
	private final Game game = new Game();
	private final ServerPlayer player = game.join("Alice");
	private final CompoundTag data = player.getPersistentData();

	private Boat boat() {
		return game.spawn(new Boat(game.server.overworld), 0, 64, 0);
	}

	@Test
	void mountingBucklesTheRiderAndSwitchingVehiclesIsRefused() {
		// The world time of 500 at mounting is stored as BuckledAtTick.
		game.server.overworld.gameTime = 500;
		Boat boat = boat();
		assertTrue(player.startRiding(boat));
		assertTrue(data.m_128471_("SeatbeltOn"));
		assertEquals(500L, data.m_128454_("BuckledAtTick"));
		assertEquals("Vehicle Automatic Buckled", data.m_128461_("BuckledByName"));
		assertEquals("Buckled in", player.lastMessage());
		// A second boat is refused while Alice is riding, and she stays on the first.
		assertFalse(player.startRiding(boat()));
		assertEquals("You can't switch vehicles while riding!", player.lastMessage());
		assertEquals(boat, player.m_20202_());
	}

	@Test
	void aDisabledSeatOnlyWarnsAndAnEarlierHarnessKeepsItsRecord() {
		Boat disabled = boat();
		// SeatbeltDisabled is set in the boat's own data, not the player's, and mounting it only
		// warns.
		disabled.getPersistentData().m_128379_("SeatbeltDisabled", true);
		assertTrue(player.startRiding(disabled));
		assertFalse(data.m_128471_("SeatbeltOn"));
		assertEquals("Seatbelt is disabled on this vehicle.", player.lastMessage());
		assertTrue(player.stopRiding());
		// A RestraintType and BuckledByName present before mounting keep Bob as the buckler
		// instead of the automatic name.
		data.m_128359_("RestraintType", "five_point_harness");
		data.m_128359_("BuckledByName", "Bob");
		assertTrue(player.startRiding(boat()));
		assertTrue(data.m_128471_("SeatbeltOn"));
		assertEquals("Bob", data.m_128461_("BuckledByName"));
	}

	@Test
	void aBuckledRiderCannotDismountAndAnUnbuckledOneLeavesWithRecordsCleared() {
		game.server.overworld.gameTime = 500;
		assertTrue(player.startRiding(boat()));
		assertFalse(player.stopRiding());
		assertEquals("Unfasten your seatbelt to exit!", player.lastMessage());
		// The key unbuckles Alice, so she can dismount. Leaving resets BuckledAtTick to 0 and
		// BuckledByName to empty.
		game.press(ImmersiveSeatbeltModKeyMappings.UNBUCKLE_KEY);
		assertTrue(player.stopRiding());
		assertFalse(player.m_20159_());
		assertEquals(0L, data.m_128454_("BuckledAtTick"));
		assertEquals("", data.m_128461_("BuckledByName"));
	}

	@Test
	void harnessesGiveTheirOwnDismountMessage() {
		assertTrue(player.startRiding(boat()));
		data.m_128359_("SeatRestraintType", "racing_harness");
		assertFalse(player.stopRiding());
		assertEquals("You are secured with a 5-Point Harness and cannot exit!", player.lastMessage());
		// SeatRestraintType is blanked before RestraintType is set, so only the child harness is
		// in effect for the second refusal.
		data.m_128359_("SeatRestraintType", "");
		data.m_128359_("RestraintType", "child_safety_harness");
		assertFalse(player.stopRiding());
		assertEquals("The Advanced Child Harness electronically locks you to your seat!", player.lastMessage());
		assertTrue(player.m_20159_());
	}
}
