// Stand-in for Minecraft's client: the local player, the client level, the open screen, and what
// the mod registered on the client (key mappings, player renderers).
package net.minecraft.client;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.server.MinecraftServer;

public class Minecraft {
	private static Minecraft instance;
	public AbstractClientPlayer f_91074_;
	public final ClientLevel f_91073_ = new ClientLevel();
	public Object f_91080_;
	public final MinecraftServer server;
	// The mod is loaded once a process, so what it registers on the client is kept for the process.
	public static final List<KeyMapping> keyMappings = new ArrayList<>();
	public static final Map<String, PlayerRenderer> playerRenderers = new LinkedHashMap<>(Map.of("default", new PlayerRenderer(), "slim", new PlayerRenderer()));

	public Minecraft(MinecraftServer server) {
		this.server = server;
		instance = this;
	}

	public static Minecraft m_91087_() {
		return instance;
	}
}
