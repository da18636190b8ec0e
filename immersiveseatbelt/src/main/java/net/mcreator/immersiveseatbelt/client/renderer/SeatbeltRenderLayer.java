/*
 * Draws a restraint overlay on top of the player model whenever the player's persistent data has
 * SeatbeltOn set. The texture comes from the RestraintType, SeatRestraintType, HarnessColor and
 * ChildHarnessMode tags in that same data. The chosen image is drawn with the parent renderer's
 * own model, so it follows the player's body. Nothing is kept between frames, and each call reads
 * the tags again.
 */
package net.mcreator.immersiveseatbelt.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class SeatbeltRenderLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    /**
     * The parent passed in supplies the model that the overlay is drawn with.
     */
    public SeatbeltRenderLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, AbstractClientPlayer player,
                       float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks,
                       float netHeadYaw, float headPitch) {
        // A missing SeatbeltOn tag reads as false, so players who never buckled draw nothing.
        if (!player.getPersistentData().m_128471_("SeatbeltOn")) return;

        // RestraintType is tested before SeatRestraintType in the branches below, so a child
        // harness wins over any remote seat value, and a physical five-point harness beats a
        // remote 3_point.
        String physicalRestraint = player.getPersistentData().m_128461_("RestraintType");
        String remoteRestraint = player.getPersistentData().m_128461_("SeatRestraintType");
        String harnessColor = player.getPersistentData().m_128461_("HarnessColor");
        // A blank colour falls back to the plain texture. For example, "red" with a five-point
        // harness gives textures/entity/fivepointharness_red.png, and that file must exist under
        // the immersive_seatbelt namespace.
        if (harnessColor == null || harnessColor.isEmpty()) harnessColor = "default";

        ResourceLocation texture;
        if ("child_safety_harness".equals(physicalRestraint)) {
            int mode = player.getPersistentData().m_128451_("ChildHarnessMode");
            // Any mode outside 1 to 3, including the 0 read when the tag is missing, gives
            // comfort. Mode 2 gives child_safety_harness_secure.png. The colour is ignored in this
            // branch.
            String modeSuffix = switch (mode) {
                case 1 -> "normal";
                case 2 -> "secure";
                case 3 -> "maximum";
                default -> "comfort";
            };
            texture = new ResourceLocation("immersive_seatbelt", "textures/entity/child_safety_harness_" + modeSuffix + ".png");
        } else if ("five_point_harness".equals(physicalRestraint) || "racing_harness".equals(remoteRestraint)) {
            if ("default".equals(harnessColor)) {
                texture = new ResourceLocation("immersive_seatbelt", "textures/entity/fivepointharness.png");
            } else {
                texture = new ResourceLocation("immersive_seatbelt", "textures/entity/fivepointharness_" + harnessColor + ".png");
            }
        } else if ("three_point_harness".equals(physicalRestraint) || "3_point".equals(remoteRestraint)) {
            if ("default".equals(harnessColor)) {
                texture = new ResourceLocation("immersive_seatbelt", "textures/entity/threepointharness.png");
            } else {
                texture = new ResourceLocation("immersive_seatbelt", "textures/entity/threepointharness_" + harnessColor + ".png");
            }
        } else {
            // Reached for any other or empty restraint value while SeatbeltOn is true.
            texture = new ResourceLocation("immersive_seatbelt", "textures/entity/seatbelt.png");
        }

        PlayerModel<AbstractClientPlayer> model = this.m_117386_();

        // The four 1f values leave the texture untinted and fully opaque. The whole parent model
        // is drawn again with this texture, so the image's own layout decides where the straps
        // appear.
        model.m_7695_(
                poseStack,
                bufferSource.m_6299_(RenderType.m_110473_(texture)),
                packedLight,
                OverlayTexture.f_118083_,
                1f, 1f, 1f, 1f
        );
    }
}
