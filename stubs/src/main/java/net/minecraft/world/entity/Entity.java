// Stand-in for Minecraft's Entity: position, box, riding, persistent data. Riding posts Forge's
// EntityMountEvent and honours a cancel, as the game does.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityMountEvent;

public class Entity {
	private final EntityType type;
	private final UUID uuid;
	private final CompoundTag persistentData = new CompoundTag();
	private final List<Entity> passengers = new ArrayList<>();
	private final Level level;
	private Entity vehicle;
	private double x, y, z;
	private Vec3 deltaMovement = Vec3.f_82478_;
	private Vec3 look = new Vec3(0, 0, 1);
	private boolean removed;
	public double f_19854_, f_19855_, f_19856_;
	public boolean f_19864_;
	public int f_19797_;
	public int remainingFireTicks;
	public int airSupply = 300;

	public Entity(EntityType type, Level level, UUID uuid) {
		this.type = type;
		this.level = level;
		this.uuid = uuid;
	}

	public Entity(EntityType type, Level level) {
		this(type, level, UUID.randomUUID());
	}

	public CompoundTag getPersistentData() {
		return persistentData;
	}

	public UUID m_20148_() {
		return uuid;
	}

	public String m_20149_() {
		return uuid.toString();
	}

	public Component m_7755_() {
		return Component.m_237115_(type.m_20675_());
	}

	public Level m_9236_() {
		return level;
	}

	public MinecraftServer m_20194_() {
		return level.m_7654_();
	}

	public EntityType m_6095_() {
		return type;
	}

	public boolean m_20159_() {
		return vehicle != null;
	}

	public Entity m_20202_() {
		return vehicle;
	}

	public List<Entity> m_20197_() {
		return List.copyOf(passengers);
	}

	/**
	 * The host's start of riding: the mount event first, while any old vehicle is still set.
	 */
	public boolean startRiding(Entity newVehicle) {
		// Only a repeat of the current vehicle is refused here, while the game also refuses riding
		// oneself or a vehicle that takes no more passengers.
		if (newVehicle == vehicle || MinecraftForge.EVENT_BUS.post(new EntityMountEvent(this, newVehicle, level, true)))
			return false;
		if (vehicle != null)
			vehicle.passengers.remove(this);
		vehicle = newVehicle;
		newVehicle.passengers.add(this);
		setPos(newVehicle.x, newVehicle.y, newVehicle.z);
		return true;
	}

	public boolean stopRiding() {
		if (vehicle == null || MinecraftForge.EVENT_BUS.post(new EntityMountEvent(this, vehicle, level, false)))
			return false;
		vehicle.passengers.remove(this);
		vehicle = null;
		return true;
	}

	public double m_20185_() {
		return x;
	}

	public double m_20186_() {
		return y;
	}

	public double m_20189_() {
		return z;
	}

	public double m_20188_() {
		return y + type.height * 0.85;
	}

	public Vec3 m_146892_() {
		return new Vec3(x, m_20188_(), z);
	}

	public Vec3 m_20154_() {
		return look;
	}

	/**
	 * The host turns the entity's eyes toward a point.
	 */
	public void lookAt(double tx, double ty, double tz) {
		look = new Vec3(tx, ty, tz).m_82546_(m_146892_()).m_82541_();
	}

	public Vec3 m_20182_() {
		return new Vec3(x, y, z);
	}

	public BlockPos m_20183_() {
		return BlockPos.m_274561_(x, y, z);
	}

	public AABB m_20191_() {
		double half = type.width / 2.0;
		return new AABB(x - half, y, z - half, x + half, y + type.height, z + half);
	}

	public void setPos(double x, double y, double z) {
		// The previous position is saved on every move here, while the game saves it once per
		// tick.
		f_19854_ = this.x;
		f_19855_ = this.y;
		f_19856_ = this.z;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public boolean m_6084_() {
		return !removed;
	}

	public boolean m_6060_() {
		return remainingFireTicks > 0;
	}

	public void m_20095_() {
		remainingFireTicks = 0;
	}

	public int m_20146_() {
		return airSupply;
	}

	/**
	 * Only the block at the feet is tested, unlike the game, which uses fluid heights gathered
	 * over the box each tick.
	 */
	public boolean m_20077_() {
		return level.m_8055_(m_20183_()).m_60713_(Blocks.f_49991_);
	}

	public boolean m_20069_() {
		return level.m_8055_(m_20183_()).m_60713_(Blocks.WATER);
	}

	public Vec3 m_20184_() {
		return deltaMovement;
	}

	public void m_20334_(double dx, double dy, double dz) {
		deltaMovement = new Vec3(dx, dy, dz);
	}

	public void m_20256_(Vec3 motion) {
		deltaMovement = motion;
	}

	public void m_6021_(double x, double y, double z) {
		setPos(x, y, z);
	}

	public double m_20280_(Entity other) {
		return m_20182_().m_82531_(other.x, other.y, other.z);
	}

	public void m_146870_() {
		removed = true;
		level.entities.remove(this);
	}

	public void m_213846_(Component message) {
	}
}
