/*
 * Relays the unbuckle key from client to server. The press is encoded as two ints and decoded in
 * the same order. On the server, handler queues pressAction, which calls
 * UnbuckleKeyActionProcedure for the sending player when type is 0.
 */
package net.mcreator.immersiveseatbelt.network;

import java.util.function.Supplier;

import net.mcreator.immersiveseatbelt.ImmersiveSeatbeltMod;
import net.mcreator.immersiveseatbelt.procedures.UnbuckleKeyActionProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent to the server when the unbuckle key is pressed; the server runs pressAction for the sending
 * player.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class UnbuckleKeyMessage {
	/**
	 * type is the only field pressAction checks, and only 0 triggers the unbuckle. pressedms is
	 * encoded with it.
	 */
	int type, pressedms;

	public UnbuckleKeyMessage(int type, int pressedms) {
		this.type = type;
		this.pressedms = pressedms;
	}

	/**
	 * The decoder mirrors buffer: type, then pressedms. Changing one without the other corrupts
	 * both values.
	 */
	public UnbuckleKeyMessage(FriendlyByteBuf buffer) {
		this.type = buffer.readInt();
		this.pressedms = buffer.readInt();
	}

	public static void buffer(UnbuckleKeyMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.type);
		buffer.writeInt(message.pressedms);
	}

	/**
	 * enqueueWork moves the call onto the server thread before the player is touched.
	 * setPacketHandled runs immediately, without waiting for that work.
	 */
	public static void handler(UnbuckleKeyMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> pressAction(context.getSender(), message.type, message.pressedms));
		context.setPacketHandled(true);
	}

	public static void pressAction(Player entity, int type, int pressedms) {
		if (type == 0) {
			UnbuckleKeyActionProcedure.execute(entity);
		}
	}

	/**
	 * Subscribed on the mod bus for common setup. Like the other key messages, its id depends on
	 * the order of registration.
	 */
	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		ImmersiveSeatbeltMod.addNetworkMessage(UnbuckleKeyMessage.class, UnbuckleKeyMessage::buffer, UnbuckleKeyMessage::new, UnbuckleKeyMessage::handler);
	}
}
