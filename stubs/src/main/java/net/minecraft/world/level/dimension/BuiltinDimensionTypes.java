// Stand-in for Minecraft's BuiltinDimensionTypes.
package net.minecraft.world.level.dimension;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Only two keys; Minecraft's class also holds the end and caves types.
 */
public class BuiltinDimensionTypes {
	private static final ResourceKey<Registry<DimensionType>> REGISTRY = ResourceKey.m_135788_(new ResourceLocation("minecraft", "dimension_type"));
	public static final ResourceKey<DimensionType> OVERWORLD = ResourceKey.m_135785_(REGISTRY, new ResourceLocation("minecraft", "overworld"));
	public static final ResourceKey<DimensionType> f_223539_ = ResourceKey.m_135785_(REGISTRY, new ResourceLocation("minecraft", "the_nether"));
}
