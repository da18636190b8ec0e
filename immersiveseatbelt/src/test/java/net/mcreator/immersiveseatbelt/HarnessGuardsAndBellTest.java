/*
 * Checks how a worn child or remote harness limits its wearer, and how the parental bell reports
 * escape attempts to the locker. childHarness writes SeatbeltOn, RestraintType and
 * ChildHarnessMode straight into persistent data without any remote, so those guards are tested on
 * the tags alone. registerWithBell goes through the real parental-remote link and then puts the
 * bell in slot 8 of m_150109_(). Attacks are judged by Game.attack's boolean, and block breaking
 * by whether the posted Forge event came back cancelled.
 */
package net.mcreator.immersiveseatbelt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.immersiveseatbelt.init.ImmersiveSeatbeltModItems;
import net.mcreator.immersiveseatbelt.init.ImmersiveSeatbeltModKeyMappings;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import standin.Game;

class HarnessGuardsAndBellTest {
	private final Game game = new Game();

	private static void childHarness(ServerPlayer wearer, int mode) {
		wearer.getPersistentData().m_128379_("SeatbeltOn", true);
		wearer.getPersistentData().m_128359_("RestraintType", "child_safety_harness");
		wearer.getPersistentData().m_128405_("ChildHarnessMode", mode);
	}

	/** The parent registers the child on a parental remote, which makes the parent their locker. */
	private void registerWithBell(ServerPlayer parent, ServerPlayer child) {
		parent.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ImmersiveSeatbeltModItems.PARENTAL_REMOTE.get()));
		game.interact(parent, child);
		parent.m_150109_().m_6836_(8, new ItemStack(ImmersiveSeatbeltModItems.PARENTAL_BELL.get()));
	}

	@Test
	void childHarnessFromNormalModeCancelsAttacksAndBlockBreaking() {
		ServerPlayer kid = game.join("Kid");
		AbstractVillager villager = game.spawn(new AbstractVillager(game.server.overworld), 1, 64, 0);
		childHarness(kid, 0);
		// Mode 0 lets the attack through, while mode 1 cancels both the attack and the left click
		// on a block.
		assertTrue(game.attack(kid, villager));
		childHarness(kid, 1);
		assertFalse(game.attack(kid, villager));
		assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(kid, new BlockPos(0, 63, 0))));
		// Clearing SeatbeltOn alone lifts the ban even though ChildHarnessMode stays 1, so the
		// guard checks the belt before the mode.
		kid.getPersistentData().m_128379_("SeatbeltOn", false);
		assertTrue(game.attack(kid, villager));
	}

	@Test
	void maximumModeClosesContainersAndKeepsTheFirstHotbarSlot() {
		ServerPlayer kid = game.join("Kid");
		AbstractContainerMenu chest = new AbstractContainerMenu();
		kid.f_36096_ = chest;
		kid.m_150109_().f_35977_ = 4;
		// Mode 2 leaves the open menu in place after a tick; only mode 3 swaps f_36096_ back to
		// f_36095_ and moves f_35977_ from 4 to 0.
		childHarness(kid, 2);
		game.tick();
		assertSame(chest, kid.f_36096_);
		childHarness(kid, 3);
		game.tick();
		assertSame(kid.f_36095_, kid.f_36096_);
		assertEquals(0, kid.m_150109_().f_35977_);
	}

	@Test
	void racingHarnessWearerCannotHitTheirLocker() {
		ServerPlayer kid = game.join("Kid"), parent = game.join("Parent"), stranger = game.join("Stranger");
		registerWithBell(parent, kid);
		game.command(parent, "/parentalremote set_restraint_racing " + kid.m_20149_());
		// The racing harness cancels the hit on the parent, who became Kid's locker through the
		// remote link, while the unlinked stranger can still be hit.
		assertFalse(game.attack(kid, parent));
		assertEquals("The 5-point harness keeps you safe and secure — you can't swing!", kid.lastMessage());
		assertTrue(game.attack(kid, stranger));
	}

	@Test
	void threePointWearerHittingTheirLockerRingsTheBell() {
		ServerPlayer kid = game.join("Kid"), parent = game.join("Parent");
		registerWithBell(parent, kid);
		game.command(parent, "/parentalremote set_restraint_3pt " + kid.m_20149_());
		// Unlike the racing harness, the 3-point harness lets the hit land and instead sends the
		// locker a report whose reason line names the attack.
		assertTrue(game.attack(kid, parent));
		assertTrue(parent.messages.stream().anyMatch(line -> line.getString().equals("Reason: Player attacked you while restrained (3-Point Remote Harness)")));
	}

	@Test
	void lockerCarryingTheBellGetsTheTamperReportWhenTheChildTriesToGetOut() {
		ServerPlayer kid = game.join("Kid"), parent = game.join("Parent");
		kid.startRiding(game.spawn(new Boat(game.server.overworld), 10, 64, -3));
		registerWithBell(parent, kid);
		game.command(parent, "/parentalremote lock " + kid.m_20149_());
		// Health 13 shows as 6♥ because the report halves it and drops the half (13 / 2 = 6.5,
		// shown as 6); hunger 7 prints against a maximum of 20.
		kid.setHealth(13);
		kid.m_36324_().foodLevel = 7;
		int before = parent.messages.size();
		game.press(ImmersiveSeatbeltModKeyMappings.UNBUCKLE_KEY);
		// The lines must arrive in exactly this order, with the coordinates taken from the boat's
		// spawn point at 10, 64, -3.
		assertEquals(List.of("⚠ ESCAPE / TAMPER ATTEMPT DETECTED ⚠", "Reason: Player tried to unbuckle (Parental Locked)", "Player: Kid", "Buckled: Yes",
				"Parental Locked: Yes", "Harness Type: Lap Belt", "Jammed: No", "Health: 6♥", "Hunger: 7/20", "Riding: minecraft boat", "Coordinates: 10, 64, -3"),
				parent.messages.subList(before, parent.messages.size()).stream().map(Component::getString).toList());
		// The most recent sound recorded in the overworld must be SoundEvents.f_11699_.
		assertSame(SoundEvents.f_11699_, game.server.overworld.sounds.get(game.server.overworld.sounds.size() - 1));

		// Once slot 8 is overwritten with ItemStack.f_41583_, a repeat press adds no lines, so the
		// report depends on what that slot holds.
		parent.m_150109_().m_6836_(8, ItemStack.f_41583_);
		before = parent.messages.size();
		game.press(ImmersiveSeatbeltModKeyMappings.UNBUCKLE_KEY);
		assertEquals(before, parent.messages.size());
	}
}
