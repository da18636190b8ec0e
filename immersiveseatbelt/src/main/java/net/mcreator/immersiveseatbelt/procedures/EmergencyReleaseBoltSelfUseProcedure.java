/*
 * Lets a player clear their own seatbelt jam using a dependency map whose "entity" value is that
 * player. execute hands the entity to processSelfUnjam, which reads the player's persistent
 * JammedTicks and both restraint keys. A JammedTicks of 0 ends with a red not-jammed notice, and a
 * restraint that counts as a heavy harness leaves the jam in place. Any other restraint sets
 * JammedTicks to 0 and then calls SeatbeltSyncHandler.sendSync when the player is a ServerPlayer.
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
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class EmergencyReleaseBoltSelfUseProcedure {
    public static void execute() {
    }

    public static void execute(HashMap<String, Object> dependencies) {
        if (dependencies == null) {
            return;
        }
        // Only a null map returns above; a missing or non-player "entity" passes through and is
        // dropped by the instanceof check in processSelfUnjam.
        Entity entity = (Entity) dependencies.get("entity");
        processSelfUnjam(entity);
    }

    @Mod.EventBusSubscriber
    private static class GlobalTrigger {
        @SubscribeEvent
        public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
            if (event.getItemStack().m_41720_() == ItemStack.f_41583_.m_41720_())
                return;
            if (event.getHand() != event.getEntity().m_7655_())
                return;
        }
    }

    private static void processSelfUnjam(Entity entity) {
        if (entity instanceof Player _player) {
            CompoundTag nbt = _player.getPersistentData();
            int jammedTicks = nbt.m_128451_("JammedTicks");
            // A JammedTicks of 0 means there is nothing to clear, so the restraint keys are never
            // read.
            if (jammedTicks == 0) {
                _player.m_5661_(Component.m_237113_("Your seatbelt is not jammed.").m_130940_(ChatFormatting.RED), true);
                return;
            }
            String physicalRestraint = nbt.m_128461_("RestraintType");
            String remoteRestraint = nbt.m_128461_("SeatRestraintType");
            // Both the worn restraint and the seat restraint are checked. The two keys use
            // different values for similar harnesses: "three_point_harness" and "3_point". The
            // child harness is the remote's 5-point harness.
            boolean isHeavyHarness = "five_point_harness".equals(physicalRestraint) || "three_point_harness".equals(physicalRestraint)
                    || "child_safety_harness".equals(physicalRestraint) || "racing_harness".equals(remoteRestraint) || "3_point".equals(remoteRestraint);
            // Either key alone is enough. For example, RestraintType "none" with SeatRestraintType
            // "3_point" still counts as heavy and keeps the jam.
            if (isHeavyHarness) {
                _player.m_5661_(
                        Component.m_237113_("The 5-point harness keeps you safe and secure — you can't swing!").m_130940_(ChatFormatting.RED),
                        true);
            } else {
                // This is the only branch that writes. The sync runs after the write so it carries
                // the zeroed JammedTicks.
                nbt.m_128405_("JammedTicks", 0);
                if (_player instanceof ServerPlayer sp)
                    SeatbeltSyncHandler.sendSync(sp);
                _player.m_5661_(Component.m_237113_("You managed to clear the jam on your lapbelt.").m_130940_(ChatFormatting.GREEN), true);
            }
        }
    }
}
