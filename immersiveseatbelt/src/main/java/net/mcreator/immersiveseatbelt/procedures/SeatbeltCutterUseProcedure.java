/*
 * Handles a player's use of the seatbelt cutter. The cutter must be held in either hand, and a
 * 4.5-block look ray then picks the target. If the ray hits another player, that player's
 * persistent seatbelt tags decide whether the cut is allowed; if it hits nothing, the user's own
 * tags decide. Both paths share isInEmergency, which can override the child safety harness
 * refusal, and unbucklePlayer, which resets the seatbelt tags on whoever is freed. Every outcome
 * is reported to the user as a coloured message.
 */
package net.mcreator.immersiveseatbelt.procedures;

import java.util.List;
import java.util.Optional;

import net.mcreator.immersiveseatbelt.init.ImmersiveSeatbeltModItems;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Seatbelt Cutter Procedure:
 * Allows users to cut their own lap belt (but not a harness or parental remote harness,
 * except a Child Safety Harness in an emergency).
 * Also allows looking at another player and cutting their seatbelt.
 */
public class SeatbeltCutterUseProcedure {
    /**
     * Air supply below this counts as an emergency in isInEmergency: 39 qualifies and 40 does not.
     */
    private static final int LOW_AIR_THRESHOLD = 40;
    /**
     * Health at or below this counts as an emergency. The comparison is inclusive, so 4.0
     * qualifies and 4.5 does not.
     */
    private static final float CRITICAL_HEALTH_THRESHOLD = 4.0f;

    public static void execute(Player entity) {
        if (entity == null) return;

        // 检查主手或副手是否持有安全带剪刀
        boolean hasCutter = entity.m_21205_().m_41720_() == ImmersiveSeatbeltModItems.SEATBELT_CUTTER.get() || 
                           entity.m_21206_().m_41720_() == ImmersiveSeatbeltModItems.SEATBELT_CUTTER.get();
        
        // Either hand is enough. Any other item, including an empty hand, stops the use here with
        // a red notice.
        if (!hasCutter) {
            entity.m_5661_(Component.m_237113_("You must hold a Seatbelt Cutter to do this.").m_130940_(ChatFormatting.RED), true);
            return;
        }

        // 寻找视角范围内最近的实体
        Entity targetEntity = getEntityLookedAt(entity, 4.5D);
        
        // ==========================================
        // 情况1: 视线范围内有实体，尝试剪断对方
        // ==========================================
        if (targetEntity != null && targetEntity != entity) {
            // Only the nearest entity on the look ray is considered. A player behind a closer
            // non-player entity cannot be reached, and a non-player hit ends with the notice below
            // instead of falling back to a self-cut.
            if (targetEntity instanceof Player targetPlayer) {
                boolean isTargetBuckled = targetPlayer.getPersistentData().m_128471_("SeatbeltOn");
                
                if (!isTargetBuckled) {
                    entity.m_5661_(Component.m_237113_(targetPlayer.m_7755_().getString() + " is not buckled in.").m_130940_(ChatFormatting.YELLOW), true);
                    return;
                }

                // RestraintType is compared against harness names such as child_safety_harness.
                // SeatRestraintType is compared against the separate names 3_point and
                // racing_harness.
                String physicalRestraintTarget = targetPlayer.getPersistentData().m_128461_("RestraintType");
                String remoteRestraint = targetPlayer.getPersistentData().m_128461_("SeatRestraintType");

                boolean hasRemoteHarness = "3_point".equals(remoteRestraint) || "racing_harness".equals(remoteRestraint);
                boolean hasChildHarness = "child_safety_harness".equals(physicalRestraintTarget);

                // 紧急状态（着火、缺氧、生命值极低）下允许强行剪断儿童安全带
                if (hasChildHarness && isInEmergency(targetPlayer)) {
                    // This is checked before the remote-harness refusal, so a child harness in an
                    // emergency is cut even when SeatRestraintType is 3_point or racing_harness.
                    // Outside an emergency, the order below gives the remote-harness message
                    // first.
                    unbucklePlayer(targetPlayer);
                    entity.m_5661_(Component.m_237113_("EMERGENCY OVERRIDE: You cut " + targetPlayer.m_7755_().getString() + " free from their Child Safety Harness!").m_130944_(ChatFormatting.DARK_RED, ChatFormatting.BOLD), true);
                    targetPlayer.m_5661_(Component.m_237113_("Your Child Safety Harness was emergency-cut by " + entity.m_7755_().getString() + "!").m_130940_(ChatFormatting.YELLOW), false);
                    return;
                }

                // 远程家长安全带不可剪断
                if (hasRemoteHarness) {
                    entity.m_5661_(Component.m_237113_("You cannot cut a parental remote harness.").m_130940_(ChatFormatting.RED), true);
                    return;
                }

                // 非紧急状态下儿童安全带不可剪断
                if (hasChildHarness) {
                    entity.m_5661_(Component.m_237113_("You cannot cut a Child Safety Harness. It requires parental remote release.").m_130940_(ChatFormatting.RED), true);
                    return;
                }

                // 其余安全带允许剪断
                unbucklePlayer(targetPlayer);
                // A buckled target with neither a remote harness nor a child harness reaches this
                // point. Unlike the self-cut path, this means three_point_harness and
                // five_point_harness on another player are cut.
                entity.m_5661_(Component.m_237113_("You cut " + targetPlayer.m_7755_().getString() + " free!").m_130940_(ChatFormatting.GREEN), true);
                targetPlayer.m_5661_(Component.m_237113_("Your seatbelt was cut open by " + entity.m_7755_().getString() + ".").m_130940_(ChatFormatting.YELLOW), false);
                return;
            }
            
            entity.m_5661_(Component.m_237113_("That's not a person wearing a seatbelt.").m_130940_(ChatFormatting.RED), true);
            return;
        }

        // ==========================================
        // 情况2: 视线范围内无实体，尝试剪断自己
        // ==========================================
        boolean isBuckled = entity.getPersistentData().m_128471_("SeatbeltOn");
        // With no entity on the look ray the cutter acts on its user, so the buckled flag is read
        // from the user's own data.
        if (!isBuckled) {
            entity.m_5661_(Component.m_237113_("You are not buckled in.").m_130940_(ChatFormatting.YELLOW), true);
            return;
        }

        String physicalRestraint = entity.getPersistentData().m_128461_("RestraintType");
        String remoteRestraint = entity.getPersistentData().m_128461_("SeatRestraintType");

        boolean hasChildHarness = "child_safety_harness".equals(physicalRestraint);
        boolean hasOtherPhysicalHarness = "three_point_harness".equals(physicalRestraint) || "five_point_harness".equals(physicalRestraint);
        boolean hasRemoteHarness = "3_point".equals(remoteRestraint) || "racing_harness".equals(remoteRestraint);

        // 佩戴儿童安全带且处于紧急状态时，允许自行剪断
        if (hasChildHarness && isInEmergency(entity)) {
            unbucklePlayer(entity);
            entity.m_5661_(Component.m_237113_("EMERGENCY OVERRIDE: You cut through the Child Safety Harness!").m_130944_(ChatFormatting.DARK_RED, ChatFormatting.BOLD), true);
            return;
        }

        // 佩戴任何安全带（物理或远程）时无法自行剪断
        if (hasChildHarness || hasOtherPhysicalHarness || hasRemoteHarness) {
            // This refuses for the three named physical harnesses and for both remote types. Only
            // a RestraintType outside those names, such as none, with no remote type set reaches
            // the self-cut below.
            entity.m_5661_(Component.m_237113_("You cannot reach or cut your own harness! You need outside assistance.").m_130940_(ChatFormatting.RED), true);
            return;
        }

        // 仅有普通腰带时可自行剪断
        unbucklePlayer(entity);
        entity.m_5661_(Component.m_237113_("You sliced your lap belt open!").m_130940_(ChatFormatting.GREEN), true);
    }

