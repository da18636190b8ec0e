/*
 * Sends a parental notification when, on the server, a player restrained by a 3_point remote
 * harness attacks the player whose UUID string is stored as their ParentalLockerUUID.
 */
package net.mcreator.immersiveseatbelt.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 3点父母远程安全带(3_point)观测逻辑：
 *  - 受约束的玩家攻击为其上锁的玩家时，发送家长通知。
 */
@Mod.EventBusSubscriber
public class ThreePointHarnessAttackDetectionProcedure {

    @SubscribeEvent
    public static void onAttack(AttackEntityEvent event) {
        Player attacker = event.getEntity();
        Entity targetEntity = event.getTarget();

        // 跳过客户端侧事件
        if (attacker.m_9236_().m_5776_()) {
            // The client-side firing is ignored, so at most one notification is sent per
            // server-side attack.
            return;
        }

        // 只处理被攻击目标是玩家的情况
        if (targetEntity instanceof Player targetPlayer) {
            
            // ==========================================
            // 前置判定：攻击者本人是否处于 3_point 远程安全带约束中
            // ==========================================
            String restraintType = attacker.getPersistentData().m_128461_("SeatRestraintType");
            if (!"3_point".equals(restraintType)) {
                return;
            }

            // ==========================================
            // 比对阶段：被攻击者 (targetPlayer) 是否为上锁者
            // ==========================================
            String lockerUUID = attacker.getPersistentData().m_128461_("ParentalLockerUUID");
            // An empty locker UUID never matches. Otherwise the match must be exact: attacking any
            // player other than the stored locker sends nothing.
            if (lockerUUID.isEmpty() || !lockerUUID.equals(targetPlayer.m_20149_())) {
                return;
            }

            // 一切匹配无误，发送家长通知
            ParentalNotificationBellProcedure.notify(attacker, "Player attacked you while restrained (3-Point Remote Harness)");
        }
    }
}
