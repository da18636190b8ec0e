/*
 * Exercises the parent_control item and the per-child restrictions it manages. That covers linking
 * a player, toggling restrictions by clicking bracketed labels in the parent's chat menu, and the
 * guards on mining, chat, trading, dropping, PvP, flight, armour, private messages, water and
 * banned items. linkChild is the shared setup: it links a new player to the parent and flips each
 * named restriction from OFF to ON. Guards are read from a Forge event's cancelled flag or Game's
 * boolean result, plus the chat lines sent to child and parent. Restrictions are kept per child,
 * so a sibling linked to the same parent is unaffected.
 */
package net.mcreator.immersiveseatbelt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.immersiveseatbelt.init.ImmersiveSeatbeltModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import standin.Game;

class ParentalControlsTest {
	private final Game game = new Game();
	private final BlockPos origin = new BlockPos(0, 64, 0);

	/**
	 * A new player linked to the parent with parent_control, with each restriction turned on from
	 * the parent's menu.
	 */
	private ServerPlayer linkChild(ServerPlayer parent, String name, String... restrictions) {
		ServerPlayer child = game.join(name);
		parent.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ImmersiveSeatbeltModItems.PARENT_CONTROL.get()));
		game.interact(parent, child);
		// Each click must find the exact label "[NAME: OFF]" in the parent's chat, so a misspelt
		// restriction, or one that is already ON, fails the assertion and with it the setup.
		for (String restriction : restrictions)
			assertTrue(game.click(parent, "[" + restriction + ": OFF]"));
		return child;
	}

	private static List<String> texts(ServerPlayer player) {
		return player.messages.stream().map(Component::getString).toList();
	}

	/**
	 * Returns true when the left-click event was cancelled, so true means mining was blocked.
	 */
	private static boolean mine(ServerPlayer player, BlockPos pos) {
		return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, pos));
	}

	@Test
	void parentControlLinksAnotherPlayerOnceAndOpensTheMenu() {
		ServerPlayer parent = game.join("Parent");
		ServerPlayer kid = game.join("Kid");
		parent.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ImmersiveSeatbeltModItems.PARENT_CONTROL.get()));
		// Using the item with nobody linked gives the empty-menu hint instead of a menu.
		game.use(parent, InteractionHand.MAIN_HAND);
		assertEquals("No players are linked to your parental controls. Right-click a player to link them.", parent.lastMessage());
		game.interact(parent, parent);
		assertEquals("You can't link yourself to your own remote.", parent.lastMessage());
		game.interact(parent, game.spawn(new AbstractVillager(game.server.overworld), 1, 64, 1));
		assertEquals("You can only link players.", parent.lastMessage());

		// A successful link sends the menu right away; its last line is the banned-item row, which
		// shows none.
		game.interact(parent, kid);
		assertEquals("Parent has linked you to their parental remote.", kid.lastMessage());
		assertTrue(texts(parent).contains("Linked Kid to your remote."));
		assertEquals("  Banned item: none [Ban held item] [Clear ban] [Messages]", parent.lastMessage());
		// Linking the same child a second time is refused, so each child appears once for a
		// parent.
		game.interact(parent, kid);
		assertEquals("Kid is already linked to your remote.", parent.lastMessage());
		parent.messages.clear();
		// After the clear, only the menu's lines remain, starting with the header and then Kid's
		// name.
		game.use(parent, InteractionHand.MAIN_HAND);
		assertEquals(List.of("=== Parental Controls ===", "Kid"), texts(parent).subList(0, 2));
	}

	@Test
	void aMenuToggleRestrictsThatChildOnlyAndOnlyItsControllerMayChangeIt() {
		ServerPlayer parent = game.join("Parent");
		ServerPlayer kid = linkChild(parent, "Kid", "BUILD");
		assertTrue(texts(parent).contains("BUILD is now ON for Kid."));
		// Sibling is linked by the same parent with no restrictions, so BUILD set on Kid must not
		// reach them.
		ServerPlayer sibling = linkChild(parent, "Sibling");
		assertTrue(mine(kid, origin));
		assertEquals("Mining is disabled by parental controls!", kid.lastMessage());
		assertFalse(mine(sibling, origin));

		ServerPlayer stranger = game.join("Stranger");
		// The toggle command takes the child's m_20149_ string and a restriction name; a player
		// who never linked Kid is refused, and Kid stays blocked.
		game.command(stranger, "/parentalcontrols toggle " + kid.m_20149_() + " BUILD");
		assertEquals("You are not a parental controller of that player.", stranger.lastMessage());
		assertTrue(mine(kid, origin));

		// Clicking the ON label turns the same restriction back off.
		game.click(parent, "[BUILD: ON]");
		assertTrue(texts(parent).contains("BUILD is now OFF for Kid."));
		assertFalse(mine(kid, origin));
	}

	@Test
	void waterTeleportAndTheBannedItemSetFromTheMenuActOnTheNextTick() {
		ServerPlayer parent = game.join("Parent");
		ServerPlayer kid = linkChild(parent, "Kid");
		game.click(parent, "[Teleport]");
		assertTrue(texts(parent).contains("Water mode for Kid is now teleport."));
		parent.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ImmersiveSeatbeltModItems.WRENCH.get()));
		// The ban records the id of whatever the parent holds when clicking, here the wrench.
		game.click(parent, "[Ban held item]");
		assertTrue(texts(parent).contains("Banned immersive_seatbelt:wrench for Kid."));

		kid.m_150109_().m_6836_(5, new ItemStack(ImmersiveSeatbeltModItems.WRENCH.get()));
		kid.setPos(0.5, 64, 0.5);
		// Kid stands in water at the origin next to a solid block at (2, 64, 0); one tick moves
		// him so that m_20183_ gives (2, 65, 0), on top of that block, and empties slot 5.
		game.server.overworld.setBlock(origin, Blocks.WATER);
		game.server.overworld.setBlock(new BlockPos(2, 64, 0), new Block(true, false));
		game.tick();
		assertTrue(kid.m_150109_().m_8020_(5).m_41619_());
		assertTrue(texts(kid).contains("This item is restricted by parental controls!"));
		assertEquals(new BlockPos(2, 65, 0), kid.m_20183_());
		assertEquals("Your parental controls have teleported you to land for your safety.", kid.lastMessage());
	}

	@Test
	void theEnvelopeAsksTheParentToLiftARestrictionAndAllowLiftsIt() {
		ServerPlayer parent = game.join("Parent");
		ServerPlayer kid = linkChild(parent, "Kid");
		kid.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ImmersiveSeatbeltModItems.REQUEST_ENVELOPE.get()));
		// With no restriction on, the envelope only reports that there is nothing to lift.
		game.use(kid, InteractionHand.MAIN_HAND);
		assertEquals("You have no active parental restrictions.", kid.lastMessage());
		game.click(parent, "[CHAT_MUTE: OFF]");
		assertFalse(game.chat(kid, "hi"));
		assertEquals("Your public chat access is muted by parental controls!", kid.lastMessage());

		// Using the envelope again now lists the active CHAT_MUTE, and clicking its [Request]
		// label sends the request to the parent.
		game.use(kid, InteractionHand.MAIN_HAND);
		game.click(kid, "[Request]");
		assertEquals("Request to lift CHAT_MUTE sent to your parent.", kid.lastMessage());
		assertEquals("Kid asks you to lift CHAT_MUTE. [Allow] [Deny]", parent.lastMessage());
		// Deny leaves the mute in place, so the next chat is still blocked; Allow then lifts it.
		game.click(parent, "[Deny]");
		assertEquals("Your request to lift CHAT_MUTE was denied.", kid.lastMessage());
		assertFalse(game.chat(kid, "hi"));
		game.click(parent, "[Allow]");
		assertEquals("Your request to lift CHAT_MUTE was allowed.", kid.lastMessage());
		assertTrue(game.chat(kid, "hi"));
	}

	@Test
	void guardsCancelTradingFilteredWordsDropsAndPvpBothWays() {
		ServerPlayer parent = game.join("Parent");
		ServerPlayer kid = linkChild(parent, "Kid", "TRADE_LOCK", "CHAT_FILTER", "DROP_ITEM_LOCK", "PVP");
		// TRADE_LOCK acts on the interaction with the villager itself.
		game.interact(kid, game.spawn(new AbstractVillager(game.server.overworld), 1, 64, 1));
		assertEquals("Trading is disabled by parental controls!", kid.lastMessage());
		// The filter catches "HELL" whatever its case but lets "hello from the shell" through, so
		// it does not fire on those letters inside the longer words.
		assertFalse(game.chat(kid, "what the HELL"));
		assertEquals("Message blocked: Please keep chat family friendly!", kid.lastMessage());
		assertEquals("[Parental Controls] ALERT: Kid attempted to say a filtered word.", parent.lastMessage());
		assertTrue(game.chat(kid, "hello from the shell"));

		ItemEntity dropped = game.spawn(new ItemEntity(game.server.overworld, 0, 64, 0, new ItemStack(ImmersiveSeatbeltModItems.WRENCH.get())), 0, 64, 0);
		// The toss event is cancelled, m_6084_ on the dropped entity turns false, and m_8020_(0)
		// holds the wrench again.
		assertTrue(MinecraftForge.EVENT_BUS.post(new ItemTossEvent(dropped, kid)));
		assertFalse(dropped.m_6084_());
		assertSame(ImmersiveSeatbeltModItems.WRENCH.get(), kid.m_150109_().m_8020_(0).m_41720_());
		assertEquals("Dropping items is disabled by parental controls!", kid.lastMessage());
		// Filling all 36 slots with stacks of 64 leaves no room for anything to come back.
		Item filler = new Item(new Item.Properties());
		for (int slot = 0; slot < 36; slot++)
			kid.m_150109_().m_6836_(slot, new ItemStack(filler, 64));
		// With the inventory full, m_36176_ returns null and a wrench item entity is found in the
		// world, so with nowhere to go the item ends up there even while DROP_ITEM_LOCK is on.
		assertNull(kid.m_36176_(new ItemStack(ImmersiveSeatbeltModItems.WRENCH.get()), false));
		assertTrue(game.server.overworld.entities.stream().anyMatch(e -> e instanceof ItemEntity item && item.m_32055_().m_41720_() == ImmersiveSeatbeltModItems.WRENCH.get()));

		// PVP blocks hits in both directions and gives each side its own message, while hitting a
		// villager, and taking damage of type f_268612_ with no source entity, still go through.
		assertFalse(game.attack(kid, parent));
		assertEquals("Your PvP access is disabled by parental controls!", kid.lastMessage());
		assertFalse(game.attack(parent, kid));
		assertEquals("This player has PvP disabled by parental controls!", parent.lastMessage());
		assertTrue(game.attack(kid, game.spawn(new AbstractVillager(game.server.overworld), 1, 64, 1)));
		assertTrue(kid.hurt(new DamageSource(DamageTypes.f_268612_, null), 1));
	}

	@Test
	void tickGuardsStopFlightAndCurseArmorUntilTheLockIsLifted() {
		ServerPlayer parent = game.join("Parent");
		ServerPlayer kid = linkChild(parent, "Kid", "NO_FLY", "ARMOR_LOCK");
		ItemStack helmet = new ItemStack(new Item(new Item.Properties()));
		// The stack put in slot 39 is the piece this test watches; one tick clears f_35935_ and
		// gives that stack level 1 of f_44975_.
		kid.m_150109_().m_6836_(39, helmet);
		kid.m_150110_().f_35935_ = true;
		game.tick();
		assertFalse(kid.m_150110_().f_35935_);
		assertEquals(1, helmet.getEnchantmentLevel(Enchantments.f_44975_));
		// Turning ARMOR_LOCK off takes the level straight back to 0, with no tick needed.
		game.click(parent, "[ARMOR_LOCK: ON]");
		assertEquals(0, helmet.getEnchantmentLevel(Enchantments.f_44975_));
	}

	@Test
	void privateMessagesAreBlockedLimitedToTheParentAndTheLastFortyLogged() {
		ServerPlayer parent = game.join("Parent");
		ServerPlayer friend = game.join("Friend");
		ServerPlayer kid = linkChild(parent, "Kid", "MSG_LOCK");
		// /msg, /tell and /w are all intercepted, and each refusal sends the parent an ALERT
		// naming the intended recipient.
		game.command(kid, "/msg Friend hi");
		assertEquals("Private messaging is disabled by parental controls!", kid.lastMessage());
		assertEquals("[Parental Controls] ALERT: Kid attempted to send a private message to Friend (blocked).", parent.lastMessage());
		// Swapping MSG_LOCK for MSG_PARENT_ONLY allows private messages only to the parent, so the
		// /tell to Friend is still stopped.
		game.click(parent, "[MSG_LOCK: ON]");
		game.click(parent, "[MSG_PARENT_ONLY: OFF]");
		game.command(kid, "/tell Friend hi");
		assertEquals("You can only message your parent.", kid.lastMessage());
		assertEquals("[Parental Controls] ALERT: Kid attempted to message Friend but is restricted to messaging only their parent.", parent.lastMessage());

		// 41 messages go to the parent, one more than the log keeps, so message 1 falls out.
		for (int message = 1; message <= 41; message++)
			game.command(kid, "/w parent message " + message);
		int shown = parent.messages.size();
		game.click(parent, "[Messages]");
		List<String> log = texts(parent).subList(shown, parent.messages.size());
		// The 42 lines are the header, the 40 kept messages (2 to 41) and the [Clear] label, so
		// index 1 holds message 2 and index 40 holds message 41.
		assertEquals(42, log.size());
		assertEquals(List.of("=== Messages of Kid ===", "\"Kid\" message 2", "\"Kid\" message 41", "[Clear]"), List.of(log.get(0), log.get(1), log.get(40), log.get(41)));
		game.click(parent, "[Clear]");
		// The clear confirmation is the first line after the 42 log lines.
		assertEquals("Cleared the message log of Kid.", texts(parent).get(shown + 42));
		// Messages sent to Kid are logged too, under the sender's name, so after the clear the log
		// holds only Friend's "hey".
		game.command(friend, "/msg Kid hey");
		game.click(parent, "[Messages]");
		assertEquals(List.of("=== Messages of Kid ===", "\"Friend\" hey", "[Clear]"), texts(parent).subList(parent.messages.size() - 3, parent.messages.size()));
	}
}
