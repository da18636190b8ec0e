/*
 * Defines an item whose m_6880_ passes the other living entity, the acting player and the stack to
 * ThreeHarnessQuickReleasePinRightclickedProcedure and always returns SUCCESS, while m_7203_ only
 * defers to the base Item.
 */
package net.mcreator.immersiveseatbelt.item;

import net.mcreator.immersiveseatbelt.procedures.ThreeHarnessQuickReleasePinRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ThreeHarnessQuickReleasePinItem extends Item {
	public ThreeHarnessQuickReleasePinItem() {
		super(new Item.Properties());
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		return super.m_7203_(world, entity, hand);
	}

	@Override
	public InteractionResult m_6880_(ItemStack itemstack, Player entity, LivingEntity sourceentity, InteractionHand hand) {
		// The argument order is (sourceentity, entity, itemstack), so the other entity comes first
		// and the player second; SUCCESS is returned whatever the procedure does.
		ThreeHarnessQuickReleasePinRightclickedProcedure.execute(sourceentity, entity, itemstack);
		return InteractionResult.SUCCESS;
	}
}
