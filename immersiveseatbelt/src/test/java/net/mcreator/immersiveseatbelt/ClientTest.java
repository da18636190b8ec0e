/*
 * Client-side tests built on Game: players join, client copies mirror them, and ticks,
 * interactions and commands advance the world. The tests check which persistent-data keys reach a
 * client copy and when. They also check the texture ids that the seat belt layer (through
 * game.draw) and HarnessTextureResolver produce for each restraint, mode and colour, and that
 * every such texture exists as a resource.
 */
package net.mcreator.immersiveseatbelt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.immersiveseatbelt.client.renderer.HarnessTextureResolver;
import net.mcreator.immersiveseatbelt.init.ImmersiveSeatbeltModItems;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import standin.Game;

class ClientTest {
	/**
	 * JUnit creates a new test instance for each test method, so every test starts with its own
	 * game and players.
	 */
	private final Game game = new Game();

	/**
	 * Builds the full texture id string that ResourceLocation.toString gives, for comparing
	 * results.
	 */
	private static String texture(String path) {
		return "immersive_seatbelt:textures/entity/" + path;
	}

	@Test
	void restraintKeysReachTheClientEveryTenTicksAndAtOnceAfterADye() {
		ServerPlayer alice = game.join("Alice");
		ServerPlayer bob = game.join("Bob");
		AbstractClientPlayer bobCopy = game.clientCopy(bob);
		bob.getPersistentData().m_128379_("SeatbeltOn", true);
		bob.getPersistentData().m_128359_("RestraintType", "five_point_harness");
		for (int tick = 1; tick < 10; tick++)
			game.tick();
		assertFalse(bobCopy.getPersistentData().m_128471_("SeatbeltOn"));
		game.tick();
		assertTrue(bobCopy.getPersistentData().m_128471_("SeatbeltOn"));
		assertEquals("five_point_harness", bobCopy.getPersistentData().m_128461_("RestraintType"));
		assertEquals(texture("fivepointharness.png"), game.draw(bobCopy).get(0).toString());

		alice.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(new DyeItem(DyeColor.LIGHT_BLUE, new Item.Properties())));
		game.interact(alice, bob);
		assertEquals("light_blue", bobCopy.getPersistentData().m_128461_("HarnessColor"));
		assertEquals(texture("fivepointharness_light_blue.png"), game.draw(bobCopy).get(0).toString());
	}

	@Test
	void layerDrawsTheChildHarnessModeTheSeatHarnessOrNothingWhenUnbuckled() {
		AbstractClientPlayer copy = game.clientCopy(game.join("Alice"));
		CompoundTag data = copy.getPersistentData();
		data.m_128359_("RestraintType", "child_safety_harness");
		data.m_128405_("ChildHarnessMode", 2);
		assertEquals(List.of(), game.draw(copy));
		data.m_128379_("SeatbeltOn", true);
		assertEquals(texture("child_safety_harness_secure.png"), game.draw(copy).get(0).toString());
		data.m_128359_("RestraintType", "");
		data.m_128359_("SeatRestraintType", "3_point");
		assertEquals(texture("threepointharness.png"), game.draw(copy).get(0).toString());
		data.m_128359_("SeatRestraintType", "");
		assertEquals(texture("seatbelt.png"), game.draw(copy).get(0).toString());
	}

	@Test
	void everyTextureTheLayerAndTheResolverCanNameExists() {
		AbstractClientPlayer copy = game.clientCopy(game.join("Alice"));
		CompoundTag data = copy.getPersistentData();
		data.m_128379_("SeatbeltOn", true);
		// Sixteen entries: the empty string plus every dye colour except black.
		List<String> colours = new ArrayList<>(List.of(""));
		for (DyeColor colour : DyeColor.values())
			if (colour != DyeColor.BLACK)
				colours.add(colour.m_41065_());
		List<ResourceLocation> named = new ArrayList<>();
		for (String restraint : List.of("child_safety_harness", "five_point_harness", "three_point_harness", "lap_belt")) {
			data.m_128359_("RestraintType", restraint);
			for (int mode = 0; mode <= 4; mode++) {
				data.m_128405_("ChildHarnessMode", mode);
				named.add(HarnessTextureResolver.getHarnessTexture(copy));
				for (String colour : colours) {
					data.m_128359_("HarnessColor", colour);
					named.addAll(game.draw(copy));
				}
			}
		}
		// Four restraints, five modes and sixteen colours collapse to 39 distinct ids. Each one
		// must exist under /assets/ on the test classpath.
		assertEquals(39, named.stream().distinct().count());
		for (ResourceLocation texture : named)
			assertNotNull(getClass().getResource("/assets/" + texture.m_135827_() + "/" + texture.m_135815_()), texture.toString());
	}

	@Test
	void resolverPicksTheChildHarnessTheModWritesThenFivePointThenLapBelt() {
		ServerPlayer alice = game.join("Alice"), operator = game.join("Operator");
		operator.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ImmersiveSeatbeltModItems.CHILD_PARENTAL_REMOTE.get()));
		game.interact(operator, alice);
		game.command(operator, "/remotemanager Alice buckle");
		assertEquals("child_safety_harness", alice.getPersistentData().m_128461_("RestraintType"));
		assertEquals(texture("child_safety_harness_normal.png"), HarnessTextureResolver.getHarnessTexture(alice).toString());
		alice.getPersistentData().m_128405_("ChildHarnessMode", 3);
		assertEquals(texture("child_safety_harness_maximum.png"), HarnessTextureResolver.getHarnessTexture(alice).toString());
		alice.getPersistentData().m_128359_("RestraintType", "five_point_harness");
		assertEquals(texture("five_point.png"), HarnessTextureResolver.getHarnessTexture(alice).toString());
		alice.getPersistentData().m_128359_("RestraintType", "three_point_harness");
		assertEquals(texture("lap_belt.png"), HarnessTextureResolver.getHarnessTexture(alice).toString());
	}
}
