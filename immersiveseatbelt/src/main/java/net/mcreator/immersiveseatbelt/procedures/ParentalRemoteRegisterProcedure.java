/*
 * Registers a player to a remote when someone right-clicks an entity while holding an item whose
 * registry path is "parental_remote". It cancels the interaction at once, then turns away
 * non-players, the holder themselves, and any player whose LinkedRemoteType is already set. For an
 * accepted player, it appends "uuid:name" to the stack's FamilyList, which the remote's
 * right-click menu reads. It also stamps the target's persistent data with the holder's uuid,
 * "ParentalRemote" and a default SeatRestraintType. Both players get a chat message.
 */
package net.mcreator.immersiveseatbelt.procedures;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class ParentalRemoteRegisterProcedure {
	@SubscribeEvent
	public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
		Player parent = event.getEntity();
		if (parent.m_9236_().m_5776_()) return;

		ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(event.getItemStack().m_41720_());
		if (itemId == null || !itemId.m_135815_().equals("parental_remote")) return;

		// The cancel happens before any check, so a rejected target still gets no normal
		// interaction from the remote.
		event.setCanceled(true);

		Entity target = event.getTarget();
		if (!(target instanceof Player targetPlayer)) {
			parent.m_5661_(Component.m_237113_("You can only register players to your remote.").m_130940_(ChatFormatting.RED), false);
			return;
		}

		if (targetPlayer == parent) {
			parent.m_5661_(Component.m_237113_("You can't register yourself to your own remote.").m_130940_(ChatFormatting.RED), false);
			return;
		}

		String alreadyLinked = targetPlayer.getPersistentData().m_128461_("LinkedRemoteType");
		String targetName = targetPlayer.m_7755_().getString();
		// Any non-empty LinkedRemoteType blocks registration, including one written by another
		// holder's remote, and the message quotes the stored value.
		if (!alreadyLinked.isEmpty()) {
			parent.m_5661_(Component.m_237113_(targetName + " Is already linked to a " + alreadyLinked).m_130940_(ChatFormatting.YELLOW), false);
			return;
		}

		ItemStack remote = event.getItemStack();
		CompoundTag nbt = remote.m_41784_();

		if (!nbt.m_128441_("FamilyList")) {
			// The list is created when absent so the duplicate scan and the append below always
			// have one to work on.
			nbt.m_128365_("FamilyList", new ListTag());
		}
		// entries are string tags of the form "uuid:name"
		ListTag list = nbt.m_128437_("FamilyList", 8);
		String targetUUID = targetPlayer.m_20149_();

		for (int i = 0; i < list.size(); i++) {
			// startsWith on the uuid text matches an entry whatever name was stored with it, so a
			// player who has changed name is still caught as a duplicate.
			if (list.m_128778_(i).startsWith(targetUUID)) {
				parent.m_5661_(Component.m_237113_(targetName + " is already registered to your remote.").m_130940_(ChatFormatting.YELLOW), false);
				return;
			}
		}

		list.add(StringTag.m_129297_(targetUUID + ":" + targetName));
		nbt.m_128365_("FamilyList", list);

		targetPlayer.getPersistentData().m_128359_("ParentalLockerUUID", parent.m_20149_());
		targetPlayer.getPersistentData().m_128359_("LinkedRemoteType", "ParentalRemote");

		// lap_belt is written only when no SeatRestraintType exists yet, so an earlier choice
		// survives re-registration. This is the key the menu falls back to when RestraintType is
		// empty or "none".
		String existingRestraint = targetPlayer.getPersistentData().m_128461_("SeatRestraintType");
		if (existingRestraint.isEmpty()) {
			targetPlayer.getPersistentData().m_128359_("SeatRestraintType", "lap_belt");
		}

		parent.m_5661_(Component.m_237113_(targetName + " has been added to your family remote.").m_130940_(ChatFormatting.GREEN), false);
		targetPlayer.m_5661_(Component.m_237113_("You have been registered to " + parent.m_7755_().getString() + "'s parental remote.").m_130940_(ChatFormatting.YELLOW), false);
	}

	public static void execute() {}
}
