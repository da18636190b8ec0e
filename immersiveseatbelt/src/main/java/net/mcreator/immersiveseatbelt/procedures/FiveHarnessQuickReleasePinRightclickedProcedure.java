/*
 * Fastens or releases a five-point harness on another player when the quick-release pin is used on
 * them, working only on the target's persistent data. The source player is resolved first and the
 * stack is chosen. Checks then run in a fixed order: m_20159_ with SeatbeltOn and JammedTicks, a
 * linked remote, a seat restraint, and a conflicting worn harness. Each failed check stops with a
 * red notice, so a linked remote blocks even a player already wearing the five-point harness. Only
 * the last two branches write data, sync the target when it is a ServerPlayer, and call
 * m_41774_(1) on the stack when the source's m_150110_().f_35937_ flag is false.
 */
package net.mcreator.immersiveseatbelt.procedures;

import net.mcreator.immersiveseatbelt.network.SeatbeltSyncHandler;
import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class FiveHarnessQuickReleasePinRightclickedProcedure {
    public static void execute() {
    }

    public static void execute(Entity entity, Entity sourceentity, ItemStack itemstack) {
        if (entity == null)
            return;

        // A non-player target leaves targetPlayer null. A source is still looked up, but the
        // method then returns at the null check below.
        Player targetPlayer = (entity instanceof Player) ? (Player) entity : null;
        Player sourcePlayer = (sourceentity instanceof Player) ? (Player) sourceentity : null;

        // A non-player source falls back to the nearest other player within 6.0. If that yields
        // null, nothing happens.
        if (sourcePlayer == null) {
            sourcePlayer = entity.m_9236_().m_5788_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 6.0, player -> player != entity);
        }

        if (targetPlayer == null || sourcePlayer == null) {
            return;
        }

        // A null or empty stack falls back to the source player's main-hand stack, so the later
        // item count change applies to whatever that player holds there.
        ItemStack actualStack = (itemstack != null && !itemstack.m_41619_()) ? itemstack : sourcePlayer.m_21120_(InteractionHand.MAIN_HAND);

        CompoundTag targetNBT = targetPlayer.getPersistentData();
        boolean isBuckled = targetNBT.m_128471_("SeatbeltOn");
        int jammedTicks = targetNBT.m_128451_("JammedTicks");
        // The target passes if any one of three holds: m_20159_ is true, SeatbeltOn is set, or
        // JammedTicks is nonzero. For example, a player with SeatbeltOn true who is not in a
        // vehicle still passes.
        if (!targetPlayer.m_20159_() && !isBuckled && jammedTicks == 0) {
            sourcePlayer.m_5661_(Component.m_237113_("This person is not in a vehicle.").m_130940_(ChatFormatting.RED), true);
            return;
        }

        String restraintType = targetNBT.m_128461_("RestraintType");
        String remoteRestraintType = targetNBT.m_128461_("SeatRestraintType");
        String linkedRemote = targetNBT.m_128461_("LinkedRemoteType");

        // Any non-empty LinkedRemoteType blocks both fastening and release. Its value is put into
        // the refusal text unchanged.
        if (!linkedRemote.isEmpty()) {
            sourcePlayer.m_5661_(Component.m_237113_(targetPlayer.m_7755_().getString() + " is linked to a " + linkedRemote
                    + " and their harness can only be changed through that remote.").m_130940_(ChatFormatting.RED), true);
            return;
        }

        if ("3_point".equals(remoteRestraintType) || "racing_harness".equals(remoteRestraintType)) {
            sourcePlayer.m_5661_(Component.m_237113_("You cannot change/remove a parental remote harness.").m_130940_(ChatFormatting.RED), true);
            return;
        }

        // Other worn harnesses are refused without any change to the data.
        if ("three_point_harness".equals(restraintType) || "child_safety_harness".equals(restraintType)) {
            sourcePlayer.m_5661_(Component.m_237113_("Player already secured with a different harness. Remove it first.").m_130940_(ChatFormatting.RED),
                    true);
            return;
        }

        if ("five_point_harness".equals(restraintType)) {
            targetNBT.m_128359_("RestraintType", "none");
            targetNBT.m_128379_("SeatbeltOn", false);
            targetNBT.m_128405_("JammedTicks", 0);
            // Release also resets SeatbeltOn, JammedTicks and ParentalLockerUUID. It still stamps
            // BuckledAtTick with the current m_46467_() value and sets a fixed BuckledByName text.
            targetNBT.m_128356_("BuckledAtTick", targetPlayer.m_9236_().m_46467_());
            targetNBT.m_128359_("BuckledByName", "Vehicle Automatic Buckled");
            targetNBT.m_128359_("ParentalLockerUUID", "");

            if (targetPlayer instanceof ServerPlayer sp)
                SeatbeltSyncHandler.sendSync(sp);
            sourcePlayer.m_5661_(Component.m_237113_("You released " + targetPlayer.m_7755_().getString() + "'s 5-point harness.").m_130940_(ChatFormatting.GREEN),
                    true);
            targetPlayer.m_5661_(Component.m_237113_("Your 5-point harness was released by " + sourcePlayer.m_7755_().getString() + ".")
                    .m_130940_(ChatFormatting.GREEN), true);

            // Release and fastening both cost the item. A source whose f_35937_ flag is set keeps
            // the stack.
            if (!sourcePlayer.m_150110_().f_35937_ && !actualStack.m_41619_()) {
                actualStack.m_41774_(1);
            }
            return;
        }

        // Only an empty or "none" type reaches fastening. Any other unrecognised RestraintType
        // falls through both branches and nothing happens. JammedTicks is not touched when
        // fastening.
        if ("none".equals(restraintType) || restraintType.isEmpty()) {
            targetNBT.m_128359_("RestraintType", "five_point_harness");
            targetNBT.m_128379_("SeatbeltOn", true);
            targetNBT.m_128356_("BuckledAtTick", targetPlayer.m_9236_().m_46467_());
            targetNBT.m_128359_("BuckledByName", sourcePlayer.m_7755_().getString());

            if (targetPlayer instanceof ServerPlayer sp)
                SeatbeltSyncHandler.sendSync(sp);
            sourcePlayer.m_5661_(Component.m_237113_("You secured " + targetPlayer.m_7755_().getString() + " into a 5-point harness.")
                    .m_130940_(ChatFormatting.BLUE), true);
            targetPlayer.m_5661_(Component.m_237113_("You were secured into a 5-point harness by " + sourcePlayer.m_7755_().getString() + ".")
                    .m_130940_(ChatFormatting.BLUE), true);

            if (!sourcePlayer.m_150110_().f_35937_ && !actualStack.m_41619_()) {
                actualStack.m_41774_(1);
            }
        }
    }
}
