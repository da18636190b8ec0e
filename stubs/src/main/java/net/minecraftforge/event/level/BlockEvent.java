// Stand-in for Forge's BlockEvent and its farmland trample event.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

/**
 * No block state here; Forge's event also gives it through getState.
 */
public class BlockEvent extends Event {
	private final Level level;
	private final BlockPos pos;

	public BlockEvent(Level level, BlockPos pos) {
		this.level = level;
		this.pos = pos;
	}

	public Level getLevel() {
		return level;
	}

	public BlockPos getPos() {
		return pos;
	}

	public static class FarmlandTrampleEvent extends BlockEvent {
		private final Entity entity;

		public FarmlandTrampleEvent(Level level, BlockPos pos, Entity entity) {
			super(level, pos);
			this.entity = entity;
		}

		public Entity getEntity() {
			return entity;
		}
	}
}
