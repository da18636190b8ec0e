/*
 * Clears another player's seatbelt jam. The dependency map supplies "entity" as the player being
 * helped and "sourceentity" as the helper, and both must be distinct players. The restraint type
 * is not checked here, so any nonzero JammedTicks is reset to 0 and synced to the target when it
 * is a ServerPlayer, and both players get a notice.
 */
package net.mcreator.immersiveseatbelt.procedures;

import java.util.HashMap;

import net.mcreator.immersiveseatbelt.network.SeatbeltSyncHandler;
import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class EmergencyReleaseBoltUseProcedure {
    public static void execute() {
    }

    public static void execute(HashMap<String, Object> dependencies) {
        if (dependencies == null)
            return;
        Entity entity = (Entity) dependencies.get("entity");
        Entity sourceentity = (Entity) dependencies.get("sourceentity");
        if (entity == null || sourceentity == null)
            return;
        if (entity instanceof Player targetPlayer && sourceentity instanceof Player sourcePlayer) {
            // Using it on oneself returns with no notice and leaves the jam as it is.
            if (targetPlayer == sourcePlayer)
                return;
            CompoundTag targetNBT = targetPlayer.getPersistentData();
            int jammedTicks = targetNBT.m_128451_("JammedTicks");
            if (jammedTicks == 0) {
                sourcePlayer.m_5661_(Component.m_237113_(targetPlayer.m_7755_().getString() + " is not jammed.").m_130940_(ChatFormatting.RED), true);
            } else {
                // Only JammedTicks is reset. SeatbeltOn and RestraintType are left alone, which is
                // why the target's notice says they are still buckled.
                targetNBT.m_128405_("JammedTicks", 0);
                if (targetPlayer instanceof ServerPlayer sp)
                    SeatbeltSyncHandler.sendSync(sp);
                sourcePlayer.m_5661_(Component.m_237113_("You cleared the jam on " + targetPlayer.m_7755_().getString() + "'s restraint.").m_130940_(ChatFormatting.GREEN),
                        true);
                targetPlayer.m_5661_(Component.m_237113_(
                        "The jam on your restraint was cleared by " + sourcePlayer.m_7755_().getString() + ". You are still buckled.").m_130940_(ChatFormatting.YELLOW),
                        true);
            }
        }
    }
}
