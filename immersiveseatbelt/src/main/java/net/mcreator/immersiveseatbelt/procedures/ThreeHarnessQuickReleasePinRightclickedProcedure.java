/*
 * Toggles a plain three-point harness on another player when the quick release pin is used on
 * them. It first resolves the acting player, falling back to the nearest other player within 6
 * blocks, and the item stack, falling back to that player's main hand. The target must be riding,
 * buckled or jammed. It refuses if a remote is linked, if a parental remote harness is set, or if
 * a five-point or child harness is worn. Otherwise three_point_harness is removed, or a none or
 * empty type becomes three_point_harness, each followed by a sync, messages to both players and
 * one pin used up outside creative mode.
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

/**
 * 3点快拆安全带 (Three-Point Quick Release Pin) 右击交互逻辑：
 * - 目标无安全带 → 给玩家绑上普通3点安全带
 * - 目标有普通3点安全带 → 解除普通3点安全带，恢复无安全带状态
 * - 目标有5点安全带 → 拒绝操作
 * - 目标有儿童安全带 → 拒绝操作
 * - 目标关联远程遥控或佩戴远程家长安全带 → 拒绝操作
 */
public class ThreeHarnessQuickReleasePinRightclickedProcedure {

    /**
     * This no-argument overload does nothing; all work happens in the three-argument version.
     */
    public static void execute() {}

    /**
     * 常规 (Entity, Entity, ItemStack) 入参，供全局物品 Procedure 事件调用
     */
    public static void execute(Entity entity, Entity sourceentity, ItemStack itemstack) {
        if (entity == null) return;

        Player targetPlayer = (entity instanceof Player) ? (Player) entity : null;
        Player sourcePlayer = (sourceentity instanceof Player) ? (Player) sourceentity : null;

        // 兜底：如果 sourceentity 不是玩家，就取 6 格内离目标最近的其他玩家作为操作者
        if (sourcePlayer == null) {
            // This fallback excludes the target itself and may find no one, in which case the
            // check below ends the call silently.
            sourcePlayer = entity.m_9236_().m_5788_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 6.0D, player -> player != entity);
        }

        if (targetPlayer == null || sourcePlayer == null) return;

        // 未传入有效物品时，回退到操作者主手物品
        ItemStack actualStack = (itemstack != null && !itemstack.m_41619_()) 
                ? itemstack 
                : sourcePlayer.m_21120_(InteractionHand.MAIN_HAND);

        // ==========================================
        // 核心前提判定：该目标玩家当前是否处于载具或被锁扣状态？
        // ==========================================
        CompoundTag targetNBT = targetPlayer.getPersistentData();
        boolean isBuckled = targetNBT.m_128471_("SeatbeltOn");
        int jammedTicks = targetNBT.m_128451_("JammedTicks");
        // The call ends only when all three are absent. For example, a player who is not riding,
        // has SeatbeltOn false and has JammedTicks 5 still continues.
        if (!targetPlayer.m_20159_() && !isBuckled && jammedTicks == 0) {
            sourcePlayer.m_5661_(Component.m_237113_("This person is not in a vehicle.").m_130940_(ChatFormatting.RED), true);
            return;
        }

        // 提取目标当前安全带档位和父母远程锁状态与关联类型
        String restraintType = targetNBT.m_128461_("RestraintType");
        String remoteRestraintType = targetNBT.m_128461_("SeatRestraintType");
        String linkedRemote = targetNBT.m_128461_("LinkedRemoteType");

        // ==========================================
        // 优先级判定 1：拦截处于远程模式联锁的情况
        // ==========================================
        if (!linkedRemote.isEmpty()) {
            // Any non-empty LinkedRemoteType blocks the pin, whatever the restraint type is.
            sourcePlayer.m_5661_(Component.m_237113_(targetPlayer.m_7755_().getString() + " is linked to a " + linkedRemote + " and their harness can only be changed through that remote.").m_130940_(ChatFormatting.RED), true);
            return;
        }

