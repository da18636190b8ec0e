// Stand-in for Forge's EntityRenderersEvent: AddLayers, posted on the mod bus on the client,
// hands out the player renderer of each skin.
package net.minecraftforge.client.event;

import java.util.Map;
import java.util.Set;

import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraftforge.eventbus.api.Event;

public class EntityRenderersEvent extends Event {
	public static class AddLayers extends EntityRenderersEvent {
		private final Map<String, PlayerRenderer> skins;

		public AddLayers(Map<String, PlayerRenderer> skins) {
			this.skins = skins;
		}

		public Set<String> getSkins() {
			return skins.keySet();
		}

		public PlayerRenderer getSkin(String skinName) {
			return skins.get(skinName);
		}
	}
}
