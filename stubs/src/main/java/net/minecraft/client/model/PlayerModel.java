// Stand-in for Minecraft's PlayerModel (the stand-in draws nothing).
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> {
	/**
	 * Empty in this stub, so nothing is drawn, unlike Minecraft's model, which renders its parts
	 * into the buffer.
	 */
	public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
	}
}
