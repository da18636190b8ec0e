// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.FluidState;

/**
 * Holds no property values, unlike Minecraft's, where one block can have many states.
 */
public class BlockState {
	private final Block block;
	private final boolean solid;
	private final FluidState fluid;
	private final Set<TagKey<Block>> tags;

	public BlockState(Block block, boolean solid, boolean fluidSource, Set<TagKey<Block>> tags) {
		this.block = block;
		this.solid = solid;
		this.fluid = new FluidState(fluidSource);
		this.tags = tags;
	}

	public boolean m_204336_(TagKey<Block> tag) {
		return tags.contains(tag);
	}

	public boolean m_60713_(Block other) {
		return block == other;
	}

	public boolean m_280296_() {
		return solid;
	}

	public FluidState m_60819_() {
		return fluid;
	}
}
