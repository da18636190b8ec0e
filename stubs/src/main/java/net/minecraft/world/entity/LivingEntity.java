// Stand-in for Minecraft's LivingEntity: health and the items in hand.
package net.minecraft.world.entity;

import java.util.List;
import java.util.UUID;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class LivingEntity extends Entity {
	private final ItemStack[] hands = { ItemStack.f_41583_, ItemStack.f_41583_ };
	private float health = 20.0F;

	public LivingEntity(EntityType type, Level level, UUID uuid) {
		super(type, level, uuid);
	}

	public float m_21223_() {
		return health;
	}

	public void setHealth(float health) {
		// Unclamped here; the game keeps health between zero and the maximum.
		this.health = health;
	}

	/**
	 * The host's damage: Forge's LivingHurtEvent first; a cancel keeps the health.
	 */
	public boolean hurt(DamageSource source, float amount) {
		// No armour, invulnerability time or LivingAttackEvent here, unlike the game.
		if (MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(this, source, amount)))
			return false;
		health = Math.max(0, health - amount);
		return true;
	}

	public ItemStack m_21120_(InteractionHand hand) {
		return hands[hand.ordinal()];
	}

	public void m_21008_(InteractionHand hand, ItemStack stack) {
		hands[hand.ordinal()] = stack;
	}

	public ItemStack m_21205_() {
		return m_21120_(InteractionHand.MAIN_HAND);
	}

	public ItemStack m_21206_() {
		return m_21120_(InteractionHand.OFF_HAND);
	}

	public Iterable<ItemStack> m_6168_() {
		return List.of();
	}

	public InteractionHand m_7655_() {
		return InteractionHand.MAIN_HAND;
	}

	@Override
	public boolean m_6084_() {
		return super.m_6084_() && health > 0;
	}
}
