/*
 * Carries one player's restraint state from the server to clients. The sender serializes it with
 * buffer, and the FriendlyByteBuf constructor decodes it. handler queues handleClient through
 * enqueueWork, and handleClient writes the values into the client copy of that player's persistent
 * data under the same keys SeatbeltSyncHandler reads. registerMessage adds these three pieces to
 * ImmersiveSeatbeltMod during common setup.
 */
package net.mcreator.immersiveseatbelt.network;

import java.util.UUID;
import java.util.function.Supplier;

import net.mcreator.immersiveseatbelt.ImmersiveSeatbeltMod;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class SeatbeltSyncMessage {
	/**
	 * The player's UUID as a string, as produced by m_20149_ in SeatbeltSyncHandler; the client
	 * parses it back with UUID.fromString.
	 */
	private final String playerUUID;
	private final boolean seatbeltOn;
	private final String restraintType;
	private final String seatRestraintType;
	private final String harnessColor;
	private final int childHarnessMode;

	public SeatbeltSyncMessage(String playerUUID, boolean seatbeltOn, String restraintType, String seatRestraintType, String harnessColor, int childHarnessMode) {
		this.playerUUID = playerUUID;
		this.seatbeltOn = seatbeltOn;
		this.restraintType = restraintType;
		this.seatRestraintType = seatRestraintType;
		this.harnessColor = harnessColor;
		this.childHarnessMode = childHarnessMode;
	}

	public SeatbeltSyncMessage(FriendlyByteBuf buffer) {
		this.playerUUID = buffer.m_130277_();
		this.seatbeltOn = buffer.readBoolean();
		this.restraintType = buffer.m_130277_();
		this.seatRestraintType = buffer.m_130277_();
		// Read order must match buffer(): String, then int
		this.harnessColor = buffer.m_130277_();
		this.childHarnessMode = buffer.readInt();
	}

	/**
	 * The write order here is the wire format. The decoding constructor reads the same six values
	 * in the same order, so adding or reordering a field means changing both.
	 */
	public static void buffer(SeatbeltSyncMessage message, FriendlyByteBuf buffer) {
		buffer.m_130070_(message.playerUUID);
		buffer.writeBoolean(message.seatbeltOn);
		buffer.m_130070_(message.restraintType);
		buffer.m_130070_(message.seatRestraintType);
		buffer.m_130070_(message.harnessColor);
		buffer.writeInt(message.childHarnessMode);
	}

	public static void handler(SeatbeltSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> handleClient(message));
		// The packet is marked handled at once, while the queued handleClient runs later.
		context.setPacketHandled(true);
	}

	@OnlyIn(Dist.CLIENT)
	private static void handleClient(SeatbeltSyncMessage message) {
		ClientLevel level = Minecraft.m_91087_().f_91073_;
		// With no client level loaded there is no player to update, so the message is dropped.
		if (level == null) {
			return;
		}
		// A malformed UUID string makes UUID.fromString throw IllegalArgumentException, which the
		// empty catch absorbs. The message then has no effect, just as when the player is not
		// present in the client level.
		try {
			UUID uuid = UUID.fromString(message.playerUUID);
			Player target = level.m_46003_(uuid);
			if (target != null) {
				// Mirror the server-side restraint data onto the client copy of the player
				target.getPersistentData().m_128379_("SeatbeltOn", message.seatbeltOn);
				target.getPersistentData().m_128359_("RestraintType", message.restraintType);
				target.getPersistentData().m_128359_("SeatRestraintType", message.seatRestraintType);
				target.getPersistentData().m_128359_("HarnessColor", message.harnessColor);
				target.getPersistentData().m_128405_("ChildHarnessMode", message.childHarnessMode);
			}
		} catch (Exception e) {
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		ImmersiveSeatbeltMod.addNetworkMessage(SeatbeltSyncMessage.class, SeatbeltSyncMessage::buffer, SeatbeltSyncMessage::new, SeatbeltSyncMessage::handler);
	}
}
