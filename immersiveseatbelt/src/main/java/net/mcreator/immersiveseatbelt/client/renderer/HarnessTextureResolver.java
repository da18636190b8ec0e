package net.mcreator.immersiveseatbelt.client.renderer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

/**
 * Utility class to resolve harness texture based on player's current restraint state
 */
public class HarnessTextureResolver {
    private static final String MOD_ID = "immersive_seatbelt";

    /**
     * Get harness texture based on player's persistent data
     * @param player The player to get texture for
     * @return ResourceLocation of the appropriate texture
     */
    public static ResourceLocation getHarnessTexture(Player player) {
        // Only two RestraintType values pick a harness texture; any other value, including a
        // missing one, falls through to the lap belt.
        String restraint = player.getPersistentData().m_128461_("RestraintType");
        
        // Child Safety Harness
        if ("child_safety_harness".equals(restraint)) {
            // Modes 1 to 3 give normal, secure and maximum; any other value, including 0 and
            // negatives, gives comfort.
            int mode = player.getPersistentData().m_128451_("ChildHarnessMode");
            String texturePath = switch (mode) {
                case 1 -> "textures/entity/child_safety_harness_normal.png";
                case 2 -> "textures/entity/child_safety_harness_secure.png";
                case 3 -> "textures/entity/child_safety_harness_maximum.png";
                default -> "textures/entity/child_safety_harness_comfort.png";
            };
            return new ResourceLocation(MOD_ID, texturePath);
        }
        
        // 5-Point Harness
        if ("five_point_harness".equals(restraint)) {
            return new ResourceLocation(MOD_ID, "textures/entity/five_point.png");
        }
        
        // Default fallback - lap belt texture
        return new ResourceLocation(MOD_ID, "textures/entity/lap_belt.png");
    }
}
