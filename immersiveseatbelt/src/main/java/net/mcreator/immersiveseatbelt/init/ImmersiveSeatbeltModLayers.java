package net.mcreator.immersiveseatbelt.init;

import net.mcreator.immersiveseatbelt.client.renderer.SeatbeltRenderLayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Render layers are added on the mod bus, and only on the client: the seat belt layer goes on the
 * player renderer of every skin.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ImmersiveSeatbeltModLayers {
	@SubscribeEvent
	public static void addLayers(EntityRenderersEvent.AddLayers event) {
		for (String skin : event.getSkins()) {
			PlayerRenderer renderer = event.getSkin(skin);
			if (renderer != null)
				renderer.m_115326_(new SeatbeltRenderLayer(renderer));
		}
	}
}
