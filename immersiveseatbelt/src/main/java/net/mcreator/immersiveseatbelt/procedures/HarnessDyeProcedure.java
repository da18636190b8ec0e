/*
 * Recolours another player's harness when a dye item is used on them, storing the choice as the
 * target's HarnessColor string. Handling runs only when m_5776_ is false. It then filters by held
 * item, target type, self-use and whether a harness is present. Once a dye use on a player gets
 * past the item and target checks, every outcome cancels the event, refusals included.
 */
package net.mcreator.immersiveseatbelt.procedures;

import net.mcreator.immersiveseatbelt.network.SeatbeltSyncHandler;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class HarnessDyeProcedure {
    public static void execute() {
    }

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        Player sourcePlayer = event.getEntity();
        if (sourcePlayer.m_9236_().m_5776_()) {
            return;
        }
        if (!(event.getItemStack().m_41720_() instanceof DyeItem dyeItem)) {
            return;
        }
        Entity target = event.getTarget();
        if (!(target instanceof Player targetPlayer)) {
            return;
        }
        if (targetPlayer == sourcePlayer) {
            sourcePlayer.m_5661_(Component.m_237113_("Someone else has to dye your harness!").m_130940_(ChatFormatting.RED), true);
            event.setCanceled(true);
            return;
        }
        String restraintType = targetPlayer.getPersistentData().m_128461_("RestraintType");
        String remoteRestraintType = targetPlayer.getPersistentData().m_128461_("SeatRestraintType");
        // Harness types counted here: worn three- or five-point, or seat "3_point" or
        // "racing_harness". "child_safety_harness" is not listed, so a child harness alone is
        // refused.
        boolean hasPhysicalHarness = "three_point_harness".equals(restraintType) || "five_point_harness".equals(restraintType);
        boolean hasRemoteHarness = "3_point".equals(remoteRestraintType) || "racing_harness".equals(remoteRestraintType);
        if (!hasPhysicalHarness && !hasRemoteHarness) {
            sourcePlayer.m_5661_(Component.m_237113_(targetPlayer.m_7755_().getString() + " is not wearing a harness.").m_130940_(ChatFormatting.RED),
                    true);
            event.setCanceled(true);
            return;
        }
        DyeColor color = dyeItem.m_41089_();
        // Black dye stores "default" instead of a colour name, which resets the harness colour.
        if (color == DyeColor.BLACK) {
            targetPlayer.getPersistentData().m_128359_("HarnessColor", "default");
            // The dye is used up only when m_7500_() is false for the source.
            if (!sourcePlayer.m_7500_()) {
                event.getItemStack().m_41774_(1);
            }
            sourcePlayer.m_5661_(Component.m_237113_("You reset " + targetPlayer.m_7755_().getString() + "'s harness to default color.")
                    .m_130940_(ChatFormatting.GRAY), true);
            targetPlayer.m_5661_(Component.m_237113_("Your harness color was reset to default by " + sourcePlayer.m_7755_().getString() + ".")
                    .m_130940_(ChatFormatting.GRAY), true);
        } else {
            // The stored value is m_41065_() unchanged. Underscores become spaces only in the two
            // messages.
            String colorName = color.m_41065_();
            targetPlayer.getPersistentData().m_128359_("HarnessColor", colorName);
            if (!sourcePlayer.m_7500_()) {
                event.getItemStack().m_41774_(1);
            }
            sourcePlayer.m_5661_(Component.m_237113_("You dyed " + targetPlayer.m_7755_().getString() + "'s harness " + colorName.replace("_", " ") + "!")
                    .m_130940_(ChatFormatting.GREEN), true);
            targetPlayer.m_5661_(Component.m_237113_("Your harness was dyed " + colorName.replace("_", " ") + " by " + sourcePlayer.m_7755_().getString() + "!")
                    .m_130940_(ChatFormatting.GREEN), true);
        }
        // HarnessColor is written before this sync, so the sync carries the new value.
        if (targetPlayer instanceof ServerPlayer sp) {
            SeatbeltSyncHandler.sendSync(sp);
        }
        event.setCanceled(true);
    }
}
