/*
 * Cancels a dismount when SeatbeltOn is set and the seat restraint is "racing_harness", warning
 * the rider. Mounting and all other restraint types pass through untouched.
 */
package net.mcreator.immersiveseatbelt.procedures;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityMountEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class HarnessDismountProtectionProcedure {
    @SubscribeEvent
    public static void onDismount(EntityMountEvent event) {
        // Both conditions are needed: a racing_harness seat with SeatbeltOn false lets the player
        // leave.
        if (event.isDismounting() && event.getEntity() instanceof Player player && player.getPersistentData().m_128471_("SeatbeltOn")) {
            String restraintType = player.getPersistentData().m_128461_("SeatRestraintType");
            if ("racing_harness".equals(restraintType)) {
                player.m_5661_(Component.m_237113_("You are secured with a 5-Point Harness and cannot exit!").m_130940_(ChatFormatting.RED), true);
                event.setCanceled(true);
            }
        }
    }
}