        // These are the remote type names, which are distinct from the physical name
        // three_point_harness checked further down.
        if ("3_point".equals(remoteRestraintType) || "racing_harness".equals(remoteRestraintType)) {
            sourcePlayer.m_5661_(Component.m_237113_("You cannot change/remove a parental remote harness.").m_130940_(ChatFormatting.RED), true);
            return;
        }

        // 阶段判定：5 点或儿童安全带存在，拒绝外部操作
        if ("five_point_harness".equals(restraintType) || "child_safety_harness".equals(restraintType)) {
            // Any RestraintType not named in these branches, such as lap_belt,
            // matches neither toggle branch, so nothing changes and no message is sent.
            sourcePlayer.m_5661_(Component.m_237113_("Player already secured with a different harness. Remove it first.").m_130940_(ChatFormatting.RED), true);
            return;
        }

        // ==========================================
        // 状态切换：3点安全带 <-> 无安全带
        // ==========================================
        if ("three_point_harness".equals(restraintType)) {
            // 已经有 3 点安全带，卸下并清除相关绑定数据
            targetNBT.m_128359_("RestraintType", "none");
            targetNBT.m_128379_("SeatbeltOn", false);
            targetNBT.m_128405_("JammedTicks", 0);
            // The release still writes a buckle time and buckle name. Note that the cutter's reset
            // stores 0 and an empty name instead.
            targetNBT.m_128356_("BuckledAtTick", targetPlayer.m_9236_().m_46467_());
            targetNBT.m_128359_("BuckledByName", "Vehicle Automatic Buckled");
            targetNBT.m_128359_("ParentalLockerUUID", "");
            if (targetPlayer instanceof ServerPlayer sp) {
                SeatbeltSyncHandler.sendSync(sp);
            }

            sourcePlayer.m_5661_(Component.m_237113_("You released " + targetPlayer.m_7755_().getString() + "'s 3-point harness.").m_130940_(ChatFormatting.GREEN), true);
            targetPlayer.m_5661_(Component.m_237113_("Your 3-point harness was released by " + sourcePlayer.m_7755_().getString() + ".").m_130940_(ChatFormatting.GREEN), true);

            // 非创造模式扣除一个快拆销
            if (!sourcePlayer.m_150110_().f_35937_ && !actualStack.m_41619_()) {
                // Exactly one pin is used per successful release. A creative-mode player or an
                // empty stack leaves the item count unchanged.
                actualStack.m_41774_(1);
            }
        } else if ("none".equals(restraintType) || restraintType.isEmpty()) {
            // 未绑安全带 -> 赋予常规 3 点安全带
            targetNBT.m_128359_("RestraintType", "three_point_harness");
            // SeatbeltOn is set together with the type, which makes the dismount handler cancel
            // this target's exits from now on.
            targetNBT.m_128379_("SeatbeltOn", true);
            targetNBT.m_128356_("BuckledAtTick", targetPlayer.m_9236_().m_46467_());
            targetNBT.m_128359_("BuckledByName", sourcePlayer.m_7755_().getString());
            if (targetPlayer instanceof ServerPlayer sp) {
                SeatbeltSyncHandler.sendSync(sp);
            }

            sourcePlayer.m_5661_(Component.m_237113_("You secured " + targetPlayer.m_7755_().getString() + " into a 3-point harness.").m_130940_(ChatFormatting.BLUE), true);
            targetPlayer.m_5661_(Component.m_237113_("You were secured into a 3-point harness by " + sourcePlayer.m_7755_().getString() + ".").m_130940_(ChatFormatting.BLUE), true);

            // 非创造模式扣除一个快拆销
            if (!sourcePlayer.m_150110_().f_35937_ && !actualStack.m_41619_()) {
                // Same consumption rule as the release branch: one pin, skipped in creative mode
                // or for an empty stack.
                actualStack.m_41774_(1);
            }
        }
    }
}
