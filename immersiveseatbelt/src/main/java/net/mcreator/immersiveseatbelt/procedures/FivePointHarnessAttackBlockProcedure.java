/*
 * Cancels a player's attack on another player when the attacker's SeatRestraintType is
 * racing_harness and their ParentalLockerUUID matches the target's m_20149_ value, then shows the
 * attacker a red message. Attacks on non-players, or by attackers with any other seat restraint,
 * go through unchanged.
 */
package net.mcreator.immersiveseatbelt.procedures;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class FivePointHarnessAttackBlockProcedure {
    @SubscribeEvent
    public static void onAttack(AttackEntityEvent event) {
        Player attacker = event.getEntity();
        if (attacker.m_9236_().m_5776_()) {
            return;
        }
        if (event.getTarget() instanceof Player targetPlayer) {
            String restraintType = attacker.getPersistentData().m_128461_("SeatRestraintType");
            // Only the seat key is read, so a worn five_point_harness in RestraintType does not
            // block attacks here.
            if (!"racing_harness".equals(restraintType)) {
                return;
            }
            String lockerUUID = attacker.getPersistentData().m_128461_("ParentalLockerUUID");
            // An empty ParentalLockerUUID never blocks, so only the locker player is protected.
            if (!lockerUUID.isEmpty() && lockerUUID.equals(targetPlayer.m_20149_())) {
                // Canceling the event is what stops the hit. The message is only feedback.
                event.setCanceled(true);
                attacker.m_5661_(
                        Component.m_237113_("The 5-point harness keeps you safe and secure — you can't swing!").m_130940_(ChatFormatting.RED),
                        true);
            }
        }
    }
}
