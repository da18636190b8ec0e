// Stand-in for Minecraft's BlockTags: the beds tag.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
	public static final TagKey<Block> f_13038_ = new TagKey<>(new ResourceLocation("minecraft", "beds"));
}
