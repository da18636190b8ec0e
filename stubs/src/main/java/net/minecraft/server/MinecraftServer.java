// Stand-in for Minecraft's MinecraftServer: the players, the overworld and the Nether, the command
// dispatcher, and the host's command run (Forge's CommandEvent first, then execution).
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.dimension.BuiltinDimensionTypes;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.CommandEvent;
import net.minecraftforge.event.RegisterCommandsEvent;

public class MinecraftServer {
	private final PlayerList playerList = new PlayerList();
	public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
	public final ServerLevel overworld = new ServerLevel(this, BuiltinDimensionTypes.OVERWORLD);
	public final ServerLevel nether = new ServerLevel(this, BuiltinDimensionTypes.f_223539_);

	/**
	 * Starting the server lets the mods register their commands.
	 */
	public MinecraftServer() {
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
	}

	public PlayerList m_6846_() {
		return playerList;
	}

	/**
	 * Runs a typed command as the player; false when a listener cancelled it or it failed, with the
	 * error sent to the player.
	 */
	public boolean runCommand(ServerPlayer player, String command) {
		String input = command.startsWith("/") ? command.substring(1) : command;
		ParseResults<CommandSourceStack> parse = dispatcher.parse(input, new CommandSourceStack(player, (ServerLevel) player.m_9236_(), 0));
		if (MinecraftForge.EVENT_BUS.post(new CommandEvent(parse)))
			return false;
		try {
			dispatcher.execute(parse);
			return true;
		} catch (CommandSyntaxException e) {
			player.m_213846_(Component.m_237113_(e.getMessage()));
			return false;
		}
	}
}