    /**
     * 判定是否处于紧急状态：着火、氧气值过低或生命值极低。
     */
    private static boolean isInEmergency(LivingEntity target) {
        // 着火状态
        if (target.m_6060_()) return true;
        // 氧气值低于阈值
        if (target.m_20146_() < LOW_AIR_THRESHOLD) return true;
        // 生命值极低
        if (target.m_21223_() <= CRITICAL_HEALTH_THRESHOLD) return true;
        
        // Each check returns as soon as it matches, so being on fire is enough on its own, even at
        // full health and air.
        return false;
    }

    /**
     * 重置所有安全带相关 NBT，解除绑定。
     */
    private static void unbucklePlayer(Entity target) {
        // Clears the buckle flag, the parental lock, the jam counter and the buckle record, and
        // removes ChildHarnessMode. SeatRestraintType is not touched here, so a remote harness
        // type is still present after the cut.
        target.getPersistentData().m_128379_("SeatbeltOn", false);
        target.getPersistentData().m_128379_("ParentalLocked", false);
        target.getPersistentData().m_128359_("ParentalLockerUUID", "");
        target.getPersistentData().m_128359_("RestraintType", "none");
        target.getPersistentData().m_128405_("JammedTicks", 0);
        target.getPersistentData().m_128356_("BuckledAtTick", 0L);
        target.getPersistentData().m_128359_("BuckledByName", "");
        target.getPersistentData().m_128473_("ChildHarnessMode");
    }

    /**
     * Util method to detect what entity the player is looking at.
     *
     * @param player The player looking.
     * @param reach  Max reach distance.
     * @return The looked entity, or null if none.
     */
    private static Entity getEntityLookedAt(Player player, double reach) {
        Vec3 eyePos = player.m_146892_();
        Vec3 lookVec = player.m_20154_();
        // This is the end of the look ray: the eye position plus the look vector scaled by reach.
        // For example, looking along +Z with reach 4.5 ends 4.5 blocks ahead of the eyes.
        Vec3 endPos = eyePos.m_82520_(lookVec.f_82479_ * reach, lookVec.f_82480_ * reach, lookVec.f_82481_ * reach);
        
        // Candidates come from the user's box stretched along the look by the reach and grown by
        // one block. They are then filtered to alive entities other than the user.
        AABB searchBox = player.m_20191_().m_82369_(lookVec.m_82490_(reach)).m_82400_(1.0D);
        List<Entity> entities = player.m_9236_().m_6249_(player, searchBox, e -> e != player && e.m_6084_());
        
        Entity closest = null;
        double closestDist = Double.MAX_VALUE;
        
        for (Entity e : entities) {
            // Each candidate box is grown by 0.3 so edge hits still count. The segment clip gives
            // an entry point, and the entry point nearest the eyes wins; the result stays null if
            // no box is crossed.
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
        
        return closest;
    }
}
