// Stand-in for Minecraft's Player: profile, food, abilities, inventory, open container, and the
// messages that reached the player (kept for the host to read).
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.item.ItemTossEvent;

public class Player extends LivingEntity {
	private final GameProfile profile;
	private final FoodData foodData = new FoodData();
	private final Abilities abilities = new Abilities();
	private final Inventory inventory = new Inventory();
	public final AbstractContainerMenu f_36095_ = new AbstractContainerMenu();
	public AbstractContainerMenu f_36096_ = f_36095_;
	public final List<Component> messages = new ArrayList<>();

	public Player(Level level, GameProfile profile) {
		super(EntityType.PLAYER, level, profile.getId());
		this.profile = profile;
	}

	public void m_5661_(Component message, boolean actionBar) {
		// The action-bar flag is ignored; the game shows the two kinds in different places.
		messages.add(message);
	}

	@Override
	public void m_213846_(Component message) {
		messages.add(message);
	}

	public String lastMessage() {
		return messages.isEmpty() ? "" : messages.get(messages.size() - 1).getString();
	}

	@Override
	public Component m_7755_() {
		return Component.m_237113_(profile.getName());
	}

	@Override
	public double m_20188_() {
		return m_20186_() + 1.62;
	}

	public GameProfile m_36316_() {
		return profile;
	}

	public FoodData m_36324_() {
		return foodData;
	}

	public Abilities m_150110_() {
		return abilities;
	}

	public void m_6885_() {
	}

	public Inventory m_150109_() {
		return inventory;
	}

	@Override
	public ItemStack m_21120_(InteractionHand hand) {
		return hand == InteractionHand.MAIN_HAND ? inventory.m_8020_(inventory.f_35977_) : inventory.m_8020_(Inventory.OFFHAND_SLOT);
	}

	@Override
	public void m_21008_(InteractionHand hand, ItemStack stack) {
		inventory.m_6836_(hand == InteractionHand.MAIN_HAND ? inventory.f_35977_ : Inventory.OFFHAND_SLOT, stack);
	}

	@Override
	public Iterable<ItemStack> m_6168_() {
		return inventory.armor();
	}

	/**
	 * Forge's toss: the dropped item enters the level unless an ItemTossEvent listener cancels it.
	 */
	public ItemEntity m_36176_(ItemStack stack, boolean traceItem) {
		// Empty stacks are dropped too, unlike the game.
		ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
		if (MinecraftForge.EVENT_BUS.post(new ItemTossEvent(item, this)))
			return null;
		m_9236_().entities.add(item);
		return item;
	}

	/**
	 * The server player's drop itself, with no toss event.
	 */
	public ItemEntity m_7197_(ItemStack stack, boolean dropAround, boolean traceItem) {
		// An empty stack still becomes an item entity, where the game returns null.
		ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
		m_9236_().entities.add(item);
		return item;
	}

	public boolean m_7500_() {
		return abilities.f_35937_;
	}

	public void m_6915_() {
		f_36096_ = f_36095_;
	}
}
