// Stand-in for Minecraft's Block: solid or not, a fluid source or not, and its tags. Each block
// has one state.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
	final boolean solid;
	final boolean fluidSource;
	final Set<TagKey<Block>> tags;
	private final BlockState state;

	@SafeVarargs
	public Block(boolean solid, boolean fluidSource, TagKey<Block>... tags) {
		this.solid = solid;
		this.fluidSource = fluidSource;
		this.tags = Set.of(tags);
		this.state = new BlockState(this, solid, fluidSource, this.tags);
	}

	public BlockState m_49966_() {
		return state;
	}
}
