// Stand-in for Minecraft's PlayerRenderer: its layers, drawn into a buffer source that records
// the render type each layer asked for.
package net.minecraft.client.renderer.entity.player;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;

public class PlayerRenderer implements RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
	private final PlayerModel<AbstractClientPlayer> model = new PlayerModel<>();
	public final List<RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>>> layers = new ArrayList<>();

	public boolean m_115326_(RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> layer) {
		return layers.add(layer);
	}

	@Override
	public PlayerModel<AbstractClientPlayer> m_7200_() {
		return model;
	}

	/**
	 * Draws the player's layers; returns the render types they asked for, in order.
	 */
	public List<RenderType> render(AbstractClientPlayer player) {
		List<RenderType> asked = new ArrayList<>();
		for (RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> layer : layers)
			layer.m_6494_(new PoseStack(), type -> {
				asked.add(type);
				return null;
			}, 0xF000F0, player, 0, 0, 0, player.f_19797_, 0, 0);
		return asked;
	}
}
