// Stand-in for Forge's AttackEntityEvent: a player swings at an entity; a cancel stops the hit.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityEvent;

public class AttackEntityEvent extends EntityEvent {
	private final Entity target;

	public AttackEntityEvent(Player player, Entity target) {
		super(player);
		this.target = target;
	}

	@Override
	public Player getEntity() {
		return (Player) super.getEntity();
	}

	public Entity getTarget() {
		return target;
	}
}
