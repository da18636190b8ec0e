/*
 * Lets a player right-click another player with the parental_lock item to toggle a parental lock
 * kept in the target's persistent data. onEntityInteract narrows the event to a riding player
 * target that has no linked remote. It then either sets ParentalLocked, ParentalLockerUUID and
 * SeatbeltOn, or clears the lock when the clicker is the stored locker. The ParentalLockerUUID
 * string it writes is what ParentalNotificationBellProcedure.notify and the remote command's
 * controls check read back.
 */
package net.mcreator.immersiveseatbelt.procedures;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class ParentalLockUsedProcedure {

    public static void execute() {
    }

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        Player sourcePlayer = event.getEntity();
        // Exits whenever m_5776_ on the clicker's level is true; the writes and messages below run
        // only when it is false.
        if (sourcePlayer.m_9236_().m_5776_()) return;

        // Check if the held item is the Parental Lock
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(event.getItemStack().m_41720_());
        // Only the registry path is compared, so an item with path parental_lock in any namespace
        // passes; a null key also ends here.
        if (itemId == null || !itemId.m_135815_().equals("parental_lock")) return;

        Entity target = event.getTarget();
        if (!(target instanceof Player targetPlayer)) return;

        // Is the target even riding?
        if (!targetPlayer.m_20159_()) {
            sourcePlayer.m_5661_(Component.m_237113_("That player isn't riding anything!").m_130940_(ChatFormatting.RED), true);
            return;
        }

        // CONFLICT CHECK: Is this player already linked to a remote?
        String linkedRemote = targetPlayer.getPersistentData().m_128461_("LinkedRemoteType");
        // Any non-empty LinkedRemoteType blocks this handheld toggle entirely; the remote
        // command's unlink action is what removes that key.
        if (!linkedRemote.isEmpty()) {
            sourcePlayer.m_5661_(Component.m_237113_(targetPlayer.m_7755_().getString() + " is linked to a " + linkedRemote + " and must be locked/unlocked using that remote instead.").m_130940_(ChatFormatting.RED), true);
            return;
        }

        // LOCK / UNLOCK TOGGLE LOGIC
        boolean alreadyLocked = targetPlayer.getPersistentData().m_128471_("ParentalLocked");
        String lockerUUID = targetPlayer.getPersistentData().m_128461_("ParentalLockerUUID");

        if (alreadyLocked) {
            // Verify only the original locker can remove it
            if (lockerUUID.equals(sourcePlayer.m_20149_())) {
                targetPlayer.getPersistentData().m_128379_("ParentalLocked", false);
                // Emptying the UUID, rather than leaving the old one, is what makes notify stop
                // sending bell reports for this player.
                targetPlayer.getPersistentData().m_128359_("ParentalLockerUUID", "");

                targetPlayer.m_5661_(Component.m_237113_("Your parental lock has been removed.").m_130940_(ChatFormatting.GREEN), true);
                sourcePlayer.m_5661_(Component.m_237113_("Parental lock removed.").m_130940_(ChatFormatting.GREEN), true);
            } else {
                sourcePlayer.m_5661_(Component.m_237113_("Only the original locker can remove this lock!").m_130940_(ChatFormatting.RED), true);
            }
        } else {
            // Apply the lock
            targetPlayer.getPersistentData().m_128379_("ParentalLocked", true);
            targetPlayer.getPersistentData().m_128359_("ParentalLockerUUID", sourcePlayer.m_20149_());
            // Locking also forces the belt on, while unlocking leaves SeatbeltOn unchanged, so a
            // removed lock keeps the player buckled.
            targetPlayer.getPersistentData().m_128379_("SeatbeltOn", true); // Safety buckle enforcement

            targetPlayer.m_5661_(Component.m_237113_("A Parental lock has been set on your seatbelt, you may not unbuckle.").m_130940_(ChatFormatting.RED), true);
            sourcePlayer.m_5661_(Component.m_237113_("Parental lock applied.").m_130940_(ChatFormatting.GREEN), true);
        }
    }
}
