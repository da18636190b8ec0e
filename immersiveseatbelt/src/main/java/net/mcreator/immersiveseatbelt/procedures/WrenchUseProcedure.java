/*
 * Toggles the SeatbeltDisabled flag in the persistent data of the entity the player is aiming at.
 * The player must hold the wrench in either hand, and the target must be a non-player entity that
 * the player is not riding and that has no passengers. getEntityLookedAt picks the target by
 * scanning entities near the look line within 4.5 blocks and keeping the nearest one the line
 * hits. Each refusal and the final result are shown as status messages.
 */
package net.mcreator.immersiveseatbelt.procedures;

import java.util.List;
import java.util.Optional;

import net.mcreator.immersiveseatbelt.init.ImmersiveSeatbeltModItems;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class WrenchUseProcedure {
    public static void execute(Player player) {
        if (player == null) return;
        if (player.m_9236_().m_5776_()) return;

        // Check if player is holding a Wrench
        boolean hasWrench = player.m_21205_().m_41720_() == ImmersiveSeatbeltModItems.WRENCH.get() 
                         || player.m_21206_().m_41720_() == ImmersiveSeatbeltModItems.WRENCH.get();

        if (!hasWrench) {
            player.m_5661_(Component.m_237113_("You must hold a Wrench to do this.").m_130940_(ChatFormatting.RED), true);
            return;
        }

        // Raytrace: Find which entity the player is looking at
        Entity target = getEntityLookedAt(player, 4.5);

        if (target == null) {
            player.m_5661_(Component.m_237113_("You're not looking at a vehicle.").m_130940_(ChatFormatting.RED), true);
            return;
        }

        // Safety Checks
        if (target instanceof Player) {
            player.m_5661_(Component.m_237113_("That's not a vehicle.").m_130940_(ChatFormatting.RED), true);
            return;
        }

        if (player.m_20202_() == target) {
            player.m_5661_(Component.m_237113_("You cannot modify a vehicle you are currently riding.").m_130940_(ChatFormatting.RED), true);
            return;
        }

        // Any passenger, player or not, blocks the change.
        if (!target.m_20197_().isEmpty()) {
            player.m_5661_(Component.m_237113_("This vehicle is currently occupied and cannot be modified.").m_130940_(ChatFormatting.RED), true);
            return;
        }

        // Check current status and Toggle
        boolean currentlyDisabled = target.getPersistentData().m_128471_("SeatbeltDisabled");

        // A target that has never been toggled reads false, so the first use disables the system
        // and the next use re-enables it.
        if (currentlyDisabled) {
            target.getPersistentData().m_128379_("SeatbeltDisabled", false);
            player.m_5661_(Component.m_237113_("Seatbelt system re-enabled on this vehicle.").m_130940_(ChatFormatting.GREEN), true);
        } else {
            target.getPersistentData().m_128379_("SeatbeltDisabled", true);
            player.m_5661_(Component.m_237113_("Seatbelt system disabled on this vehicle.").m_130940_(ChatFormatting.YELLOW), true);
        }
    }

    // Helper to find entity using World AABB Scanning
    private static Entity getEntityLookedAt(Player player, double reach) {
        Vec3 eyePos = player.m_146892_();
        Vec3 lookVec = player.m_20154_();
        // endPos lies reach blocks along the look vector from the eyes, and the segment from
        // eyePos to endPos is what each candidate is tested against.
        Vec3 endPos = eyePos.m_82520_(lookVec.f_82479_ * reach, lookVec.f_82480_ * reach, lookVec.f_82481_ * reach);
        // The search box is the player's own box stretched by the look vector times reach and
        // grown by 1 on every side, so it covers the whole segment with some margin; entities
        // outside it are never tested.
        AABB searchBox = player.m_20191_().m_82369_(lookVec.m_82490_(reach)).m_82400_(1.0D);
        List<Entity> entities = player.m_9236_().m_6249_(player, searchBox, 
            e -> e != player && e.m_6084_());

        Entity closest = null;
        double closestDist = Double.MAX_VALUE;
        
        for (Entity e : entities) {
            // Each candidate box is grown by 0.3 so near misses still count; m_82371_ yields the
            // point where the segment meets the box, and the candidate whose point is closest to
            // the eyes wins.
            AABB entityBox = e.m_20191_().m_82400_(0.3D);
            Optional<Vec3> optHit = entityBox.m_82371_(eyePos, endPos);
            if (optHit.isPresent()) {
                double dist = eyePos.m_82554_(optHit.get());
                if (dist < closestDist) {
                    closestDist = dist;
                    closest = e;
                }
            }
        }
        // Null when no candidate box meets the segment.
        return closest;
    }
}
