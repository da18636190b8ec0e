/*
 * Pushes each server player's restraint data from persistent NBT out to clients. On the END phase
 * of a player tick, when the world time is a multiple of 10, sendSync reads five keys, wraps them
 * in a SeatbeltSyncMessage and sends it to that player and to every client tracking them. sendSync
 * is public, so it can also be called directly for an update between those ticks.
 */
package net.mcreator.immersiveseatbelt.network;

import net.mcreator.immersiveseatbelt.ImmersiveSeatbeltMod;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber
public class SeatbeltSyncHandler {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Guard clause for phase
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        // Only server players are synced
        if (event.player instanceof ServerPlayer serverPlayer) {
             // Check: Server time check (run only every 10 ticks)
            if (serverPlayer.m_9236_().m_46467_() % 10 != 0) {
                return; 
            }

            // Only ServerPlayer instances reach this call, so client-side ticks never send. For
            // example, world times 120, 130 and 140 send, while 125 returns early.
            sendSync(serverPlayer);
        }
    }

    public static void sendSync(ServerPlayer serverPlayer) {
        boolean seatbeltOn = serverPlayer.getPersistentData().m_128471_("SeatbeltOn");
        String restraintType = serverPlayer.getPersistentData().m_128461_("RestraintType");
        String seatRestraintType = serverPlayer.getPersistentData().m_128461_("SeatRestraintType");
        String harnessColor = serverPlayer.getPersistentData().m_128461_("HarnessColor");
        // Ensure a default if the data is missing/null
        if (harnessColor == null || harnessColor.isEmpty()) {
            harnessColor = "default"; 
        }
        int childHarnessMode = serverPlayer.getPersistentData().m_128451_("ChildHarnessMode");
        // restraintType and seatRestraintType are sent exactly as read, even when empty; only the
        // colour gets a fallback value.
        SeatbeltSyncMessage msg = new SeatbeltSyncMessage(
                serverPlayer.m_20149_(),
                seatbeltOn,
                restraintType,
                seatRestraintType,
                harnessColor,
                childHarnessMode
        );
        // TRACKING_ENTITY_AND_SELF also reaches the player's own client, so the wearer receives
        // the same data as observers.
        ImmersiveSeatbeltMod.PACKET_HANDLER.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> serverPlayer), msg);
    }
}
