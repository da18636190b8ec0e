/*
 * Ties riding to the seatbelt tags, on the server side only. A buckled player's dismount is
 * cancelled, while an unbuckled dismount clears the buckle time and name and syncs the player. A
 * mount is cancelled if the player already rides a different entity, and is allowed with only a
 * notice if the vehicle carries SeatbeltDisabled. Otherwise the mount sets SeatbeltOn, records a
 * vehicle buckle when no restraint type was set, syncs, plays a sound and confirms.
 */
package net.mcreator.immersiveseatbelt.procedures;

import net.mcreator.immersiveseatbelt.network.SeatbeltSyncHandler;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityMountEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Restraint Prevention System - Event Handler
 * Prevents dismounting when buckled in.
 * Also auto-buckles players when mounting vehicles.
 */
@Mod.EventBusSubscriber
public class SeatbeltRestraintPreventionProcedure {
    
    @SubscribeEvent
    public static void onEntityMount(EntityMountEvent event) {
        // 只处理玩家实体
        if (!(event.getEntityMounting() instanceof Player player)) {
            return;
        }
        
        // 仅服务端执行逻辑
        if (player.m_9236_().m_5776_()) {
            // Persistent data edits and the sync are done only where the server holds the player,
            // so the client-side firing is skipped.
            return;
        }
        
        // 【dismount 检测】处理下车逻辑
        if (event.isDismounting()) {
            boolean isBuckled = player.getPersistentData().m_128471_("SeatbeltOn");
            
            // 若安全带绑定，取消 Dismount
            if (isBuckled) {
                event.setCanceled(true);
                String restraint = player.getPersistentData().m_128461_("RestraintType");
                // Only the message differs for child_safety_harness; the cancel applies to every
                // buckled rider.
                if ("child_safety_harness".equals(restraint)) {
                    player.m_5661_(Component.m_237113_("The Advanced Child Harness electronically locks you to your seat!").m_130940_(ChatFormatting.DARK_RED), true);
                } else {
                    player.m_5661_(Component.m_237113_("Unfasten your seatbelt to exit!").m_130940_(ChatFormatting.RED), true);
                }
                return;
            }
            // 安全解除时一并将记录清理
            player.getPersistentData().m_128356_("BuckledAtTick", 0L);
            // Reached only when SeatbeltOn is false. The buckle record is reset so a later mount
            // starts from a clean record.
            player.getPersistentData().m_128359_("BuckledByName", "");

            if (player instanceof ServerPlayer sp) {
                // Pushes the cleared values to the player's client. Only ServerPlayer instances
                // can receive the sync.
                SeatbeltSyncHandler.sendSync(sp);
            }
            return;
        }
        
        // 【mount 检测】处理上车逻辑 - 自动上锁
        if (event.isMounting()) {
            // 已乘坐其他载具时禁止直接换乘
            if (player.m_20202_() != null && player.m_20202_() != event.getEntityBeingMounted()) {
                // Remounting the entity already being ridden passes this check. Only a mount onto
                // a different entity is cancelled.
                event.setCanceled(true);
                player.m_5661_(Component.m_237113_("You can't switch vehicles while riding!").m_130940_(ChatFormatting.RED), true);
                return;
            }

            Entity vehicle = event.getEntityBeingMounted();

            // 检验载具是否禁用了安全带
            if (vehicle.getPersistentData().m_128471_("SeatbeltDisabled")) {
                // The mount is not cancelled here, so the player rides without SeatbeltOn being
                // set by this handler.
                player.m_5661_(Component.m_237113_("Seatbelt is disabled on this vehicle.").m_130940_(ChatFormatting.YELLOW), true);
                return;
            }

            String currentRestraint = player.getPersistentData().m_128461_("RestraintType");
            
            // 上车后自动系上安全带
            player.getPersistentData().m_128379_("SeatbeltOn", true);
            // 若原先无安全带类型，记录为车辆自动扣上
            if (currentRestraint.isEmpty() || "none".equals(currentRestraint)) {
                // The record uses the world's game time. It is written only when no restraint type
                // is set, so a worn harness such as three_point_harness keeps its earlier buckle
                // time and name.
                player.getPersistentData().m_128356_("BuckledAtTick", player.m_9236_().m_46467_());
                player.getPersistentData().m_128359_("BuckledByName", "Vehicle Automatic Buckled");
            }
            if (player instanceof ServerPlayer sp) {
                SeatbeltSyncHandler.sendSync(sp);
            }
            // Played at the player's position with no excluded listener, so everyone nearby hears
            // it.
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12088_, SoundSource.PLAYERS, 1.0f, 1.0f);
            player.m_5661_(Component.m_237113_("Buckled in").m_130940_(ChatFormatting.GREEN), true);
        }
    }
}
