// Stand-in for Minecraft's Level: blocks, block entities, entities, time and the sounds played.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

public abstract class Level {
	public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(ResourceKey.m_135788_(new ResourceLocation("minecraft", "dimension")), new ResourceLocation("minecraft", "the_nether"));

	private final Map<BlockPos, Block> blocks = new HashMap<>();
	private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
	private final ResourceKey<DimensionType> dimensionType;
	public final List<Entity> entities = new ArrayList<>();
	public final List<SoundEvent> sounds = new ArrayList<>();
	public long gameTime;
	public long dayTime;

	protected Level(ResourceKey<DimensionType> dimensionType) {
		this.dimensionType = dimensionType;
	}

	public abstract boolean m_5776_();

	public abstract MinecraftServer m_7654_();

	public long m_46467_() {
		return gameTime;
	}

	public long m_46468_() {
		return dayTime;
	}

	public ResourceKey<DimensionType> m_220362_() {
		return dimensionType;
	}

	public void setBlock(BlockPos pos, Block block) {
		blocks.put(pos, block);
	}

	public void setBlockEntity(BlockPos pos, BlockEntity blockEntity) {
		blockEntities.put(pos, blockEntity);
	}

	public BlockState m_8055_(BlockPos pos) {
		return blocks.getOrDefault(pos, Blocks.AIR).m_49966_();
	}

	public BlockEntity m_7702_(BlockPos pos) {
		return blockEntities.get(pos);
	}

	public FluidState m_6425_(BlockPos pos) {
		return m_8055_(pos).m_60819_();
	}

	public boolean m_46859_(BlockPos pos) {
		return m_8055_(pos).m_60713_(Blocks.AIR);
	}

	public Player m_45930_(Entity entity, double distance) {
		// No filter is passed, so spectators count, which the game leaves out.
		return m_5788_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), distance, null);
	}

	/**
	 * The nearest player within the distance of the point that the filter (if any) accepts.
	 */
	public Player m_5788_(double x, double y, double z, double distance, Predicate<Entity> filter) {
		Player nearest = null;
		for (Entity other : entities) {
			double distanceSqr = other.m_20182_().m_82531_(x, y, z);
			// A negative distance is no limit in the game but a limit of its size here, and a
			// player exactly at the distance counts only here.
			if (other instanceof Player player && (filter == null || filter.test(player)) && distanceSqr <= distance * distance
					&& (nearest == null || distanceSqr < nearest.m_20182_().m_82531_(x, y, z)))
				nearest = player;
		}
		return nearest;
	}

	public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
		return entities.stream().filter(e -> e != except && e.m_20191_().intersects(box) && filter.test(e)).toList();
	}

	public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		// Only the event is kept; position, volume and pitch are ignored.
		sounds.add(sound);
	}
}
