/*
 * Defines three client key bindings, with default keys B, G and N in the misc category. Each
 * binding turns a fresh press into two actions: a message with arguments 0, 0 sent to the server,
 * and that message's pressAction run at once for the local player. The bindings are registered on
 * the mod bus, while a nested listener on the Forge bus touches each key every client tick.
 */
package net.mcreator.immersiveseatbelt.init;

import net.mcreator.immersiveseatbelt.ImmersiveSeatbeltMod;
import net.mcreator.immersiveseatbelt.network.AlternativeWrenchMessage;
import net.mcreator.immersiveseatbelt.network.CutSeatbeltKeyMessage;
import net.mcreator.immersiveseatbelt.network.UnbuckleKeyMessage;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ImmersiveSeatbeltModKeyMappings {
	public static final KeyMapping UNBUCKLE_KEY = new KeyMapping("key.immersive_seatbelt.unbuckle_key", GLFW.GLFW_KEY_B, "key.categories.misc") {
		// Each key keeps its own memory of the last state, so holding the key fires only once. For
		// example, the states false, true, true, false, true fire on the second and fifth calls
		// only.
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (isDownOld != isDown && isDown) {
				// The packet carries the press to the server, and the local pressAction call runs
				// the same action on the client side too.
				ImmersiveSeatbeltMod.PACKET_HANDLER.sendToServer(new UnbuckleKeyMessage(0, 0));
				UnbuckleKeyMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			// Stored after the check so the next call compares against this one.
			isDownOld = isDown;
		}
	};
	public static final KeyMapping CUT_SEATBELT_KEY = new KeyMapping("key.immersive_seatbelt.cut_seatbelt_key", GLFW.GLFW_KEY_G, "key.categories.misc") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (isDownOld != isDown && isDown) {
				ImmersiveSeatbeltMod.PACKET_HANDLER.sendToServer(new CutSeatbeltKeyMessage(0, 0));
				CutSeatbeltKeyMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			isDownOld = isDown;
		}
	};
	public static final KeyMapping ALTERNATIVE_WRENCH = new KeyMapping("key.immersive_seatbelt.alternative_wrench", GLFW.GLFW_KEY_N, "key.categories.misc") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (isDownOld != isDown && isDown) {
				ImmersiveSeatbeltMod.PACKET_HANDLER.sendToServer(new AlternativeWrenchMessage(0, 0));
				AlternativeWrenchMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			isDownOld = isDown;
		}
	};

	@SubscribeEvent
	public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
		event.register(UNBUCKLE_KEY);
		event.register(CUT_SEATBELT_KEY);
		event.register(ALTERNATIVE_WRENCH);
	}

	@Mod.EventBusSubscriber(Dist.CLIENT)
	public static class KeyEventListener {
		@SubscribeEvent
		public static void onClientTick(TickEvent.ClientTickEvent event) {
			// The m_90859_ calls are skipped for all three keys whenever f_91080_ is non-null.
			if (Minecraft.m_91087_().f_91080_ == null) {
				UNBUCKLE_KEY.m_90859_();
				CUT_SEATBELT_KEY.m_90859_();
				ALTERNATIVE_WRENCH.m_90859_();
			}
		}
	}
}
