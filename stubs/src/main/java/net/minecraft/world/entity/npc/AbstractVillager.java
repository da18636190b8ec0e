// Stand-in for Minecraft's AbstractVillager (a trader).
package net.minecraft.world.entity.npc;

import java.util.UUID;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * Type fixed to villager, unlike the game's constructor.
 */
public class AbstractVillager extends LivingEntity {
	public AbstractVillager(Level level) {
		super(EntityType.VILLAGER, level, UUID.randomUUID());
	}
}
