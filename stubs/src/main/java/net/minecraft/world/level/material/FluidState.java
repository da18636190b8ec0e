// Stand-in for Minecraft's FluidState. m_76170_ is read the way the mod's code uses it: whether
// the block holds a fluid source (its rescue searches look for a spot above one without it).
package net.minecraft.world.level.material;

public class FluidState {
	private final boolean source;

	public FluidState(boolean source) {
		this.source = source;
	}

	public boolean m_76170_() {
		return source;
	}
}
