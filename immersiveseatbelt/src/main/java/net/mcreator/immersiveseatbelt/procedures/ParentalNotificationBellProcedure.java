/*
 * Alerts a locked player's locker with a sound and a multi-line chat report of the locked player's
 * restraint, buckle, lock, jam, health, hunger, vehicle and position. notify resolves the locker
 * from the ParentalLockerUUID string written by the lock item or the remote's lock action. It
 * stops silently unless that locker is online and carries a PARENTAL_BELL item. It only reads the
 * locked player's state and writes no data, printing the caller's reason verbatim.
 */
package net.mcreator.immersiveseatbelt.procedures;

import java.util.UUID;

import net.mcreator.immersiveseatbelt.init.ImmersiveSeatbeltModItems;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

public class ParentalNotificationBellProcedure {

    /**
     * Each guard returns without feedback, so a caller cannot tell whether a report was delivered.
     */
    public static void notify(Player lockedPlayer, String reason) {
        if (lockedPlayer.m_9236_().m_5776_()) return;

        String lockerUUID = lockedPlayer.getPersistentData().m_128461_("ParentalLockerUUID");
        if (lockerUUID.isEmpty()) return;

        // The cast relies on the level being a ServerLevel once the m_5776_ check passed; any
        // other level type would throw ClassCastException here.
        ServerLevel serverLevel = (ServerLevel) lockedPlayer.m_9236_();
        ServerPlayer locker = null;

        try {
            // A malformed stored string makes UUID.fromString throw; the catch leaves locker null,
            // so the check below covers both a bad string and no result.
            locker = serverLevel.m_7654_().m_6846_().m_11259_(UUID.fromString(lockerUUID));
        } catch (Exception ignored) {
        }

        if (locker == null) return;

        // Check inventory for bell (server-side safety)
        boolean hasBell = false;
        // Linear scan over every slot up to m_6643_, stopping at the first PARENTAL_BELL, so the
        // bell counts anywhere in the inventory, not just in hand.
        for (int i = 0; i < locker.m_150109_().m_6643_(); i++) {
            if (locker.m_150109_().m_8020_(i).m_41720_() == ImmersiveSeatbeltModItems.PARENTAL_BELL.get()) {
                hasBell = true;
                break;
            }
        }
        if (!hasBell) return;

        /* ===============================
           GATHER CHILD STATE
           =============================== */

        // Restraint type, falling back to the seat restraint type
        String restraintType = lockedPlayer.getPersistentData().m_128461_("RestraintType");
        // RestraintType wins unless it is empty or "none"; next comes SeatRestraintType, which the
        // remote's set_restraint_* actions write; lap_belt is the last resort. Example: "none"
        // plus a seat type of "3_point" gives 3_point.
        if (restraintType == null || restraintType.isEmpty() || "none".equals(restraintType)) {
            restraintType = lockedPlayer.getPersistentData().m_128461_("SeatRestraintType");
        }
        if (restraintType == null || restraintType.isEmpty()) {
            restraintType = "lap_belt";
        }

        boolean buckled = lockedPlayer.getPersistentData().m_128471_("SeatbeltOn");
        boolean parentalLocked = lockedPlayer.getPersistentData().m_128471_("ParentalLocked");
        // Kept in ticks; the jam line divides by 20 to show seconds.
        int jammedTicks = lockedPlayer.getPersistentData().m_128451_("JammedTicks");
        float health = lockedPlayer.m_21223_();
        int hunger = lockedPlayer.m_36324_().m_38702_();
        boolean riding = lockedPlayer.m_20159_();
        int childHarnessMode = lockedPlayer.getPersistentData().m_128451_("ChildHarnessMode");

        /* ===============================
           BUILD READABLE DESCRIPTION
           =============================== */

        String restraintDisplay;
        // Physical and remote restraints get different labels by key: "3_point" and
        // "racing_harness" are the remote variants. Any key not listed, lap_belt included, reads
        // as Lap Belt. A child harness mode of 0, or any value outside 1 to 3, reads as Comfort.
        switch (restraintType) {
            case "three_point_harness" -> restraintDisplay = "3-Point Harness (Physical)";
            case "five_point_harness"  -> restraintDisplay = "5-Point Harness (Physical)";
            case "3_point"             -> restraintDisplay = "3-Point Harness (Remote)";
            case "racing_harness"      -> restraintDisplay = "5-Point Harness (Remote)";
            case "child_safety_harness" -> {
                switch (childHarnessMode) {
                    case 1 -> restraintDisplay = "5-Point Child Harness (Normal)";
                    case 2 -> restraintDisplay = "5-Point Child Harness (Secure)";
                    case 3 -> restraintDisplay = "5-Point Child Harness (Maximum)";
                    default -> restraintDisplay = "5-Point Child Harness (Comfort)";
                }
            }
            default -> restraintDisplay = "Lap Belt";
        }

        // The type string loses every "entity." and has its remaining dots turned into spaces, so
        // "entity.mod.cart" would print as "mod cart". When the player is not riding or has no
        // vehicle, the line prints None.
        String vehicleName = riding && lockedPlayer.m_20202_() != null
                ? lockedPlayer.m_20202_().m_6095_()
                .m_20675_()
                .replace("entity.", "")
                .replace(".", " ")
                : "None";

        // Casting truncates toward zero, so a position of -3.7 reports -3 rather than the block at
        // -4.
        int x = (int) lockedPlayer.m_20185_();
        int y = (int) lockedPlayer.m_20186_();
        int z = (int) lockedPlayer.m_20189_();

        /* ===============================
           CHAT OUTPUT
           =============================== */

        locker.m_9236_().m_6263_(
                null,
                locker.m_20185_(),
                locker.m_20186_(),
                locker.m_20189_(),
                SoundEvents.f_11699_,
                SoundSource.PLAYERS,
                1.0F,
                1.0F
        );

        // Each field goes out as a separate message, so after the sound at the locker's own
        // position the report reads top to bottom in this order.
        locker.m_213846_(
                Component.m_237113_("⚠ ESCAPE / TAMPER ATTEMPT DETECTED ⚠")
                        .m_130940_(ChatFormatting.RED)
        );

        locker.m_213846_(
                Component.m_237113_("Reason: " + reason)
                        .m_130940_(ChatFormatting.YELLOW)
        );

        locker.m_213846_(
                Component.m_237113_("Player: " + lockedPlayer.m_7755_().getString())
                        .m_130940_(ChatFormatting.GOLD)
        );

        locker.m_213846_(
                Component.m_237113_("Buckled: ")
                        .m_130940_(ChatFormatting.GRAY)
                        .m_7220_(
                                Component.m_237113_(buckled ? "Yes" : "No")
                                        .m_130940_(buckled ? ChatFormatting.GREEN : ChatFormatting.RED)
                        )
        );

        locker.m_213846_(
                Component.m_237113_("Parental Locked: ")
                        .m_130940_(ChatFormatting.GRAY)
                        .m_7220_(
                                Component.m_237113_(parentalLocked ? "Yes" : "No")
                                        .m_130940_(parentalLocked ? ChatFormatting.RED : ChatFormatting.GREEN)
                        )
        );

        // Colour follows the raw key, not the label: purple for any key containing "five", or for
        // racing_harness or child_safety_harness. Every other key is yellow, so 3_point and
        // lap_belt show yellow.
        locker.m_213846_(
                Component.m_237113_("Harness Type: ")
                        .m_130940_(ChatFormatting.GRAY)
                        .m_7220_(
                                Component.m_237113_(restraintDisplay)
                                        .m_130940_(
                                                restraintType.contains("five") || restraintType.equals("racing_harness") || restraintType.equals("child_safety_harness")
                                                        ? ChatFormatting.LIGHT_PURPLE
                                                        : ChatFormatting.YELLOW
                                        )
                        )
        );

        // Integer division drops the remainder: 59 ticks shows "2s remaining", and 1 to 19 ticks
        // shows "0s remaining" while still marked Yes.
        locker.m_213846_(
                Component.m_237113_("Jammed: ")
                        .m_130940_(ChatFormatting.GRAY)
                        .m_7220_(
                                Component.m_237113_(jammedTicks > 0
                                                ? "Yes (" + (jammedTicks / 20) + "s remaining)"
                                                : "No")
                                        .m_130940_(jammedTicks > 0 ? ChatFormatting.RED : ChatFormatting.GREEN)
                        )
        );

        // Health points are halved into hearts and truncated, so 7.0 shows 3♥ and anything under
        // 2.0 shows 0♥.
        locker.m_213846_(
                Component.m_237113_("Health: " + ((int) (health / 2F)) + "♥")
                        .m_130940_(ChatFormatting.RED)
        );

        // The /20 is a fixed label; the number printed is whatever m_38702_ returns.
        locker.m_213846_(
                Component.m_237113_("Hunger: " + hunger + "/20")
                        .m_130940_(ChatFormatting.GOLD)
        );

        locker.m_213846_(
                Component.m_237113_("Riding: " + vehicleName)
                        .m_130940_(ChatFormatting.AQUA)
        );

        // The label and the ", " separators keep the gray style, while each number is appended as
        // its own white component.
        locker.m_213846_(
                Component.m_237113_("Coordinates: ")
                        .m_130940_(ChatFormatting.GRAY)
                        .m_7220_(Component.m_237113_(String.valueOf(x)).m_130940_(ChatFormatting.WHITE))
                        .m_130946_(", ")
                        .m_7220_(Component.m_237113_(String.valueOf(y)).m_130940_(ChatFormatting.WHITE))
                        .m_130946_(", ")
                        .m_7220_(Component.m_237113_(String.valueOf(z)).m_130940_(ChatFormatting.WHITE))
        );
    }
}
