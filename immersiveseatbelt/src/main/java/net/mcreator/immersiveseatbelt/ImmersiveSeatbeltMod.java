package net.mcreator.immersiveseatbelt;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.mcreator.immersiveseatbelt.init.ImmersiveSeatbeltModItems;
import net.mcreator.immersiveseatbelt.init.ImmersiveSeatbeltModTabs;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's start: attaches the item and tab registries to the mod event bus and holds the
 * network channel the messages register on.
 */
@Mod("immersive_seatbelt")
public class ImmersiveSeatbeltMod {
	public static final String MODID = "immersive_seatbelt";
	private static final String PROTOCOL_VERSION = "1";
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation(MODID, MODID), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals,
			PROTOCOL_VERSION::equals);
	private static int messageID = 0;

	public ImmersiveSeatbeltMod() {
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		ImmersiveSeatbeltModItems.REGISTRY.register(bus);
		ImmersiveSeatbeltModTabs.REGISTRY.register(bus);
	}

	/**
	 * Each message gets the next id, so every side must register the same messages in the same
	 * order.
	 */
	public static <T> void addNetworkMessage(Class<T> messageType, BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder,
			BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
		PACKET_HANDLER.registerMessage(messageID, messageType, encoder, decoder, messageConsumer);
		messageID++;
	}
}
