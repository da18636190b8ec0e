// Stand-in for Minecraft's ClientLevel: the client's copy of the level, holding the client
// copies of the players.
package net.minecraft.client.multiplayer;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.BuiltinDimensionTypes;

public class ClientLevel extends Level {
	public ClientLevel() {
		super(BuiltinDimensionTypes.OVERWORLD);
	}

	@Override
	public boolean m_5776_() {
		return true;
	}

	@Override
	public MinecraftServer m_7654_() {
		return null;
	}

	public Player m_46003_(UUID uuid) {
		for (Entity entity : entities) {
			if (entity instanceof Player player && player.m_20148_().equals(uuid))
				return player;
		}
		return null;
	}
}
