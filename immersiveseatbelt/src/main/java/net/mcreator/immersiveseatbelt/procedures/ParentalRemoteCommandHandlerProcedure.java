/*
 * Registers the parentalremote command, which takes an action word and a target UUID and applies
 * that action to the target's persistent data. The handler resolves the target among the server's
 * players and requires that the sender controls them. It then runs one switch branch; most
 * branches need the target online, write flags, message both players and call
 * SeatbeltSyncHandler.sendSync. Control comes from being the stored ParentalLockerUUID or from a
 * FamilyList entry on the sender's held item. The keys written are the same ones the lock item
 * sets and the bell report reads.
 */
package net.mcreator.immersiveseatbelt.procedures;

import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.UUID;

import net.mcreator.immersiveseatbelt.network.SeatbeltSyncHandler;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ParentalRemoteCommandHandlerProcedure {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // Both arguments use StringArgumentType.word, which accepts hyphens, so a standard UUID
        // string fits in one token; the action is matched later as plain text rather than as
        // literal sub-commands.
        event.getDispatcher().register(
                Commands.m_82127_("parentalremote")
                        .then(Commands.m_82129_("action", StringArgumentType.word())
                                .then(Commands.m_82129_("uuid", StringArgumentType.word())
                                        .executes(ctx -> {
                                            String action = StringArgumentType.getString(ctx, "action");
                                            String uuidStr = StringArgumentType.getString(ctx, "uuid");

                                            // parent receives every reply and is the subject of
                                            // the controls check.
                                            ServerPlayer parent = (ServerPlayer) ctx.getSource().m_81374_();
                                            ServerPlayer target = null;

                                            try {
                                                // A malformed uuid argument throws in
                                                // UUID.fromString and is swallowed, leaving target
                                                // null, which the branches below treat as offline.
                                                target = ctx.getSource().m_81377_().m_6846_().m_11259_(UUID.fromString(uuidStr));
                                            } catch (Exception ignored) {}

                                            // Only the target's locker, or a parent holding a remote that lists the target, may act on them.
                                            if (target != null && !controls(parent, target)) {
                                                parent.m_5661_(Component.m_237113_("That player is not linked to you.").m_130940_(ChatFormatting.RED), false);
                                                return 0;
                                            }

                                            // An action matching no case does nothing and still
                                            // returns 1.
                                            switch (action) {
                                                // Buckle and unbuckle ignore ParentalLocked, so the
                                                // remote changes the belt of a locked player
                                                // regardless of the lock; each write is followed by
                                                // sendSync with the target.
                                                case "buckle" -> {
                                                    if (target == null) { sendOffline(parent); return 0; }
                                                    target.getPersistentData().m_128379_("SeatbeltOn", true);
                                                    parent.m_5661_(Component.m_237113_("Buckled " + target.m_7755_().getString() + " remotely.").m_130940_(ChatFormatting.GREEN), false);
                                                    target.m_5661_(Component.m_237113_("Your seatbelt has been remotely buckled.").m_130940_(ChatFormatting.YELLOW), false);
                                                    SeatbeltSyncHandler.sendSync(target);
                                                }
                                                case "unbuckle" -> {
                                                    if (target == null) { sendOffline(parent); return 0; }
                                                    target.getPersistentData().m_128379_("SeatbeltOn", false);
                                                    parent.m_5661_(Component.m_237113_("Unbuckled " + target.m_7755_().getString() + " remotely.").m_130940_(ChatFormatting.GRAY), false);
                                                    target.m_5661_(Component.m_237113_("Your seatbelt has been remotely unbuckled.").m_130940_(ChatFormatting.YELLOW), false);
                                                    SeatbeltSyncHandler.sendSync(target);
                                                }
                                                // Writes the same SeatbeltOn=false as unbuckle; only
                                                // the wording differs, framing it as granted
                                                // permission.
                                                case "force_unbuckle" -> {
                                                    if (target == null) { sendOffline(parent); return 0; }
                                                    target.getPersistentData().m_128379_("SeatbeltOn", false);
                                                    parent.m_5661_(Component.m_237113_("You allowed " + target.m_7755_().getString() + " to unbuckle.").m_130940_(ChatFormatting.GREEN), false);
                                                    target.m_5661_(Component.m_237113_("Your harness was unbuckled by remote permission.").m_130940_(ChatFormatting.YELLOW), false);
                                                    SeatbeltSyncHandler.sendSync(target);
                                                }
                                                // Changes no data and sends no sync; it only tells
                                                // both players the request was refused.
                                                case "deny_unbuckle" -> {
                                                    if (target == null) { sendOffline(parent); return 0; }
                                                    parent.m_5661_(Component.m_237113_("You denied " + target.m_7755_().getString() + "'s request to unbuckle.").m_130940_(ChatFormatting.RED), false);
                                                    target.m_5661_(Component.m_237113_("Your request to unbuckle was denied by the remote owner.").m_130940_(ChatFormatting.RED), false);
                                                }
                                                // Makes the same three writes as the lock item, but
                                                // without its toggle or owner check. Any sender who
                                                // passes controls, for example through FamilyList,
                                                // becomes the new locker and replaces whoever was
                                                // stored.
                                                case "lock" -> {
                                                    if (target == null) { sendOffline(parent); return 0; }
                                                    target.getPersistentData().m_128379_("ParentalLocked", true);
                                                    target.getPersistentData().m_128359_("ParentalLockerUUID", parent.m_20149_());
                                                    target.getPersistentData().m_128379_("SeatbeltOn", true);
                                                    parent.m_5661_(Component.m_237113_("Parental locked " + target.m_7755_().getString() + " remotely.").m_130940_(ChatFormatting.RED), false);
                                                    target.m_5661_(Component.m_237113_("A Parental lock has been set on your seatbelt, you may not unbuckle.").m_130940_(ChatFormatting.RED), false);
                                                    SeatbeltSyncHandler.sendSync(target);
                                                }
                                                // Clears the lock and the locker but leaves
                                                // SeatbeltOn as it was, so the target stays buckled
                                                // until unbuckled separately.
                                                case "unlock" -> {
                                                    if (target == null) { sendOffline(parent); return 0; }
                                                    target.getPersistentData().m_128379_("ParentalLocked", false);
                                                    target.getPersistentData().m_128359_("ParentalLockerUUID", "");
                                                    parent.m_5661_(Component.m_237113_("Parental lock removed from " + target.m_7755_().getString() + " remotely.").m_130940_(ChatFormatting.GREEN), false);
                                                    target.m_5661_(Component.m_237113_("Your parental lock has been remotely removed.").m_130940_(ChatFormatting.GREEN), false);
                                                    SeatbeltSyncHandler.sendSync(target);
                                                }
                                                case "unlink" -> {
                                                    // Treats the stack from m_21205_ as the remote; if
                                                    // that stack has no FamilyList key, no list is
                                                    // touched.
                                                    ItemStack heldItem = parent.m_21205_();
                                                    CompoundTag heldTag = heldItem.m_41784_();
                                                    if (heldTag.m_128441_("FamilyList")) {
                                                        // Type 8 is the NBT string tag type, so only string
                                                        // entries are returned.
                                                        ListTag list = heldTag.m_128437_("FamilyList", 8);
                                                        for (int i = 0; i < list.size(); i++) {
                                                            // The prefix match removes only the first entry
                                                            // starting with uuidStr, so a second matching entry
                                                            // would remain; the break also avoids skipping an
                                                            // element after removal shifts the indexes.
                                                            if (list.m_128778_(i).startsWith(uuidStr)) { list.remove(i); break; }
                                                        }
                                                        // Storing the list back under the key makes the edit
                                                        // land on the stack whether or not the fetched list
                                                        // was shared with the tag.
                                                        heldTag.m_128365_("FamilyList", list);
                                                    }
                                                    // Only an online target has LinkedRemoteType, the
                                                    // lock and the locker cleared, while an offline
                                                    // target keeps them. Removing LinkedRemoteType is
                                                    // what lets the handheld lock item act on this
                                                    // player again.
                                                    if (target != null) {
                                                        // Clear the remote link, the lock and the locker
                                                        target.getPersistentData().m_128473_("LinkedRemoteType");
                                                        target.getPersistentData().m_128379_("ParentalLocked", false);
                                                        target.getPersistentData().m_128359_("ParentalLockerUUID", "");
                                                    }
                                                    // Confirmation is sent even when no list entry
                                                    // matched.
                                                    parent.m_5661_(Component.m_237113_("Player unlinked from your remote.").m_130940_(ChatFormatting.DARK_RED), false);
                                                    if (target != null) target.m_5661_(Component.m_237113_("You have been unlinked from " + parent.m_7755_().getString() + "'s parental remote.").m_130940_(ChatFormatting.YELLOW), false);
                                                }
                                                // The three set_restraint_* branches write
                                                // SeatRestraintType with keys the bell report labels
                                                // Lap Belt, 3-Point Harness (Remote) and 5-Point
                                                // Harness (Remote). The report uses that value
                                                // whenever RestraintType is empty or "none".
                                                case "set_restraint_lap" -> {
                                                    if (target == null) { sendOffline(parent); return 0; }
                                                    target.getPersistentData().m_128359_("SeatRestraintType", "lap_belt");
                                                    parent.m_5661_(Component.m_237113_("Set " + target.m_7755_().getString() + "'s restraint to Lap Belt.").m_130940_(ChatFormatting.YELLOW), false);
                                                    target.m_5661_(Component.m_237113_("Your seatbelt has been remotely changed to a Lap Belt.").m_130940_(ChatFormatting.YELLOW), false);
                                                    SeatbeltSyncHandler.sendSync(target);
                                                }
                                                case "set_restraint_3pt" -> {
                                                    if (target == null) { sendOffline(parent); return 0; }
                                                    target.getPersistentData().m_128359_("SeatRestraintType", "3_point");
                                                    parent.m_5661_(Component.m_237113_("Set " + target.m_7755_().getString() + "'s restraint to 3-Point Harness.").m_130940_(ChatFormatting.YELLOW), false);
                                                    target.m_5661_(Component.m_237113_("Your Harness has been remotely changed to a 3 Point Harness. You need permission to unbuckle").m_130940_(ChatFormatting.YELLOW), false);
                                                    SeatbeltSyncHandler.sendSync(target);
                                                }
                                                case "set_restraint_racing" -> {
                                                    if (target == null) { sendOffline(parent); return 0; }
                                                    target.getPersistentData().m_128359_("SeatRestraintType", "racing_harness");
                                                    parent.m_5661_(Component.m_237113_("Set " + target.m_7755_().getString() + "'s restraint to Racing Harness.").m_130940_(ChatFormatting.YELLOW), false);
                                                    target.m_5661_(Component.m_237113_("Your Harness has been remotely changed to a 5 Point Harness. You may not unbuckle without permisson.").m_130940_(ChatFormatting.YELLOW), false);
                                                    SeatbeltSyncHandler.sendSync(target);
                                                }
                                            }
                                            // Reached by every branch that did not return early,
                                            // so 1 means handled or unknown action, and 0 means
                                            // refused or offline.
                                            return 1;
                                        })
                                )
                        )
        );
    }

    /**
     * Grants control if the parent's UUID string equals the target's stored ParentalLockerUUID, or
     * if the parent's held stack has a FamilyList string starting with the target's UUID. A stack
     * with no tag yields an empty list and false. FamilyList is read only from the stack returned
     * by m_21205_, so a parent holding another item is refused unless they are the locker.
     */
    private static boolean controls(ServerPlayer parent, ServerPlayer target) {
        if (parent.m_20149_().equals(target.getPersistentData().m_128461_("ParentalLockerUUID")))
            return true;
        CompoundTag heldTag = parent.m_21205_().m_41783_();
        ListTag list = heldTag == null ? new ListTag() : heldTag.m_128437_("FamilyList", 8);
        for (int i = 0; i < list.size(); i++) {
            if (list.m_128778_(i).startsWith(target.m_20149_())) return true;
        }
        return false;
    }

    /**
     * Shared reply for every branch except unlink when target is null.
     */
    private static void sendOffline(ServerPlayer parent) {
        parent.m_5661_(Component.m_237113_("That player is no longer online.").m_130940_(ChatFormatting.RED), false);
    }
}
