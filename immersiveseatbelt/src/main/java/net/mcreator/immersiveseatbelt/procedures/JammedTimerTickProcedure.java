/*
 * Counts each player's JammedTicks down by one per player tick, only in the END phase and only
 * when m_5776_ is false. When the count reaches exactly 0, the player gets the green unjammed
 * notice once. Values already at 0 are left alone, so the notice does not repeat.
 */
package net.mcreator.immersiveseatbelt.procedures;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class JammedTimerTickProcedure {
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        if (event.player.m_9236_().m_5776_()) {
            return;
        }
        Player player = event.player;
        int currentJam = player.getPersistentData().m_128451_("JammedTicks");
        // Negative values are also left unchanged, since only counts above 0 are decremented.
        if (currentJam > 0) {
            int newJam = currentJam - 1;
            player.getPersistentData().m_128405_("JammedTicks", newJam);
            if (newJam == 0) {
                player.m_5661_(Component.m_237113_("1 minute later you unjammed the seatbelt").m_130940_(ChatFormatting.GREEN), true);
            }
        }
    }
}
