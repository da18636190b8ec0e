/*
 * Carries one key press from client to server. buffer writes two ints, the buffer constructor
 * reads them back, and handler passes them to pressAction on the server thread, which runs
 * WrenchUseProcedure for the player who sent the packet. registerMessage puts the message on the
 * shared channel during common setup.
 */
package net.mcreator.immersiveseatbelt.network;

import java.util.function.Supplier;

import net.mcreator.immersiveseatbelt.ImmersiveSeatbeltMod;
import net.mcreator.immersiveseatbelt.procedures.WrenchUseProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent to the server when the alternative wrench key is pressed; the server runs pressAction for the sending
 * player.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class AlternativeWrenchMessage {
	/**
	 * type selects the action, and pressAction only does something for 0; pressedms is sent
	 * alongside it.
	 */
	int type, pressedms;

	public AlternativeWrenchMessage(int type, int pressedms) {
		this.type = type;
		this.pressedms = pressedms;
	}

	/**
	 * The decoder reads the fields in the order buffer writes them, type first, so the two methods
	 * must change together.
	 */
	public AlternativeWrenchMessage(FriendlyByteBuf buffer) {
		this.type = buffer.readInt();
		this.pressedms = buffer.readInt();
	}

	public static void buffer(AlternativeWrenchMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.type);
		buffer.writeInt(message.pressedms);
	}

	/**
	 * Packets arrive off the main thread, so the player's action is queued with enqueueWork rather
	 * than run here. The packet is marked handled straight away, before the queued work runs.
	 */
	public static void handler(AlternativeWrenchMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> pressAction(context.getSender(), message.type, message.pressedms));
		context.setPacketHandled(true);
	}

	public static void pressAction(Player entity, int type, int pressedms) {
		if (type == 0) {
			WrenchUseProcedure.execute(entity);
		}
	}

	/**
	 * Runs once at common setup. The id this message gets depends on where it falls among the
	 * other addNetworkMessage calls.
	 */
	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		ImmersiveSeatbeltMod.addNetworkMessage(AlternativeWrenchMessage.class, AlternativeWrenchMessage::buffer, AlternativeWrenchMessage::new, AlternativeWrenchMessage::handler);
	}
}
