/*
 * Checks what mod loading registers and in what order. That covers the item ids, the four network
 * message classes, the three key mappings with their default keys, the three commands, and the
 * contents and order of the two creative tabs. Each list is compared whole, so adding, removing or
 * reordering any item, key or command changes the expected values here.
 */
package net.mcreator.immersiveseatbelt;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.mcreator.immersiveseatbelt.init.ImmersiveSeatbeltModTabs;
import net.mcreator.immersiveseatbelt.network.AlternativeWrenchMessage;
import net.mcreator.immersiveseatbelt.network.CutSeatbeltKeyMessage;
import net.mcreator.immersiveseatbelt.network.SeatbeltSyncMessage;
import net.mcreator.immersiveseatbelt.network.UnbuckleKeyMessage;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Game;

class LoadingTest {
	private final Game game = new Game();

	@Test
	void loadRegistersItemsMessagesKeysAndCommands() {
		assertEquals(List.of("parental_lock", "wrench", "player_seatbelt_inspector", "vehicle_seatbelt_inspector", "parental_remote", "parental_bell", "seatbelt_cutter",
				"five_harness_quick_release_pin", "three_harness_quick_release_pin", "emergency_release_bolt", "child_parental_remote", "parent_control", "request_envelope"),
				ForgeRegistries.ITEMS.getEntries().keySet().stream().map(id -> id.m_135827_().equals("immersive_seatbelt") ? id.m_135815_() : id.toString()).toList());
		assertEquals(Set.of(AlternativeWrenchMessage.class, CutSeatbeltKeyMessage.class, SeatbeltSyncMessage.class, UnbuckleKeyMessage.class),
				ImmersiveSeatbeltMod.PACKET_HANDLER.messages().keySet());
		assertEquals(List.of("key.immersive_seatbelt.unbuckle_key=B", "key.immersive_seatbelt.cut_seatbelt_key=G", "key.immersive_seatbelt.alternative_wrench=N"),
				Minecraft.keyMappings.stream().map((KeyMapping k) -> k.getName() + "=" + (char) k.getKey()).toList());
		assertEquals(List.of("parentalcontrols", "parentalremote", "remotemanager"),
				game.server.dispatcher.getRoot().getChildren().stream().map(node -> node.getName()).sorted().toList());
	}

	@Test
	void creativeTabsListTheirItemsInCodeOrder() {
		assertEquals(List.of("parental_lock", "wrench", "player_seatbelt_inspector", "vehicle_seatbelt_inspector", "parental_remote", "parental_bell", "seatbelt_cutter",
				"five_harness_quick_release_pin", "three_harness_quick_release_pin", "emergency_release_bolt", "child_parental_remote"),
				ImmersiveSeatbeltModTabs.BERTS_SEAT_BELT_ITEMS.get().displayItems().stream().map(item -> ForgeRegistries.ITEMS.getKey(item).m_135815_()).toList());
		// parent_control and request_envelope appear only in the second tab, and tabsBefore places
		// that tab after the first.
		assertEquals(List.of("parent_control", "request_envelope"),
				ImmersiveSeatbeltModTabs.IMMERSIVE_PARENTAL_CONTROLS.get().displayItems().stream().map(item -> ForgeRegistries.ITEMS.getKey(item).m_135815_()).toList());
		assertEquals(List.of(ImmersiveSeatbeltModTabs.BERTS_SEAT_BELT_ITEMS.getId()), ImmersiveSeatbeltModTabs.IMMERSIVE_PARENTAL_CONTROLS.get().tabsBefore());
	}
}
