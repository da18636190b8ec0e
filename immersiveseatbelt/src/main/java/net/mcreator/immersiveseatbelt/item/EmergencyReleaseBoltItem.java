/*
 * Routes the two ways of using this item to separate procedures. m_6880_ is called with a second
 * living entity and hands both entities plus the holder's world to
 * EmergencyReleaseBoltUseProcedure. m_7203_ hands only the holder and world to
 * EmergencyReleaseBoltSelfUseProcedure. Each call builds a fresh String-keyed map, so the
 * procedures find their inputs by key.
 */
package net.mcreator.immersiveseatbelt.item;

import java.util.HashMap;

import net.mcreator.immersiveseatbelt.procedures.EmergencyReleaseBoltSelfUseProcedure;
import net.mcreator.immersiveseatbelt.procedures.EmergencyReleaseBoltUseProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class EmergencyReleaseBoltItem extends Item {
	public EmergencyReleaseBoltItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}

	@Override
	public InteractionResult m_6880_(ItemStack itemstack, Player entity, LivingEntity sourceentity, InteractionHand hand) {
		// The return value is fixed from entity.m_9236_().m_5776_() before the procedure runs, so
		// nothing the procedure does changes it.
		InteractionResult retval = InteractionResult.m_19078_(entity.m_9236_().m_5776_());
		HashMap<String, Object> $_dependencies = new HashMap<>();
		// The keys are swapped against the parameter names: "entity" holds the other living entity
		// and "sourceentity" holds the player using the item.
		$_dependencies.put("entity", sourceentity);
		$_dependencies.put("sourceentity", entity);
		$_dependencies.put("world", entity.m_9236_());
		EmergencyReleaseBoltUseProcedure.execute($_dependencies);
		return retval;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		// The base result is captured first and returned unchanged after the procedure runs.
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		HashMap<String, Object> $_dependencies = new HashMap<>();
		$_dependencies.put("entity", entity);
		$_dependencies.put("world", world);
		EmergencyReleaseBoltSelfUseProcedure.execute($_dependencies);
		return ar;
	}
}
