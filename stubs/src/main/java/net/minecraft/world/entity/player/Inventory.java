// Stand-in for Minecraft's Inventory: slots 0-35 the main inventory (0-8 the hotbar), 36-39
// armor, 40 the off hand.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
	public static final int OFFHAND_SLOT = 40;
	private final ItemStack[] slots = new ItemStack[41];
	public int f_35977_;

	public Inventory() {
		Arrays.fill(slots, ItemStack.f_41583_);
	}

	public int m_6643_() {
		return slots.length;
	}

	public ItemStack m_8020_(int slot) {
		return slots[slot];
	}

	public void m_6836_(int slot, ItemStack stack) {
		slots[slot] = stack;
	}

	/**
	 * Adds to a stack of the same item first, then to the first empty main slot; true when all of
	 * it went in.
	 */
	public boolean m_36054_(ItemStack stack) {
		for (int i = 0; i < 36 && !stack.m_41619_(); i++) {
			if (ItemStack.m_41656_(slots[i], stack) && !slots[i].m_41619_()) {
				int moved = Math.min(stack.getCount(), slots[i].m_41741_() - slots[i].getCount());
				slots[i].grow(moved);
				stack.m_41774_(moved);
			}
		}
		for (int i = 0; i < 36 && !stack.m_41619_(); i++) {
			if (slots[i].m_41619_()) {
				slots[i] = stack.m_41777_();
				stack.m_41774_(stack.getCount());
			}
		}
		return stack.m_41619_();
	}

	public void m_36057_(ItemStack stack) {
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] == stack)
				slots[i] = ItemStack.f_41583_;
		}
	}

	List<ItemStack> armor() {
		return Arrays.asList(slots).subList(36, 40);
	}
}
